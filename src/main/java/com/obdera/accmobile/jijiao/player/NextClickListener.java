/*
 * Loads a randomly chosen question of the paper, then resets the view and the answered flag so a
 * fresh attempt can be made.
 */
package com.obdera.accmobile.jijiao.player;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.service.QuestionService;

import java.util.ArrayList;

class NextClickListener implements View.OnClickListener {
    final ExamUI examUI;

    NextClickListener(ExamUI examUI) {
        this.examUI = examUI;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.examUI.options = new ArrayList<>();
        ExamUI examUI = this.examUI;
        // The index is floor(random × size), so a list of 5 ids gives 0 to 4; the same question
        // can come again, and an empty list throws.
        examUI.questionId = QuestionService.getQuestionIds(this.examUI.paperId).get((int) (Math.random() * ((double) QuestionService.getQuestionIds(this.examUI.paperId).size()))).intValue();
        this.examUI.loadQuestion(this.examUI.questionId);
        this.examUI.contentPanel.setVisibility(View.VISIBLE);
        this.examUI.headerLayout.setVisibility(View.GONE);
        this.examUI.backButton.setVisibility(View.GONE);
        this.examUI.nextButton.setVisibility(View.GONE);
        this.examUI.answered = false;
    }
}
