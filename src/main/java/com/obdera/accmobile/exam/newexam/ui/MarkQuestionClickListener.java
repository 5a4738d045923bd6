/*
 * When the dialog is confirmed, this stores the question in the activity's errorQuestionMap and
 * toggles its favorite state through ExamUtils. It hides the question bar's action button only
 * when that toggle returns true, and then dismisses the dialog.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.baseui.widget.ConfirmDialog;

import java.util.HashMap;

class MarkQuestionClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    final Question question;
    final DoQuestionActivity activity;

    MarkQuestionClickListener(DoQuestionActivity activity, Question question, ConfirmDialog dialog) {
        this.activity = activity;
        this.question = question;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The map is created lazily, so the activity may keep it null until the first question is
        // marked.
        if (activity.errorQuestionMap == null) {
            activity.errorQuestionMap = new HashMap<>();
        }
        activity.errorQuestionMap.put(question.getId(), question);
        if (ExamUtils.toggleFavorite(true, question.getId(), question.getSiteCourseID())) {
            activity.currentQuestionBar.setTvActionVisibility(false);
        }
        dialog.dismiss();
    }
}
