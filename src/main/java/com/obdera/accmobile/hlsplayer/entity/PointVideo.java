/*
 * One serializable point inside a chapter. It links to its chapter, cw, inner cware, small list
 * and video by text ids, and carries a name, a demo type, and start and end time text.
 */
package com.obdera.accmobile.hlsplayer.entity;

import java.io.Serializable;

public class PointVideo implements Serializable {
    /**
     * All ten fields are Strings, ids and times included, so any numeric comparison or time
     * arithmetic needs parsing by the caller.
     */
    private String chapterID;// : "1",
    private String cwID;// : 45,
    private String demoType;// : "1",
    private String innerCwareID;// : "39706",
    private String pointID;// : 3324,
    private String pointName;// : "手写板的插拔和折叠",
    /**
     * Callers need a null check before reading either time field; neither is parsed or validated
     * here.
     */
    private String pointTime;// : NULL,
    private String pointTimeEnd;// : "04:30",
    private String smallListID;// : "1M9YQJBHSR",
    private String videoID;// : "71019"

    public String getChapterID() {
        return chapterID;
    }

    public String getCwID() {
        return cwID;
    }

    public String getDemoType() {
        return demoType;
    }

    public String getInnerCwareID() {
        return innerCwareID;
    }

    public String getPointID() {
        return pointID;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointTime() {
        return pointTime;
    }

    public String getPointTimeEnd() {
        return pointTimeEnd;
    }

    public String getSmallListID() {
        return smallListID;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public void setCwID(String cwID) {
        this.cwID = cwID;
    }

    public void setDemoType(String demoType) {
        this.demoType = demoType;
    }

    public void setInnerCwareID(String innerCwareID) {
        this.innerCwareID = innerCwareID;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public void setPointTimeEnd(String pointTimeEnd) {
        this.pointTimeEnd = pointTimeEnd;
    }

    public void setSmallListID(String smallListID) {
        this.smallListID = smallListID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
