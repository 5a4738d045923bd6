/*
 * Chooses between resuming the video and showing the floating document by the activity's paused
 * flag, then clears that flag.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.obdera.framework.log.Logger;

/**
 * 继续播放或显示悬浮布局
 */
class ResumeRunnable implements Runnable {
    final NewLiveRtcPlayActivity activity;

    ResumeRunnable(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.paused) {
            activity.videoView.e();
            Logger.debug(activity.TAG, "onResume start");
        } else {
            Logger.debug(activity.TAG, "onResume showFloatingDocLayout");
            activity.showFloatingDoc();
        }
        // Cleared in both branches, so a later run without a new pause takes the document branch.
        activity.paused = false;
    }
}
