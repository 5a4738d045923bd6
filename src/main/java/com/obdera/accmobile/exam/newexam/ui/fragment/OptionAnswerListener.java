package com.obdera.accmobile.exam.newexam.ui.fragment;

import com.obdera.accmobile.exam.newexam.view.question.OptionPanel;

class OptionAnswerListener implements OptionPanel.OnAnswerChangeListener {
    final QuestionFragment questionFragment;

    OptionAnswerListener(QuestionFragment questionFragment) {
        this.questionFragment = questionFragment;
    }

    @Override
    public void onAnswerChange(String finalUserAnswer, boolean changed) {
        // The answer is stored on the question even when there is no listener to notify.
        questionFragment.question.setUserAnswer(finalUserAnswer);
        // 修改题目的完成状态
        if (questionFragment.pageListener != null) {
            // Sends the index of this question so the page can update its done state.
            questionFragment.pageListener.onAnswerChanged(
                    questionFragment.indexOf(questionFragment.question), changed);
        }
    }
}
