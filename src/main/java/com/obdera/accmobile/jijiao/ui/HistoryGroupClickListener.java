/*
 * Group-click handler for the history ExpandableListView: each tap is logged through EventTracker
 * and reported as handled.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HistoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final HistoryRecordActivity activity;

    HistoryGroupClickListener(HistoryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        EventTracker.logGroupClick(this, parent, v, groupPosition, id);
        // Returning true consumes the click, so the list skips its default expand or collapse of
        // the tapped group.
        return true;
    }
}
