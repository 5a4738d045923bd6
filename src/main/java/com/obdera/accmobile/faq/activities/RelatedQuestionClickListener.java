/*
 * Records the click with EventTracker, then opens the related-questions page for the question
 * shown in FaqQuestionInfoActivity.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RelatedQuestionClickListener implements View.OnClickListener {

    final FaqQuestionInfoActivity activity;

    RelatedQuestionClickListener(FaqQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.openRelatedQuestions();
    }
}
