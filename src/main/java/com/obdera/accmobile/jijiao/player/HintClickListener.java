/*
 * Handles the hint button: returns the exam view from the question panel to its content panel,
 * hides the result header and both result buttons, then fires backPlayerListener's onBackPlay if
 * one is set.
 */
package com.obdera.accmobile.jijiao.player;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HintClickListener implements View.OnClickListener {
    final ExamUI examUI;

    HintClickListener(ExamUI examUI) {
        this.examUI = examUI;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.examUI.questionPanel.setVisibility(View.GONE);
        this.examUI.contentPanel.setVisibility(View.VISIBLE);
        this.examUI.headerLayout.setVisibility(View.GONE);
        this.examUI.backButton.setVisibility(View.GONE);
        this.examUI.nextButton.setVisibility(View.GONE);
        if (this.examUI.backPlayerListener != null) {
            this.examUI.backPlayerListener.onBackPlay();
        }
    }
}
