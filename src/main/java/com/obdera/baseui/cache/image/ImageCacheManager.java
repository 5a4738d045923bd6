package com.obdera.baseui.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Pictures kept on disk under a key (for instance the user's face photo before it is uploaded):
 * one JPEG a key, in the app's cache folder.
 */
public class ImageCacheManager {

    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    private File getImageFile(String key, Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, (key == null ? "" : key) + ".jpg");
    }

    /**
     * The path the picture of the key is (or would be) saved at, as a Uri whose text is that path
     * (the face upload reads it as a file path).
     */
    public Uri getImageUri(String key, Context context) {
        return Uri.parse(getImageFile(key, context).getAbsolutePath());
    }

    /** Saves the picture under the key, replacing the one saved before; a null bitmap is not saved. */
    public void saveImage(String key, Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(getImageFile(key, context));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
