package com.obdera.classplayer.player.loader;

import android.text.TextUtils;

import java.io.File;

/**
 * Whether a downloaded lecture's path still exists on the device.
 */
public class LocalFileChecker {

    private LocalFileChecker() {
    }

    public static boolean isValid(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
