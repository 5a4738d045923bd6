/*
 * Click listener that finishes the refuse screen it was built with, closing it without submitting
 * anything.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

/**
 * 关闭
 */

class AskRefuseCloseListener implements View.OnClickListener {
    final AskRefuseActivity activity;

    AskRefuseCloseListener(AskRefuseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
