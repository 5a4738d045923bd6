/*
 * Close button handler for the grasp search screen. It records the click through the event tracker
 * and then finishes the activity.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * GraspSeekActivity 关闭按钮监听
 */
class GraspSeekCloseListener implements View.OnClickListener {

    final GraspSeekActivity activity;

    GraspSeekCloseListener(GraspSeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
