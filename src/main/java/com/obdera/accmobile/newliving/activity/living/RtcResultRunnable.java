/*
 * Delivers an RTC result to the activity. The video view gets only the flag, then the RTC video
 * layout gets the flag and message. A null view is skipped.
 */
package com.obdera.accmobile.newliving.activity.living;

/**
 * rtc直播返回结果回调
 */

class RtcResultRunnable implements Runnable {
    final boolean flag;
    final String message;
    final NewLiveRtcPlayActivity activity;

    RtcResultRunnable(NewLiveRtcPlayActivity activity, boolean flag, String message) {
        this.activity = activity;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.activity.videoView != null) {
            this.activity.videoView.onRtcResult(this.flag);
        }
        if (this.activity.rtcVideoLayout != null) {
            this.activity.rtcVideoLayout.onRtcResult(this.flag, this.message);
        }
    }

}
