/*
 * Close button handler for the grasp advance screen: after recording the click with the event
 * tracker, it finishes the activity.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * GraspAdvanceActivity 关闭按钮监听
 */
class GraspAdvanceCloseListener implements View.OnClickListener {

    final GraspAdvanceActivity activity;

    GraspAdvanceCloseListener(GraspAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
