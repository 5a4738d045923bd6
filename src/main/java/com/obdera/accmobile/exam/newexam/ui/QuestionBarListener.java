/*
 * Passes the question bar's collect and ask clicks straight to the activity. An action click opens
 * the delete-wrong-question confirmation in error-store mode and the cancel-collect confirmation
 * in batch-delete mode, and does nothing in any other mode.
 */
package com.obdera.accmobile.exam.newexam.ui;

import com.obdera.accmobile.exam.newexam.view.bar.CurrentQuestionBar.CurrentQuestionBarCallback;

class QuestionBarListener implements CurrentQuestionBarCallback {
    final DoQuestionActivity activity;

    QuestionBarListener(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCollectClick() {
        activity.toggleCollect();
    }

    @Override
    public void onAskClick() {
        activity.handleCurrentQuestion();
    }

    @Override
    public void onActionClick() {
        if (activity.isErrorStoreMode()) {
            // A question already queued for deletion is skipped, so its confirmation cannot be
            // opened again.
            if (!activity.selectedDeleteIds.contains(activity.getCurrentQuestionId())) {
                activity.confirmDeleteWrongQuestion(activity.context, activity.getCurrentQuestion());
            }
        } else if (activity.isBatchDeleteMode()) {
            activity.confirmCancelCollect(activity.context, activity.getCurrentQuestion());
        }
    }
}
