package com.obdera.framework.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the app keeps its files: its folder on external storage (the "rootpath" setting) and its
 * cache folder.
 */
public class PathUtil {

    /** The app's folder on external storage, e.g. /sdcard/accmobile. */
    public static String getRootPath() {
        String root = ConfigManager.getInstance().getProperty("rootpath");
        if (TextUtils.isEmpty(root)) {
            root = "accmobile";
        }
        return Environment.getExternalStorageDirectory().getPath() + File.separator + root;
    }

    /** The app's cache folder (external when there is one, else internal). */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
