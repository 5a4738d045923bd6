/*
 * Toggles the no-doc replay activity's tool bar on a click and keeps toolBarHidden in step with
 * what is on screen.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ExitTimerUtils;

class NoDocToggleClickListener implements View.OnClickListener {
    final NewLiveReplayNoDocViewActivity activity;

    NoDocToggleClickListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // A click that isFastClick(200) flags is dropped without changing visibility.
        if (ExitTimerUtils.isFastClick(200)) {
            return;
        }
        if (activity.toolBarHidden) {
            activity.toolBar.setVisibility(View.VISIBLE);
            activity.toolBarHidden = false;
            // Showing the bar schedules it to hide again on its own.
            activity.scheduleAutoHide();
        } else {
            activity.toolBar.setVisibility(View.GONE);
            activity.toolBarHidden = true;
            // Hiding clears every pending idleHandler message, so a scheduled auto-hide cannot
            // fire later.
            activity.idleHandler.removeCallbacksAndMessages(null);
        }
    }
}
