package lib.image.cache.util;

import android.content.Context;

import com.obdera.framework.util.StorageUtils;

import java.io.File;

/**
 * Where question images and other downloaded files are cached: the app's cache directory on
 * external storage when it is mounted, else the internal one.
 */
public class CacheDirUtil {

    public static File getCacheDirectory(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }

    /** Same as getCacheDirectory. */
    public static File getCacheDir(Context context) {
        return getCacheDirectory(context);
    }

    /** Same as getCacheDirectory. */
    public static File getDiskCacheDir(Context context) {
        return getCacheDirectory(context);
    }
}
