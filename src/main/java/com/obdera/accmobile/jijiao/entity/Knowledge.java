package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

/**
 * A knowledge point of a course video (table KNOWLEDGE): where it starts in the video
 * (pointTime), where playback goes back to after its question (backTime), and the question
 * (testID).
 */
public class Knowledge implements Serializable {

    private String pointID;
    private String pointName;
    private String pointTime;
    private String videoID;
    private String backTime;
    private String testID;
    private String cwID;

    public String getPointID() {
        return pointID;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointTime() {
        return pointTime;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public String getTestID() {
        return testID;
    }

    public void setTestID(String testID) {
        this.testID = testID;
    }

    public String getCwID() {
        return cwID;
    }

    public void setCwID(String cwID) {
        this.cwID = cwID;
    }
}
