package com.obdera.accmobile.common.utils;

import com.obdera.accmobile.analytics.AnalyticsInit;
import com.obdera.framework.BaseVolleyApplication;

/**
 * Starts the app's usage statistics once the main screen is up.
 */
public class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init() {
        if (BaseVolleyApplication.appContext != null) {
            AnalyticsInit.initStatistics(BaseVolleyApplication.appContext);
        }
    }
}
