/*
 * Refresh handler for MyLiveClassGroupActivity: it reports the click, switches back to the list
 * view, and then reloads the class list.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class LiveGroupRefreshClickListener implements View.OnClickListener {
    final MyLiveClassGroupActivity activity;

    LiveGroupRefreshClickListener(MyLiveClassGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.showListView();
        activity.loadClassList();
    }
}
