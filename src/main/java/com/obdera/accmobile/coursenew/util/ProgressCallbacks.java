package com.obdera.accmobile.coursenew.util;

/**
 * Callbacks of the watch-progress upload ({@link WatchProgressUpdater}).
 */
public class ProgressCallbacks {

    private ProgressCallbacks() {
    }

    /** Told once the unsent positions were handed to the server. */
    public interface ProgressCallback {

        void onUploaded();
    }
}
