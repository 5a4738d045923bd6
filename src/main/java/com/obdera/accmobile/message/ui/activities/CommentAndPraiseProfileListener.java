/*
 * Click handler on the detail screen. It records the tap and opens, through NavigationHelper, the
 * profile page of the current record's other user.
 */
package com.obdera.accmobile.message.ui.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.util.NavigationHelper;

class CommentAndPraiseProfileListener implements View.OnClickListener {
    final CommentAndPraiseDetailActivity activity;

    CommentAndPraiseProfileListener(CommentAndPraiseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // commentAndPraise must already be loaded when this runs, because its uid is read without
        // a null check.
        NavigationHelper.openMyInfo(activity, activity.commentAndPraise.getBeUid());
    }
}
