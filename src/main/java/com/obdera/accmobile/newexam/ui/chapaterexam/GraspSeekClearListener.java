/*
 * Clear button handler for the grasp search screen. After logging the click, it empties the
 * activity's searchEdit field by setting an empty string.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * GraspSeekActivity 清除按钮监听
 */
class GraspSeekClearListener implements View.OnClickListener {

    final GraspSeekActivity activity;

    GraspSeekClearListener(GraspSeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.searchEdit.setText("");
    }
}
