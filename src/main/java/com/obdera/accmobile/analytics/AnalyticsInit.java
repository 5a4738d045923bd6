/*
 * Static wrappers for analytics: initStatistics starts the statistics agent with the given
 * context, and reportEvent sends a named event and its parameters through the application context.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;

import com.obdera.accmobile.app.ui.ModelApplication;

import com.obdera.accmobile.app.statistics.StatisticsAgent;
import app.analytics.page.PageTracker;

import java.util.Map;

public class AnalyticsInit {
    public static void initStatistics(Context mContext) {
        StatisticsAgent.init(mContext, 1, null);
    }

    public static void reportEvent(String type, Map<String, String> params) {
        PageTracker.onEvent(ModelApplication.getAppContext(), type, params);
    }
}
