/*
 * Names a video by user, course and video id, with the device and range kept as Strings.
 */
package com.obdera.dlrecordlibrary.studyrecord.common.entity;

public class VideoSign {
    private String uid;
    private String videoID;
    private String cwareID;
    private String deviceID;
    private String rangeStart;
    private String rangeEnd;

    /**
     * The order is uid, cwareID, videoID, and all three are Strings, so swapped arguments still
     * compile. deviceID, rangeStart and rangeEnd stay null until set.
     */
    public VideoSign(String uid, String cwareID, String videoID) {
        this.uid = uid;
        this.cwareID = cwareID;
        this.videoID = videoID;
    }

    public String getCwareID() {
        return cwareID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getRangeEnd() {
        return rangeEnd;
    }

    public String getRangeStart() {
        return rangeStart;
    }

    public String getUid() {
        return uid;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setRangeEnd(String rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setRangeStart(String rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
