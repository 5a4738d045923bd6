/*
 * Close button handler for the search details screen. It logs the click through the event tracker
 * and then finishes the activity.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * GraspSeekDetailsActivity 关闭按钮监听
 */
class GraspSeekDetailsCloseListener implements View.OnClickListener {

    final GraspSeekDetailsActivity activity;

    GraspSeekDetailsCloseListener(GraspSeekDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }

}
