// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the engine set up once per process.
package com.bokecc.sdk.mobile.live;

import android.app.Application;

/**
 * Set up once, from the application; {@link #getInstance()} is null until then. The stand-in
 * keeps no state in it.
 */
public class DWLiveEngine {
    private static DWLiveEngine instance;

    private DWLiveEngine() {
    }

    public static synchronized void init(Application context, boolean encrypted) {
        if (instance == null) {
            instance = new DWLiveEngine();
        }
    }

    public static DWLiveEngine getInstance() {
        return instance;
    }
}
