/*
 * Group click handler for the self-help chapter list. It logs the click and selects the tapped
 * group in the ExpandableListView.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * SelfHelpSectionPointActivity 章节列表单击事件
 */
class SelfHelpGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SelfHelpSectionPointActivity activity;

    SelfHelpGroupClickListener(SelfHelpSectionPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        EventTracker.logGroupClick(this, parent, v, groupPosition, id);
        parent.setSelectedGroup(groupPosition);
        // Returning false leaves the click unconsumed, so the list still expands or collapses the
        // group as usual.
        return false;
    }
}
