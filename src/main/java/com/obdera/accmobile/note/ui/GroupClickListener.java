/*
 * Group-header click handler for the fragment's expandable list; it only logs the click with
 * EventTracker.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final VideoCacheFragment fragment;

GroupClickListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView listView, View view, int groupPosition, long id) {
        EventTracker.logGroupClick(this, listView, view, groupPosition, id);
        // Returning false leaves the click unconsumed, so ExpandableListView still expands or
        // collapses the group itself.
        return false;
    }

}
