/*
 * Handles the report page's back button: it records the click with EventTracker, then calls
 * onBackPressed so it acts like the system back key.
 */
package com.obdera.accmobile.report;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 返回监听
 */
class LearnReportBackListener implements View.OnClickListener {
    final LearnReportActivity activity;

    LearnReportBackListener(LearnReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.onBackPressed();
    }
}
