/*
 * Gives static access to one lazily built DownloadManager: each call forwards to getManager(),
 * which creates the manager on first use with the application context, queue and retry counts of 1
 * and up to 4 concurrent tasks. It also holds static values: directory strings that start empty
 * and a service class set through setServiceClass.
 */
package com.obdera.dldownload.download.down;

import android.content.Intent;

import app.core.AppGlobals;
import app.download.DownloadFile;
import app.download.DownloadIndex;

import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManagerHelper {

    private static boolean initialized;
    private static String downloadDirectory = "";
    private static String cacheDirectory = "";
    /**
     * volatile so a thread that sees a non-null manager outside the lock also sees it fully built.
     */
    private static volatile DownloadManager manager;
    private static Class<?> serviceClass;

    /**
     * 移除任务
     *
     * @param downloadTask 移除的任务
     */
    public static boolean removeTask(DownloadTask downloadTask) {
        // Returns whether the task was in the manager's task list.
        return getManager().removeTask(downloadTask);
    }

    public static DownloadManager getManager() {
        if (manager == null) {
            // Double-checked locking: the second null test inside the lock keeps two threads that
            // both saw null from building two managers.
            synchronized (DownloadManagerHelper.class) {
                if (manager == null) {
                    DownloadManager.Builder builder = new DownloadManager.Builder();
                    builder.setContext(AppGlobals.getApplicationContext());
                    builder.setMaxQueueCount(1);
                    // The constructor still clamps these: the task count to 1..4, queue and retry
                    // counts to 1.
                    builder.setMaxTaskCount(4);
                    builder.setMaxRetryCount(1);
                    manager = builder.build();
                }

            }
        }
        return manager;
    }

    /**
     * 查询某个下载任务 Task
     */
    public static DownloadTask getTask(DownloadIndex downloadIndex) {
        return getManager().getTask(downloadIndex);
    }

    public static CopyOnWriteArrayList<DownloadFile> getDownloadList() {
        return getManager().getDownloadList();
    }

    public static int getMaxTaskCount() {
        return getManager().getMaxTaskCount();
    }

    public static int getMaxRetryCount() {
        return getManager().getMaxRetryCount();
    }

    public static String getDownloadDirectory() {
        return downloadDirectory;
    }

    public static String getCacheDirectory() {
        return cacheDirectory;
    }

    public static Class<?> getServiceClass() {
        return serviceClass;
    }


    public static boolean isDownloadEmpty() {
        return getManager().isDownloadEmpty();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /***
     * 移除所有不在下载中的任务
     */
    public static void removeIdleTasks() {
        getManager().removeIdleTasks();
    }

    /***
     * 发送广播
     */
    public static void sendStopBroadcast() {
        getManager().sendStopBroadcast();
    }


    /**
     * @param serviceClass the serviceClass to set
     */
    public static void setServiceClass(Class<?> serviceClass) {
        DownloadManagerHelper.serviceClass = serviceClass;
    }

    public static int getMaxQueueCount() {
        return getManager().getMaxQueueCount();
    }

    public static boolean removeDownload(DownloadIndex downloadIndex) {
        return getManager().removeDownload(downloadIndex);
    }

    public static DownloadFile findDownload(DownloadIndex downloadIndex) {
        return getManager().findDownload(downloadIndex);
    }

    /***
     * 停止下载
     */
    public static void stopService() {
        getManager().stopService();
    }


    /**
     * 得到下载的intent
     */
    public static Intent getIntent(DownloadIndex downloadIndex) {
        return getManager().getIntent(downloadIndex);
    }


}
