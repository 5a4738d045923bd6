package com.obdera.accmobile.face.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves captured face images as files, so they can be uploaded.
 */
public class ImageFileUtils {

    /**
     * Writes the JPEG bytes to a new file in the app's cache directory and returns its path, or
     * null when it could not be written.
     */
    public static String saveToFile(byte[] data, Context context) {
        File dir = new File(context.getCacheDir(), "face");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
