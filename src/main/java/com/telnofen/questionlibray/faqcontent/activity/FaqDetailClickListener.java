/*
 * Click listener that asks the detail activity to open the list of answers for the question.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

/**
 * 查看回答列表
 */
class FaqDetailClickListener implements View.OnClickListener {
    final FaqDetailActivity activity;

    FaqDetailClickListener(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAnswerList();
    }
}
