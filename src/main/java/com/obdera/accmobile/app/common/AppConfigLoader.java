/*
 * Fills the static fields of AppFlags with fixed build values plus one device check, so initConfig
 * must run before code reads AppFlags, which otherwise still holds its defaults.
 */
package com.obdera.accmobile.app.common;

import android.content.Context;

import com.obdera.accmobile.analytics.AppUtils;

public class AppConfigLoader {

    /**
     * 初始化应用配置常量，并将配置结果提供给AppFlags
     */
    public static void initConfig(Context context) {
        AppFlags.debugMode = false;
        AppFlags.packageName = "com.obdera.accmobile";
        AppFlags.buildType = "release";

        AppFlags.versionCode = 788;
        AppFlags.versionName = "7.8.8";
        AppFlags.offlineMode = false;
        AppFlags.testMode = false;
        AppFlags.analyticsEnabled = true;

        // The only value computed at run time; it depends on the context passed in.
        AppFlags.deviceCheck = AppUtils.checkDevice(context);
    }

}
