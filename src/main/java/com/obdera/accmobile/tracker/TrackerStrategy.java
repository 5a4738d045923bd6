package com.obdera.accmobile.tracker;

import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest.SyncListener;

public interface TrackerStrategy {
    /**
     * expose the @Tracker key for cache
     */
    public Object toKey(Object data);

    /**
     * handles the entries of the cache that is being retired
     */
    public void clearExpired();

    /**
     * upload any data to server
     */
    public void upload(SyncListener syncListener);
}
