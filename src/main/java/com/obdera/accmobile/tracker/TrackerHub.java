/*
 * Both static methods route through the single lazily created instance to its TrackerManager: add
 * queues an item for the tracker of that state, and submit asks that tracker for an immediate
 * upload with the listener.
 */
package com.obdera.accmobile.tracker;

import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest.SyncListener;

/**
 * static entry point that forwards to the trackers.
 */
public class TrackerHub {

    /**
     * Used as the log tag by PositionTracker.
     */
    public static final String TAG = "";

    private static TrackerHub instance;

    private TrackerManager trackers;

    private TrackerHub() {
        trackers = new TrackerManager();
    }

    public static TrackerHub getInstance() {
        if (instance == null) {
            synchronized (TrackerHub.class) {
                if (instance == null) {
                    instance = new TrackerHub();
                }
            }
        }
        return instance;
    }

    public static void submit(int state, SyncListener listener) {
        getInstance().trackers.submit(state, listener);
    }

    public static void add(int state, Object item) {
        getInstance().trackers.add(state, item);
    }
}
