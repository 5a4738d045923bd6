/*
 * Click handler for the report's second right title-bar image: it records the click and lets the
 * owning ExamResultFragment open its delete-confirmation dialog.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DeleteWrongClickListener implements View.OnClickListener {
    final ExamResultFragment owner;

    DeleteWrongClickListener(ExamResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.showDeleteWrongDialog();
    }
}
