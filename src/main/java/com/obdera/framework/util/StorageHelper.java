package com.obdera.framework.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The storage volumes a download folder can be put on, and whether a place on them can be written.
 */
public class StorageHelper {

    private static StorageHelper instance;

    private StorageHelper() {
    }

    public static synchronized StorageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StorageHelper();
        }
        return instance;
    }

    /** The roots of the mounted storage volumes; null when there is none. */
    public String[] getStoragePaths() {
        String[] paths = StorageUtils.getStoragePaths();
        return paths == null || paths.length == 0 ? null : paths;
    }

    /**
     * Whether a file can be made at the given path: the test file (and missing folders) are
     * made, then the test file is removed again.
     */
    public static boolean canWrite(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            boolean existed = file.exists();
            boolean created = existed || file.createNewFile();
            if (created && !existed) {
                file.delete();
            }
            return created;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
