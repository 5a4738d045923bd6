/*
 * Done button for the course paper list. The click is logged through EventTracker before
 * CoursePaperListActivity is finished, and no result is set.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 *  完成
 */

class FinishClickListener implements View.OnClickListener {

    final CoursePaperListActivity activity;

    FinishClickListener(CoursePaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
