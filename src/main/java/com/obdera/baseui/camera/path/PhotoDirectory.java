package com.obdera.baseui.camera.path;

import android.content.Context;

import java.io.File;

/**
 * Where a camera photo taken for upload is kept: one file per user under the app's external
 * pictures folder, so the screen that starts the camera and the one that reads the result agree
 * on the path. Each new photo replaces the previous one.
 */
public class PhotoDirectory {

    private static final PhotoDirectory INSTANCE = new PhotoDirectory();

    private PhotoDirectory() {
    }

    public static PhotoDirectory getInstance() {
        return INSTANCE;
    }

    /**
     * The photo file of the given user; its folder is created when missing. Falls back to the
     * app's internal files when no external storage is available.
     */
    public File getPhotoPath(String userId, Context context) {
        File base = context.getExternalFilesDir("photo");
        if (base == null) {
            base = new File(context.getFilesDir(), "photo");
        }
        String owner = userId == null || userId.length() == 0 ? "guest" : userId;
        File dir = new File(base, owner);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "camera.jpg");
    }
}
