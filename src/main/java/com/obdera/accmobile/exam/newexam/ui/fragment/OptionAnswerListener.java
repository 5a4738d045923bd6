/*
 * Receives answer changes from an OptionPanel and stores them on the question that the
 * QuestionFragment shows.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import com.obdera.accmobile.exam.newexam.view.question.OptionPanel;

class OptionAnswerListener implements OptionPanel.OnAnswerChangeListener {
    final QuestionFragment questionFragment;

    OptionAnswerListener(QuestionFragment questionFragment) {
        this.questionFragment = questionFragment;
    }

    @Override
    public void onAnswerChange(String finalUserAnswer, boolean changed) {
        questionFragment.question.setUserAnswer(finalUserAnswer);
        // Set to true on every callback, whatever the changed flag says.
        questionFragment.answerChanged = true;
        // 修改题目的完成状态
        if (questionFragment.dataProvider != null) {
            // A single choice picked (changed true) also moves on to the next question.
            questionFragment.dataProvider.saveAnswer(questionFragment.buildUserAnswer(questionFragment.question), changed);
        }
    }
}
