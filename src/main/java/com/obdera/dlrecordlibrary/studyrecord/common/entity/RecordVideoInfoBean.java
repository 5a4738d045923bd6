/*
 * Collects a video's playback state for one user and device: the current position, the covered
 * range, and the full list of played segments.
 */
package com.obdera.dlrecordlibrary.studyrecord.common.entity;

import java.util.List;

public class RecordVideoInfoBean {
    private String uid;
    private String videoID;
    private String cwareID;
    private String deviceID;
    private long currentPosition;                             //实时进度时间点
    private long rangeEnd;
    /**
     * No setter exists, so it stays 0 unless a subclass or reflection changes it. It is an int,
     * while rangeEnd is a long.
     */
    private int rangeStart = 0;                             //开始进度点，默认 0
    private List<RecordTimeBean> timebase;                  //完整的播放信息

    /**
     * currentPosition starts at 0 and timebase at null until their setters are called.
     */
    public RecordVideoInfoBean(String uid, String videoID, String cwareID, String deviceID, long rangeEnd) {
        this.uid = uid;
        this.videoID = videoID;
        this.cwareID = cwareID;
        this.deviceID = deviceID;
        this.rangeEnd = rangeEnd;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public String getCwareID() {
        return cwareID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public List<RecordTimeBean> getTimebase() {
        return timebase;
    }

    public String getUid() {
        return uid;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setTimebase(List<RecordTimeBean> timebase) {
        this.timebase = timebase;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

}
