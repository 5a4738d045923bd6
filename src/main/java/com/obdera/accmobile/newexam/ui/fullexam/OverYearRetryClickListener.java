/*
 * Retry handler for the past-year list. It logs the click and shows the status view again before
 * the request. It then repeats the request with the current subject and the same fixed arguments
 * as pull-to-refresh.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

@SuppressWarnings("all")
final class OverYearRetryClickListener implements View.OnClickListener {

    private final OverYearPaperActivity activity;

    OverYearRetryClickListener(OverYearPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.statusView.showView();
        //重试的时候
        activity.loadOverYearList(activity.eduSubjectID, "A10010", "1");
    }
}
