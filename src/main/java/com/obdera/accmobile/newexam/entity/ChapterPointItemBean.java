package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

/**
 * One knowledge point under a chapter of the chapter-practice list, with its level (stars) and the user's mastery.
 */
public class ChapterPointItemBean implements Serializable {

    private String chapterID;

    public String getChapterID() {
        return chapterID;
    }

    private String pointID;

    public String getPointID() {
        return pointID;
    }

    private String pointName;

    public String getPointName() {
        return pointName;
    }

    private String isBizCode;

    public String getIsBizCode() {
        return isBizCode;
    }

    private String pointLevel;

    public String getPointLevel() {
        return pointLevel;
    }

    private String mastery;

    public String getMastery() {
        return mastery;
    }
}
