package com.obdera.accmobile.base.analytics;

import android.content.Context;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * Starts the analytics when the application starts.
 */
public class AnalyticsSetup {

    public static void init(Context context) {
        EventTracker.init(context);
    }
}
