package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

/**
 * Leaves the further-answer screen.
 */
class ReAnswerCloseListener implements View.OnClickListener {
    final FaqTeacherReAnserActivity activity;

    ReAnswerCloseListener(FaqTeacherReAnserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
