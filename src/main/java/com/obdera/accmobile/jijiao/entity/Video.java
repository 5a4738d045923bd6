/*
 * Extends the download model VideoInfo with playback fields: a play URL, isProxy and demotype
 * markers, a sequence, two int lengths and two separate type fields, one String and one int.
 */
package com.obdera.accmobile.jijiao.entity;

import app.download.model.VideoInfo;

import java.io.Serializable;

public class Video extends VideoInfo implements Serializable {
    private static final long serialVersionUID = 1;
    private String demotype;
    private String isProxy;
    /**
     * length and studyLength are ints that start at 0 when never set.
     */
    private int length;
    private String playUrl;
    private String sequence;
    private int studyLength;
    /**
     * Defaults to "0" rather than null, so getType returns "0" until setType runs; it is
     * independent of the int videoType.
     */
    private String type = "0";
    private int videoType;

    /**
     * Returns the literal 1, the same value as serialVersionUID, without reading that field.
     */
    public static long getSerialversionuid() {
        return 1;
    }

    public String getDemotype() {
        return this.demotype;
    }

    public String getIsProxy() {
        return this.isProxy;
    }

    public int getLength() {
        return this.length;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public String getSequence() {
        return this.sequence;
    }

    public int getStudyLength() {
        return this.studyLength;
    }

    public String getType() {
        return this.type;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public void setDemotype(String demotype) {
        this.demotype = demotype;
    }

    public void setIsProxy(String isProxy) {
        this.isProxy = isProxy;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setStudyLength(int studyLength) {
        this.studyLength = studyLength;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
