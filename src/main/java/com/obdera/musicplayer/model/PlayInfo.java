package com.obdera.musicplayer.model;

import com.obdera.player.model.MediaInfo;

import java.io.Serializable;

/**
 * What the music service sends its screens about the item it prepared: the item, its duration in
 * milliseconds and a message to show.
 */
public class PlayInfo implements Serializable {

    private MediaInfo mediaInfo;
    private int duration;
    private String message;

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
