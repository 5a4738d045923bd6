package com.obdera.accmobile.jijiao.player;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Resets the views the same way as the back button, but calls backPlayerListener.onBackPlay()
 * instead.
 */
class HintClickListener implements View.OnClickListener {
    final ExamUI examUI;

    HintClickListener(ExamUI examUI) {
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
        if (this.examUI.backPlayerListener != null) {
            this.examUI.backPlayerListener.onBackPlay();
        }
    }
}
