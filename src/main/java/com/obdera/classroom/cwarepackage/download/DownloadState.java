/*
 * Holds download state in static fields shared by the service, its queue runner and its receivers:
 * the current task, the pending queue, and settings that fall back to defaults.
 */
package com.obdera.classroom.cwarepackage.download;

import app.download.DownloadFile;
import app.download.DownloadQueue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadState {

    private static DownloadFile currentTask;
    private static String savePath = "";
    private static String fileName = "";
    /**
     * A copy-on-write list, so the queue runner can read it while other threads add or remove
     * entries without a ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<DownloadFile> queue;
    private static int threadCount;
    private static boolean running;
    private static DownloadQueue listener;
    private static DownloadControllerBase controller;
    private static Class<?> serviceClass;

    public static void removeFromQueue(DownloadFile index) {
        // Does nothing when the queue was never created.
        if (queue != null) {
            queue.remove(index);
        }
    }

    public static DownloadFile getCurrentTask() {
        return currentTask;
    }

    public static DownloadControllerBase getController() {
        return controller;
    }

    public static DownloadQueue getListener() {
        return listener;
    }

    public static List<DownloadFile> getQueue() {
        // Created lazily, so getQueue never returns null and every caller shares one list
        // instance.
        if (queue == null) {
            queue = new CopyOnWriteArrayList<>();
        }
        return queue;
    }

    public static int getThreadCount() {
        // Any count outside 1 to 8 falls back to 4: a value of 0 or 9 gives 4, while 6 is returned
        // as is.
        if (threadCount < 1 || threadCount > 8) {
            threadCount = 4;
        }
        return threadCount;
    }

    public static String getSavePath() {
        return savePath;
    }

    public static String getFileName() {
        return fileName;
    }

    public static Class<?> getServiceClass() {
        return serviceClass;
    }

    public static boolean isRunning() {
        return running;
    }

    public static void setCurrentTask(DownloadFile currentTask) {
        DownloadState.currentTask = currentTask;
    }

    public static void clearQueue() {
        getQueue().clear();
    }

}
