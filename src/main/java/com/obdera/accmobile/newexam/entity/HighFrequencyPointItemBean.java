package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

/**
 * One high-frequency point of a chapter, with its level (stars) and the user's mastery.
 */
public class HighFrequencyPointItemBean implements Serializable {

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

    private String pointLevel;

    public String getPointLevel() {
        return pointLevel;
    }

    private String mastery;

    public String getMastery() {
        return mastery;
    }
}
