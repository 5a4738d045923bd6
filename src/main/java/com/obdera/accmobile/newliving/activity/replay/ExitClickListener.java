/*
 * Handles a click on the no-document replay screen's exit control. When currentOrientation is 2,
 * it clears panelSwitched and calls restorePortrait. Otherwise it shows a dialog asking the user
 * to confirm leaving the replay.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.live.playback.ReplayDialogUtil;

class ExitClickListener implements View.OnClickListener {
    final NewLiveReplayNoDocViewActivity activity;

    ExitClickListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.currentOrientation == 2) {
            activity.panelSwitched = false;
            activity.restorePortrait();
        } else {
            ReplayDialogUtil.showMessageDialog(activity, "确定离开录播？");
        }
    }
}
