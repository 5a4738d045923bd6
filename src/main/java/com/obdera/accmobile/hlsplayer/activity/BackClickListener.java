/*
 * Click handler for the course paper list screen that logs the click and then calls initExtras on
 * it; it does not finish the activity.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 *刷新监听
 */

class BackClickListener implements View.OnClickListener {

    final CoursePaperListActivity activity;

    BackClickListener(CoursePaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.initExtras();
    }
}
