package com.obdera.accmobile.live.playback;

import android.content.res.Configuration;

import app.core.AppGlobals;

/**
 * Reads the screen orientation for the live and replay screens.
 */
public class OrientationHelper {

    /** Whether the app's screen is in portrait (anything but landscape counts). */
    public static boolean isPortrait() {
        return AppGlobals.getApplicationContext().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }
}
