package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

/**
 * One chapter of the chapter-practice list; isBizCode "1" marks a free trial chapter, "2" one that must be bought.
 */
public class ChapterListItemBean implements Serializable {

    private String chapterID;

    public String getChapterID() {
        return chapterID;
    }

    private String chapterName;

    public String getChapterName() {
        return chapterName;
    }

    private String isBizCode;

    public String getIsBizCode() {
        return isBizCode;
    }

    private String pointCount;

    public String getPointCount() {
        return pointCount;
    }
}
