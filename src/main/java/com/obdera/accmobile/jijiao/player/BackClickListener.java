/*
 * Handles the back button of the answer-result state: switches the exam view from the question
 * panel to its content panel, hides the result header and both result buttons, then fires
 * playerListener's onPlay if one is set.
 */
package com.obdera.accmobile.jijiao.player;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final ExamUI examUI;

    BackClickListener(ExamUI examUI) {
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
        if (this.examUI.playerListener != null) {
            this.examUI.playerListener.onPlay();
        }
    }
}
