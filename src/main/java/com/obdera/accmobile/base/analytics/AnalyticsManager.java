package com.obdera.accmobile.base.analytics;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.framework.BaseVolleyApplication;

/**
 * Starts the event analytics for the application, when the app service comes up.
 */
public class AnalyticsManager {

    public static void init() {
        if (BaseVolleyApplication.context != null) {
            EventTracker.init(BaseVolleyApplication.context);
        }
    }
}
