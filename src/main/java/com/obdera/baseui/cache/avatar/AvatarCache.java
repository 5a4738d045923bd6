package com.obdera.baseui.cache.avatar;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The user's avatar picture kept on disk, one PNG a user key, in the app's cache folder.
 */
public class AvatarCache {

    private static final AvatarCache INSTANCE = new AvatarCache();

    public static AvatarCache getInstance() {
        return INSTANCE;
    }

    /** The file the avatar of the given user key is (or would be) saved in. */
    public File getAvatarFile(String key, Context context) {
        File dir = new File(context.getCacheDir(), "avatar");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, (key == null ? "" : key) + ".png");
    }

    /** Saves the avatar of the given user key; a null bitmap is not saved. */
    public void saveAvatar(String key, Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(getAvatarFile(key, context));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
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
