/*
 * Describes one chapter: its ids, name, sequence and a PartLength string, plus the list of Video
 * entries inside it, all held through plain accessors.
 */
package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoChapter implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * PartLength and VideoID use capitalised field names, but their accessors are
     * getPartLength/setPartLength and getVideoID/setVideoID, so code working through accessors
     * sees the usual names.
     */
    private String PartLength;
    private String VideoID;
    private String chapterID;
    private String chapterName;
    private String cwId;
    private String sequence;
    /**
     * getVideos returns this same list object, not a copy, and it is null until setVideos is
     * called.
     */
    private ArrayList<Video> videos;

    public String getChapterID() {
        return this.chapterID;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public String getCwId() {
        return this.cwId;
    }

    public String getPartLength() {
        return this.PartLength;
    }

    public String getSequence() {
        return this.sequence;
    }

    public String getVideoID() {
        return this.VideoID;
    }

    public ArrayList<Video> getVideos() {
        return this.videos;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCwId(String cwId) {
        this.cwId = cwId;
    }

    public void setPartLength(String partLength) {
        this.PartLength = partLength;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setVideoID(String videoID) {
        this.VideoID = videoID;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }
}
