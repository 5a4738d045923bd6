/*
 * Makes the chapter list behave like an accordion: tapping an open group closes it, and tapping a
 * closed one closes every other group and opens it.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ErrorsOfPointsFragment fragment;
    final com.obdera.accmobile.exam.adapter3.ErrorPointsAdapter adapter;

    GroupClickListener(ErrorsOfPointsFragment myErrorPointsFragment, com.obdera.accmobile.exam.adapter3.ErrorPointsAdapter errorPointsAdapter) {
        this.fragment = myErrorPointsFragment;
        this.adapter = errorPointsAdapter;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int groupPosition, long id) {
        EventTracker.logGroupClick(this, expandablelistview, view, groupPosition, id);
        if (expandablelistview.isGroupExpanded(groupPosition)) {
            expandablelistview.collapseGroup(groupPosition);
            return true;
        }
        // Uses the adapter's group count and collapses each group except the tapped one through
        // the fragment's list view.
        for (int i = 0; i < adapter.getGroupCount(); i++)
            if (groupPosition != i)
                fragment.listView.collapseGroup(i);

        expandablelistview.expandGroup(groupPosition);
        // Both branches return true, so the list's default expand and collapse handling does not
        // also run.
        return true;
    }
}
