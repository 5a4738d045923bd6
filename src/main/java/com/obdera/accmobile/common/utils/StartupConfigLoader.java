package com.obdera.accmobile.common.utils;

import com.obdera.accmobile.app.common.AppConfigLoader;
import com.obdera.framework.BaseVolleyApplication;

/**
 * Loads the app's build settings into AppFlags once the main screen is up.
 */
public class StartupConfigLoader {

    private StartupConfigLoader() {
    }

    public static void load() {
        AppConfigLoader.initConfig(BaseVolleyApplication.appContext);
    }
}
