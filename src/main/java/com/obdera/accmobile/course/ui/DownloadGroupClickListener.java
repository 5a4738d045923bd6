/*
 * Forwards each group click in DownloadVideoActivity's list to EventTracker.logGroupClick, passing
 * this listener as the source, and does nothing else.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 分组点击只做埋点，返回 false 交给默认的展开处理 */
class DownloadGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final DownloadVideoActivity activity;

    DownloadGroupClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
        EventTracker.logGroupClick(this, parent, v, groupPosition, id);
        // Returning true here would stop the list from expanding or collapsing the group itself.
        return false;
    }
}
