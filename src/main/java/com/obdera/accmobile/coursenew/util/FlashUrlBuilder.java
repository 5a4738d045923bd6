package com.obdera.accmobile.coursenew.util;

import android.net.Uri;

import com.obdera.framework.util.ConfigManager;

/**
 * The courseware link of a lecture on the course server ("courseapi"): lecture id, courseware
 * id and media type ("flash_g" video, "flash_y" audio).
 */
public class FlashUrlBuilder {

    private FlashUrlBuilder() {
    }

    public static String buildUrl(String videoId, String cwId, String mediaType) {
        String server = ConfigManager.getInstance().getProperty("courseapi");
        return Uri.parse(server == null ? "" : server).buildUpon()
                .appendEncodedPath("flash")
                .appendQueryParameter("videoID", videoId)
                .appendQueryParameter("cwID", cwId)
                .appendQueryParameter("mediaType", mediaType)
                .build().toString();
    }

    /** The same as {@link #buildUrl(String, String, String)}. */
    public static String build(String videoId, String cwId, String mediaType) {
        return buildUrl(videoId, cwId, mediaType);
    }
}
