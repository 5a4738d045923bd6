/*
 * Handles a confirm-dialog click by adding the question's id to the activity's selectedDeleteIds,
 * asking ErrorQuestionManager to update that question's error status, and then dismissing the
 * dialog.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.errorquestion.ErrorQuestionManager;
import com.obdera.baseui.widget.ConfirmDialog;

class AddQuestionClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    final Question question;
    final DoQuestionActivity activity;

    AddQuestionClickListener(DoQuestionActivity activity, Question question, ConfirmDialog dialog) {
        this.activity = activity;
        this.question = question;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // QuestionBarListener checks this set, so once an id is added here the question bar no
        // longer reopens the delete confirmation for that question.
        activity.selectedDeleteIds.add(question.getId());
        ErrorQuestionManager.getInstance(activity.context).updateErrorQuestionStatus(question.getId());
        dialog.dismiss();
    }
}
