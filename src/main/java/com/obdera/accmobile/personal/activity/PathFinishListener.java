/*
 * Close handler for PathActivity that records the click with EventTracker and finishes the
 * activity without touching its path or depth state.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PathFinishListener implements View.OnClickListener {
    final PathActivity activity;

    PathFinishListener(PathActivity pathActivity) {
        this.activity = pathActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
