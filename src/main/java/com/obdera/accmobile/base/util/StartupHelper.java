package com.obdera.accmobile.base.util;

import android.content.Context;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * Work the splash screen does once the app has started: the launch is recorded.
 */
public class StartupHelper {

    public void init(Context context) {
        EventTracker.onEvent(context, "APP-启动");
    }
}
