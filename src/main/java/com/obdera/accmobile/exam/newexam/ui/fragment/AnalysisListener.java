package com.obdera.accmobile.exam.newexam.ui.fragment;

import com.obdera.accmobile.exam.view.ShowAnswerAnalysisView;

class AnalysisListener implements ShowAnswerAnalysisView.AnalysisRequestListener {
    final QuestionFragment questionFragment;

    AnalysisListener(QuestionFragment questionFragment) {
        this.questionFragment = questionFragment;
    }

    @Override
    public void onAnalysisClose() {
        // The analysis is hidden locally first, and the listener, if one is set, is notified after
        // that.
        questionFragment.hideAnalysis();
        if (questionFragment.pageListener != null) {
            questionFragment.pageListener.onAnalysisClose();
        }
    }
}
