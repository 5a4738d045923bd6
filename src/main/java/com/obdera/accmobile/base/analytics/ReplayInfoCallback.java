package com.obdera.accmobile.base.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Replay info gathered during one run of the app; the splash service clears it when the app
 * starts, so a new run begins with none.
 */
public class ReplayInfoCallback {

    private static final List<Object> REPLAY_INFOS = new ArrayList<>();

    public static void reset() {
        synchronized (REPLAY_INFOS) {
            REPLAY_INFOS.clear();
        }
    }
}
