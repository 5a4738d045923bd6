package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

/**
 * One chapter of the high-frequency points list with the number of its high-frequency points.
 */
public class HighFrequencyItemBean implements Serializable {

    private String chapterID;

    public String getChapterID() {
        return chapterID;
    }

    private String chapterName;

    public String getChapterName() {
        return chapterName;
    }

    private String pointCount;

    public String getPointCount() {
        return pointCount;
    }
}
