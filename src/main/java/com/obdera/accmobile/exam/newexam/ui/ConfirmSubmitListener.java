/*
 * Handles the confirm button of the submit dialog. It marks the result as saved, starts the
 * background load, shows the result fragment and switches to review mode. It then clears the
 * cached record for this paper, centre and course subject, and closes the progress and confirm
 * dialogs.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.baseui.widget.ConfirmDialog;

class ConfirmSubmitListener implements View.OnClickListener {
    final DoQuestionActivity activity;
    final ConfirmDialog dialog;

    ConfirmSubmitListener(DoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The returned dialog is stored back on the activity, so the dismiss call further down
        // closes this same instance.
        activity.progressDialog = ContextHelper.showProgressDialog(activity.context, activity.progressDialog,
                activity.getString(R.string.exam_submitting));
        activity.resultSaved = true;
        activity.loadDataInBackground();
        activity.showResultFragment();
        activity.switchToReviewMode();
        Context context = activity.context;
        ExamUtils.clearCachedRecord(context, activity.paper, activity.center, activity.courseSubject);
        ContextHelper.dismissProgressDialog(activity.progressDialog);
        dialog.dismiss();
    }
}
