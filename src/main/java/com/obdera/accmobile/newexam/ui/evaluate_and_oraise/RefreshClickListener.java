/*
 * Handles the retry button on the error view. It resets the row window to the first page (0 to
 * 30), marks the request as a pull refresh so that CommentListCallback replaces the list, shows
 * the loading view and reloads.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RefreshClickListener implements View.OnClickListener{
    final StudentEvaluateActivity activity;

    RefreshClickListener(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.rowNumStart = 0;
        activity.rowNumEnd = 30;
        activity.refreshType = "pullRefresh";
        activity.loadingView.showView();
        activity.loadComments();
    }
}
