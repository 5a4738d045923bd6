/*
 * Makes the high-frequency chapter list behave as an accordion and loads a chapter's points each
 * time it is opened.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.doquestion.helper.LoadingDialogUtil;
import com.obdera.accmobile.newexam.entity.HighFrequencyItemBean;
import com.obdera.framework.util.NetworkUtil;

class HighFrequencyGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final HighFrequencyActivity activity;

    HighFrequencyGroupClickListener(HighFrequencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        EventTracker.logGroupClick(this, parent, v, groupPosition, id);
        // Tapping an expanded chapter only collapses it; no request is made.
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            // 展开此章
            for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
                if (groupPosition == i) {
                    continue;
                }
                activity.expandListView.collapseGroup(i);
            }
            parent.expandGroup(groupPosition);
            String chapterID = ((HighFrequencyItemBean) activity.chapterItems.get(groupPosition)).getChapterID();
            // The extra loading dialog is shown only when offline and no dialog is already
            // showing; loadChapterPoints is called either way.
            if (!NetworkUtil.isNetworkConnected(activity) && LoadingDialogUtil.isLoadingDismissed()) {
                LoadingDialogUtil.showLoading(activity);
            }
            activity.loadChapterPoints(activity.courseID, chapterID);
        }
        // Returning true consumes the click so the list does not toggle the group a second time.
        return true;
    }
}
