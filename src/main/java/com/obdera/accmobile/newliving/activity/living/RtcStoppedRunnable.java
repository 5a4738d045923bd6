/*
 * Tells the activity's RTC video layout that RTC stopped, then tells its video view that RTC
 * finished. Either call is skipped when that view is null.
 */
package com.obdera.accmobile.newliving.activity.living;

/**
 * rtc直播停止回调
 */

class RtcStoppedRunnable implements Runnable {
    final NewLiveRtcPlayActivity activity;

    RtcStoppedRunnable(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.rtcVideoLayout != null) {
            this.activity.rtcVideoLayout.onRtcStopped();
        }
        if (this.activity.videoView != null)
            this.activity.videoView.onRtcFinished();
    }
}
