package com.obdera.classroom.cwarepackage.util;

import android.content.Context;

import app.media.DownloadPathResolver;

/**
 * Where the player's speed plugin (libarm.so) is downloaded: the download folder that
 * {@code AddonDownloadService} saves it in.
 */
public class CwarePluginPathUtil {

    private CwarePluginPathUtil() {
    }

    public static String getPluginPath(Context context) {
        return DownloadPathResolver.findAvailableDownloadPath(context);
    }
}
