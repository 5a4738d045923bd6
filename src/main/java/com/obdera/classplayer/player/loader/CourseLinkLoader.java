package com.obdera.classplayer.player.loader;

import android.os.Handler;
import android.os.Looper;

import com.obdera.player.model.MediaInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves a lecture's courseware link into its media address: reads the link's answer off the
 * main thread and takes the first media address in it (the answer itself when it is one).
 * Failures report code 205, so the caller can fall back to the lecture's plain address.
 */
public class CourseLinkLoader {

    private static final Pattern MEDIA_URL =
            Pattern.compile("https?://[^\\s\"'<>]+?\\.(mp3|mp4|m3u8|flv)(\\?[^\\s\"'<>]*)?");

    private CourseLinkLoader() {
    }

    public static void load(final String url, final String name, final PlayStateListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String mediaUrl = null;
                String error = null;
                try {
                    mediaUrl = findMediaUrl(read(url));
                } catch (Exception e) {
                    error = e.getMessage();
                }
                final String found = mediaUrl;
                final String message = found == null ? "获取播放地址失败" + (error == null ? "" : "：" + error) : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (found == null) {
                            listener.onError(205, message, true);
                            return;
                        }
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.setUrl(found);
                        mediaInfo.setTitle(name);
                        mediaInfo.setType(4);
                        listener.onPrepared(mediaInfo);
                    }
                });
            }
        }, "CourseLinkLoader").start();
    }

    static String findMediaUrl(String body) {
        if (body == null) {
            return null;
        }
        String trimmed = body.trim();
        if (trimmed.startsWith("http") && !trimmed.contains("\n") && !trimmed.contains("<")) {
            return trimmed;
        }
        Matcher matcher = MEDIA_URL.matcher(body);
        return matcher.find() ? matcher.group() : null;
    }

    private static String read(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
