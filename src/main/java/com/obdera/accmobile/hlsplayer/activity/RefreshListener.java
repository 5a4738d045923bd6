/*
 * Pull-to-refresh handler: sets the activity's refreshPending before calling requestHandouts, so
 * the flag is already set when the request runs.
 */
package com.obdera.accmobile.hlsplayer.activity;

class RefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    final CourseDownloadHandoutsActivity activity;

    RefreshListener(CourseDownloadHandoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshPending = true;
        activity.requestHandouts();
    }
}
