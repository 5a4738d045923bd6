/*
 * Click listener that closes the answer list screen by finishing the activity passed to its
 * constructor.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

/**
 * 关闭回答列表
 */

class FaqAnswerListCloseListener implements View.OnClickListener {
    final FaqAnserListActivity activity;

    FaqAnswerListCloseListener(FaqAnserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
