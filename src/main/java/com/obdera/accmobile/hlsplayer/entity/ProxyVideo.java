/*
 * Serializable record of a video's id, name and URL as Strings, all null until set. Setters store
 * values unchecked, so an empty URL is kept as given.
 */
package com.obdera.accmobile.hlsplayer.entity;

import java.io.Serializable;

/**
 *  代理下载视频实体类
 */

public class ProxyVideo implements Serializable {
    private String videoID;
    private String videoName;
    private String videoUrl;

    public String getVideoID() {
        return videoID;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
