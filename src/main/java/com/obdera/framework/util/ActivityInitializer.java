package com.obdera.framework.util;

import android.app.Activity;
import android.util.Log;
import android.view.Window;

/**
 * Common window setup of the app's screens, run in onCreate before the content is set: the
 * screens draw their own title bar, so the window's title is turned off.
 */
public class ActivityInitializer {

    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (RuntimeException e) {
            // Content already set: the window keeps its features.
            Log.w("ActivityInitializer", "init: " + e);
        }
    }

    public static void initActivity(Activity activity) {
        init(activity);
    }
}
