package com.obdera.accmobile.jijiao.player;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Closes the question panel and resumes playback through playerListener.onPlay(), if a listener is
 * set.
 */
class BackClickListener implements View.OnClickListener {
    final ExamUI examUI;

    BackClickListener(ExamUI examUI) {
        this.examUI = examUI;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.examUI.questionPanel.setVisibility(8);
        this.examUI.contentPanel.setVisibility(0);
        this.examUI.headerLayout.setVisibility(8);
        this.examUI.backButton.setVisibility(8);
        this.examUI.nextButton.setVisibility(8);
        if (this.examUI.playerListener != null) {
            this.examUI.playerListener.onPlay();
        }
    }
}
