package com.obdera.accmobile.base.analytics;

import com.obdera.framework.log.Logger;

/**
 * Debug traces of the background services (the polling loop …), written through the app
 * {@link Logger} under one tag.
 */
public class TraceLog {

    private static final String TAG = "TraceLog";

    public static void log(String msg) {
        Logger.debug(TAG, msg);
    }
}
