/*
 * Clear button handler for the search details screen. It records the click with the event tracker
 * and then sets the activity's searchInput field to an empty string.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * GraspSeekDetailsActivity 清除按钮监听
 */
class GraspSeekDetailsClearListener implements View.OnClickListener {

    final GraspSeekDetailsActivity activity;

    GraspSeekDetailsClearListener(GraspSeekDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.searchInput.setText("");

    }

}
