/*
 * Click handler for the report's share button: it records the click, then calls the owning
 * fragment's shareReport to dispatch a share message.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ShareClickListener implements View.OnClickListener {
    final ExamResultFragment owner;

    ShareClickListener(ExamResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.shareReport();
    }
}
