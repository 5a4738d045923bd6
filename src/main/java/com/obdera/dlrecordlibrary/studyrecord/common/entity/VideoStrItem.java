/*
 * One video's entry inside a StudyVideoItem: its ids, device, range and played segments. The range
 * values are Strings here, unlike the numeric ones in RecordVideoInfoBean, so readers must parse
 * them.
 */
package com.obdera.dlrecordlibrary.studyrecord.common.entity;

import java.util.List;

public class VideoStrItem {
    private String videoID;
    private String cwareID;
    private String deviceID;
    private String rangeStart;    //总范围的起点
    private String rangeEnd;
    /**
     * Null until set; each element is one RecordTimeBean segment.
     */
    private List<RecordTimeBean> timebase;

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

    public List<RecordTimeBean> getTimebase() {
        return timebase;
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

    public void setTimebase(List<RecordTimeBean> timebase) {
        this.timebase = timebase;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

}
