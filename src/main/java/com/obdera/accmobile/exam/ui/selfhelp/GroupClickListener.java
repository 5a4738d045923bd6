/*
 * Handles a tap on a chapter group in the self-help list by logging the tap and moving the list
 * selection to that group.
 */
package com.obdera.accmobile.exam.ui.selfhelp;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SelfHelpPracticeActivity activity;

    GroupClickListener(SelfHelpPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        EventTracker.logGroupClick(this, expandableListView, view, i, l);
        expandableListView.setSelectedGroup(i);
        // Returning false lets the list also run its default expand or collapse for the tapped
        // group.
        return false;
    }
}
