/*
 * Close button of the report screen. Finishing the activity discards any selected reasons and
 * typed text.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

/**
 * 关闭举报列表的界面
 */

class FaqJubaoCloseListener implements View.OnClickListener {
    final FaqJubaoActivity activity;

    FaqJubaoCloseListener(FaqJubaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
