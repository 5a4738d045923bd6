/*
 * Click listener that records a statistic of type 2 with the loaded question's ID and browse cost.
 * It does nothing while no question response has been loaded.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

import app.feedback.entity.QuestionDetail;

/**
 * 点击统计
 */
class FaqDetailStatClickListener implements View.OnClickListener {
    final FaqDetailActivity activity;

    FaqDetailStatClickListener(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.questionResponse != null) {
            QuestionDetail questionDetail = activity.questionResponse.getFaqQuestion();
            activity.statHelper.recordStat("2", questionDetail.getQuestionID(), questionDetail.getBrowseCost(), "");
        }
    }
}
