/*
 * Holds the log tag and the storage permission names that the download code shares.
 */
package com.obdera.accmobile.app.download;

/**
 *
 * 下载常量
 */
public class DownloadConstants {
    /**
     * Uses DownloadManager's simple class name, so every log line here carries that tag.
     */
    public final static String TAG = DownloadManager.class.getSimpleName();
    /**
     * 写SDCard权限
     */
    public final static String[] PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
}
