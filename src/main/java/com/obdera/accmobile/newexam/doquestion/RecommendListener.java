/*
 * After recommendation feedback is saved, refreshes the activity's refreshPjImage for the current
 * pushID and question id. The saved flag is not read, so the refresh runs either way.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.ui.recommend.RecommendPopup;

/**
 * 推荐的监听。
 */
class RecommendListener implements RecommendPopup.FeedbackListener {
    private final NewExamDoQuestionActivity activity;

    RecommendListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedbackSaved(boolean saved) {
        activity.refreshPjImage(activity.pushID, activity.getCurrentQuestionId());
    }
}
