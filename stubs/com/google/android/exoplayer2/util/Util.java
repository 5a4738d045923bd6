// Stand-in for ExoPlayer (com.google.android.exoplayer2): utilities.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

/**
 * Utilities.
 */
public final class Util {
    private static final String LIBRARY_VERSION = "2.9.6";

    private Util() {
    }

    /**
     * A user agent such as "App/1.0 (Linux;Android 9) ExoPlayerLib/2.9.6".
     */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib/" + LIBRARY_VERSION;
    }

    /**
     * The type of the media by the URI's path: {@link C#TYPE_HLS} for .m3u8, {@link C#TYPE_DASH} for
     * .mpd, {@link C#TYPE_SS} for .ism(l) and its manifest, else {@link C#TYPE_OTHER}.
     */
    public static int inferContentType(Uri uri) {
        String path = uri == null ? null : uri.getPath();
        if (path == null) {
            return C.TYPE_OTHER;
        }
        String fileName = path.toLowerCase();
        if (fileName.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (fileName.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }
}
