package com.obdera.accmobile.common.analytics;

import android.content.Context;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * The analytics calls of the account sign-in: the {@link EventTracker} events under the names the
 * login manager uses.
 */
public class StatsAgent extends EventTracker {

    /** Records a completed login. */
    public static void onLogin(Context context) {
        onEvent(context, "APP-登录");
    }
}
