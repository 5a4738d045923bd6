package com.obdera.accmobile.musicplayer.data;

import com.obdera.accmobile.course.entity.Video;

/**
 * State of the background audio player shared by its service and screens: the lecture playing,
 * whether the service runs, and whether a full player screen is open (the notification then
 * stays hidden).
 */
public class MusicPlayerManager {

    private static Video currentVideo;
    private static String currentVideoId;
    private static boolean serviceRunning;
    private static boolean playerOpen;
    private static boolean msbPlayerOpen;

    private MusicPlayerManager() {
    }

    public static Video getCurrentVideo() {
        return currentVideo;
    }

    public static void setCurrentVideo(Video video) {
        currentVideo = video;
        if (video != null) {
            currentVideoId = video.getVideoID();
        }
    }

    public static String getCurrentVideoId() {
        return currentVideoId;
    }

    public static void setCurrentVideoId(String videoId) {
        currentVideoId = videoId;
    }

    public static boolean isServiceRunning() {
        return serviceRunning;
    }

    public static void setServiceRunning(boolean running) {
        serviceRunning = running;
    }

    public static void setPlayerOpen(boolean open) {
        playerOpen = open;
    }

    public static void setMsbPlayerOpen(boolean open) {
        msbPlayerOpen = open;
    }

    /** The floating notification stays hidden while a full player screen is open. */
    public static boolean shouldHideFloatView() {
        return playerOpen || msbPlayerOpen;
    }
}
