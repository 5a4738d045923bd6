/*
 * Reload button handler for the grasp advance screen. It records the click and calls the
 * activity's loadAdvanceData to request the data again.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * GraspAdvanceActivity 重新加载按钮监听
 */
class GraspAdvanceSubmitListener implements View.OnClickListener {

    final GraspAdvanceActivity activity;

    GraspAdvanceSubmitListener(GraspAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadAdvanceData();
    }
}
