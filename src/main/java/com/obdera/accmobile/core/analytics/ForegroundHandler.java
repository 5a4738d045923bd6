package com.obdera.accmobile.core.analytics;

import android.app.Activity;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * Told when the app comes back from the background; records the return, with the screen it
 * returned to.
 */
public class ForegroundHandler {

    public void onForeground(Activity activity) {
        EventTracker.trackEventKeyValue("APP-回到前台", "页面", activity.getClass().getSimpleName());
    }
}
