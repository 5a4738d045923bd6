/*
 * Runs when the delete confirmation is accepted. It logs the click, updates the error-question
 * status by the question's ID, shows a short success toast and finishes the detail activity.
 */
package com.obdera.accmobile.exam.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.errorquestion.ErrorQuestionManager;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.framework.util.ToastUtils;

class QuesDeleteConfirmListener implements DialogInterface.OnClickListener {
    final SingleQuesDetailAct activity;
    final Question question;

    QuesDeleteConfirmListener(SingleQuesDetailAct activity, Question question) {
        this.activity = activity;
        this.question = question;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        // No result is checked here, so the toast and finish always follow this call.
        ErrorQuestionManager.getInstance(this.activity.context).updateErrorQuestionStatus(this.question.getId());
        ToastUtils.showToast(this.activity, "删除成功", Toast.LENGTH_SHORT);
        this.activity.finish();
    }
}
