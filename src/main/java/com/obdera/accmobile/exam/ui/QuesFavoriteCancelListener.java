/*
 * Runs when the cancel-favorite confirmation is accepted. It logs the click and calls
 * ExamUtils.toggleFavorite with true, the question ID and the site course ID.
 */
package com.obdera.accmobile.exam.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.framework.util.ToastUtils;

class QuesFavoriteCancelListener implements DialogInterface.OnClickListener {
    final SingleQuesDetailAct activity;
    final Question question;

    QuesFavoriteCancelListener(SingleQuesDetailAct activity, Question question) {
        this.activity = activity;
        this.question = question;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        // Only a true result shows the toast and closes the activity; on false the dialog closes
        // and the detail screen stays open.
        if (ExamUtils.toggleFavorite(true, this.question.getId(), this.question.getSiteCourseID())) {
            ToastUtils.showToast(this.activity, "取消成功", Toast.LENGTH_SHORT);
            this.activity.finish();
        }
    }
}
