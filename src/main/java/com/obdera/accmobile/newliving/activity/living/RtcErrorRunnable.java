/*
 * Passes the stored exception to the activity's RTC video layout, then tells its video view that
 * RTC finished. Each call is skipped when that view is null.
 */
package com.obdera.accmobile.newliving.activity.living;

/**
 * rtc直播执行错误回调
 */

class RtcErrorRunnable implements Runnable {
    final NewLiveRtcPlayActivity activity;
    final Exception error;

    RtcErrorRunnable(NewLiveRtcPlayActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.activity.rtcVideoLayout != null) {
            this.activity.rtcVideoLayout.onRtcError(this.error);
        }
        if (this.activity.videoView != null)
            this.activity.videoView.onRtcFinished();
    }
}
