/*
 * Handles the cancel button of the delete-confirmation dialog built by
 * ExamResultFragment.showDeleteWrongDialog: it records the click and closes the dialog without
 * touching any data.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

class DeleteCancelListener implements View.OnClickListener {
    final ExamResultFragment owner;
    final ConfirmDialog dialog;

    DeleteCancelListener(ExamResultFragment owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
