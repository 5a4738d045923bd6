/*
 * Search button handler for the grasp advance screen. It logs the click and opens
 * GraspSeekActivity, passing the activity's current advanceBean as the "GraspAdvanceBean" extra.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * GraspAdvanceActivity 搜索按钮监听
 */
class GraspAdvanceSeekListener implements View.OnClickListener {

    final GraspAdvanceActivity activity;

    GraspAdvanceSeekListener(GraspAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(activity, GraspSeekActivity.class);
        intent.putExtra("GraspAdvanceBean", activity.advanceBean);
        activity.startActivity(intent);
    }
}
