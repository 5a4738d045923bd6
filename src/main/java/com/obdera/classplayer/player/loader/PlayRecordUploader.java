package com.obdera.classplayer.player.loader;

import android.content.Context;

import com.obdera.player.model.MediaInfo;

import java.io.File;

/**
 * Plays a proxied download: the download folder holds the media as "videofile.mp4", which the
 * local proxy at the given host serves. Without the proxy in this build the file is played
 * straight from the folder.
 */
public class PlayRecordUploader {

    private static final String MEDIA_FILE = "videofile.mp4";

    private final String proxyHost;
    private final String folder;
    private final Context context;
    private PlayStateListener listener;

    public PlayRecordUploader(String proxyHost, String folder, Context context) {
        this.proxyHost = proxyHost;
        this.folder = folder;
        this.context = context;
    }

    public void load(MediaInfo mediaInfo, PlayStateListener listener) {
        this.listener = listener;
        if (listener == null || mediaInfo == null) {
            return;
        }
        File file = new File(folder, MEDIA_FILE);
        if (!file.exists()) {
            listener.onError(404, "视频文件可能被清理软件误删除，请到【我的学习】-【课程下载】删除后重新下载", true);
            return;
        }
        mediaInfo.setUrl(file.getAbsolutePath());
        mediaInfo.setType(1);
        listener.onPrepared(mediaInfo);
    }

    public void release() {
        listener = null;
    }
}
