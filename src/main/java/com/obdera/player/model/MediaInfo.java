package com.obdera.player.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One playable item: its ids, title, addresses and type (1, 2 audio/local kinds; 4 online video,
 * 5..7, 10 other sources, as the players switch on them), and its download state.
 */
public class MediaInfo implements Serializable {

    private String id;
    private String videoId;
    private String title;
    private String url;
    private String playUrl;
    private int type;
    private int downloadStatus;
    private boolean proxy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The title, under the name the list views use. */
    public String getName() {
        return title;
    }

    /** The address the item was given with. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginalUrl() {
        return url;
    }

    public String getVideoUrl() {
        return url;
    }

    /** The address to play: the prepared one (a local proxy or decrypted file) if set, else the given one. */
    public String getPlayUrl() {
        return TextUtils.isEmpty(playUrl) ? url : playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlayType() {
        return type;
    }

    public void setPlayType(int playType) {
        this.type = playType;
    }

    public int getMediaType() {
        return type;
    }

    /** 0 not downloaded, 1 downloaded, 2 downloaded to the other storage. */
    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /** Whether the item plays from a file on the device. */
    public boolean isLocal() {
        return downloadStatus == 1 || downloadStatus == 2
                || (url != null && (url.startsWith("/") || url.startsWith("file:")));
    }

    public boolean isProxy() {
        return proxy;
    }

    public void setProxy(boolean proxy) {
        this.proxy = proxy;
    }
}
