/*
 * Opens the teacher re-answer screen, putting the current question's detail in the question extra,
 * which that screen reads back as a serializable.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.content.Intent;
import android.view.View;

/**
 * 再次回答 入口
 */
class FaqDetailReAnswerClickListener implements View.OnClickListener {
    final FaqDetailActivity activity;

    FaqDetailReAnswerClickListener(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FaqTeacherReAnserActivity.class);
        // Needs questionResponse to have been set by a detail load beforehand.
        intent.putExtra("question", activity.questionResponse.getFaqQuestion());
        activity.startActivity(intent);
    }
}
