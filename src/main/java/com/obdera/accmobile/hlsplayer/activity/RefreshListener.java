package com.obdera.accmobile.hlsplayer.activity;

/**
 * Pull to refresh sets refreshPending before requesting the handouts again.
 */
class RefreshListener implements e.g.a.a.g_2 {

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
