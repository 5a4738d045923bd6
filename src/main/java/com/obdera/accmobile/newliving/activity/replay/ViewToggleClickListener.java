/*
 * Toggles the activity's toolbar between VISIBLE and GONE on each click and keeps the shared
 * toolBarHidden flag matched to what is shown. Showing the toolbar schedules an auto-hide. Hiding
 * it clears every pending callback and message on idleHandler, so nothing queued there runs
 * afterward.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ExitTimerUtils;

/***
 * 点击切换覆盖层的显示与隐藏
 *
 */
class ViewToggleClickListener implements View.OnClickListener {
    final NewLiveReplayNoDocViewActivity activity;

    ViewToggleClickListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // EventTracker runs before this check, so clicks dropped here are still tracked.
        if (ExitTimerUtils.isFastClick(200)) {
            return;
        }
        if (activity.toolBarHidden) {
            activity.toolBar.setVisibility(View.VISIBLE);
            activity.toolBarHidden = false;
            activity.scheduleAutoHide();
        } else {
            activity.toolBar.setVisibility(View.GONE);
            activity.toolBarHidden = true;
            activity.idleHandler.removeCallbacksAndMessages(null);
        }
    }
}
