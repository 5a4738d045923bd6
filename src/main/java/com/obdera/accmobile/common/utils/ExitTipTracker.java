package com.obdera.accmobile.common.utils;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * Records that the "press back again to exit" hint was shown.
 */
public class ExitTipTracker {

    public static void track() {
        EventTracker.trackAppEvent("APP-提示-再按一次退出");
    }
}
