/*
 * Retry handler for the wrong-question and favorites screen: it records the click, swaps the error
 * view for the loading view and requests the subject list again.
 */
package com.obdera.accmobile.exam.ui.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReloadClickListener implements View.OnClickListener {
    final ErrorAndFavActivity activity;
    ReloadClickListener(ErrorAndFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadingIndicator.hideView();
        activity.pageStateView.showView();
        activity.requestSubjects();

    }
}
