/*
 * Click handler that records the click, hides the activity's error view and then calls loadData to
 * fetch the data again.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class EntryScoreRefreshClickListener implements View.OnClickListener {

    final EntryScoreActivity activity;

    EntryScoreRefreshClickListener(EntryScoreActivity entryScoreActivity) {
        activity = entryScoreActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        activity.hideErrorView();
        activity.loadData();
    }

}
