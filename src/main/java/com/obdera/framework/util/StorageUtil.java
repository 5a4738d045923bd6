package com.obdera.framework.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage paths of one device: the internal storage and a removable SD card, plus the
 * {@link StorageUtils} helpers.
 */
public class StorageUtil extends StorageUtils {

    private static StorageUtil instance;
    private final Context context;

    private StorageUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized StorageUtil getInstance(Context context) {
        if (instance == null) {
            instance = new StorageUtil(context);
        }
        return instance;
    }

    /** The primary (built-in) storage root, or null when it is not mounted. */
    public String getInternalStoragePath() {
        String path = getSdCardPath();
        return path.length() == 0 ? null : path;
    }

    /** The root of a removable SD card, or null when there is none. */
    public String getExternalStoragePath() {
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs == null) {
            return null;
        }
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            int android = path.indexOf("/Android/data/");
            return android > 0 ? path.substring(0, android) : path;
        }
        return null;
    }

    /** The directory downloads are saved in: the app's external files directory, else its internal one. */
    public static String getSavePath(Context context) {
        File dir = null;
        if (isSdCardMounted()) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** The default download storage has less than the minimum free space left. */
    public static boolean isSdCardSpaceLow() {
        if (!isSdCardMounted()) {
            return !hasFreeSpace(Environment.getDataDirectory().getAbsolutePath());
        }
        return !hasFreeSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
    }
}
