/*
 * Handles the analysis view's click by hiding the owner fragment's answer analysis, then asks its
 * question source, when one is set, to submit the answers.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import com.obdera.accmobile.newexam.view.ShowAnswerAnalysisView;

class AnalysisBridge implements ShowAnswerAnalysisView.OnAnalysisClickListener {

    final QuestionFragment owner;

    AnalysisBridge(QuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnalysisClick() {
        owner.hideAnswerAnalysis();
        if (owner.questionSource != null) {
            owner.questionSource.submitAnswers();
        }
    }
}
