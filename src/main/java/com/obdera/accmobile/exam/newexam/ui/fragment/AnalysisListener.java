/*
 * Passes the analysis view's tap callback to its QuestionFragment, whose hideAnalysisView runs
 * each time the user taps the analysis entry.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import com.obdera.accmobile.exam.view.ShowAnswerAnalysisView;

class AnalysisListener implements ShowAnswerAnalysisView.AnalysisRequestListener {
    final QuestionFragment questionFragment;

    AnalysisListener(QuestionFragment questionFragment) {
        this.questionFragment = questionFragment;
    }

    @Override
    public void onAnalysisClick() {
        // Closing the entry shows the solution it stood for.
        questionFragment.hideAnalysisView();
    }
}
