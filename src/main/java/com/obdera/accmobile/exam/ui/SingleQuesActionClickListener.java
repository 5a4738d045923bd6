/*
 * Routes the detail screen's action button: type 0 asks to confirm deleting the question, and any
 * other type asks to confirm cancelling its favorite, matching the label updateUI sets.
 */
package com.obdera.accmobile.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SingleQuesActionClickListener implements View.OnClickListener {
    final SingleQuesDetailAct activity;

    SingleQuesActionClickListener(SingleQuesDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (this.activity.questionType == 0) {
            activity.confirmDelete(activity.question);
        } else {
            activity.confirmCancelFavorite(activity.question);
        }
    }
}
