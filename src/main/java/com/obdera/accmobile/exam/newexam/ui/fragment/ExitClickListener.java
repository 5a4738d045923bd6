/*
 * Click handler for the report's left title-bar button: it records the click, then leaves to the
 * data provider's exitReport how the report is closed.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExitClickListener implements View.OnClickListener {
    final ExamResultFragment owner;

    ExitClickListener(ExamResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.getDataProvider().exitReport();
    }
}
