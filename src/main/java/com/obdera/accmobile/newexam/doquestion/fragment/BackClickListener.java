/*
 * Back-button handler: records the click with EventTracker, then calls close on the fragment's
 * report data source, which decides what closing does.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final ExamReportFragment fragment;

    BackClickListener(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.getReportSource().close();
    }
}
