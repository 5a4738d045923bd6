/*
 * Close button handler for CommentAndPraiseActivity. It records the click with EventTracker and
 * then finishes the activity.
 */
package com.obdera.accmobile.message.ui.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CommentAndPraiseCloseListener implements View.OnClickListener {
    final CommentAndPraiseActivity activity;

    CommentAndPraiseCloseListener(CommentAndPraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
