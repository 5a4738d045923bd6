/*
 * Keeps one Tracker per state code, created through TrackerFactory on first use and reused
 * afterwards, so each state has its own cache pair and background thread.
 */
package com.obdera.accmobile.tracker;

import android.util.SparseArray;

import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest.SyncListener;

public class TrackerManager {

    private SparseArray<Tracker> trackers = new SparseArray<Tracker>();

    private Tracker getTracker(int state) {
        Tracker tracker = trackers.get(state);
        // An unmapped state gets null from the factory; nothing is stored, so the lookup is
        // retried on each call and add or submit does nothing.
        if (tracker == null) {
            tracker = TrackerFactory.getInstance().createTracker(state);
            if (tracker != null) {
                trackers.put(state, tracker);
            }
        }

        return tracker;
    }

    /**
     * find correct tracker to request an immediate upload
     *
     * @param state
     */
    public void submit(int state, SyncListener listener) {
        Tracker tracker = getTracker(state);
        if (tracker != null) {
            tracker.submitUpload(listener);
        }
    }

    /**
     * add log data to specific tracker
     *
     * @param state
     * @param item
     */
    public void add(int state, Object item) {
        Tracker tracker = getTracker(state);
        if (tracker != null) {
            tracker.add(item);
        }
    }

}
