/*
 * Logs each play status and stream end callback under the activity's TAG, then moves the work to
 * the UI thread in runnables that reach the activity through this listener.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.bokecc.sdk.mobile.live.DWLive;
import com.obdera.framework.log.Logger;

/**
 * 直播状态监听
 */
class LiveStatusListener implements e.c.a.b.g_2 {

    final NewLiveRtcPlayActivity activity;

    LiveStatusListener(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLiveStatus(DWLive.PlayStatus livePlayStatus) {
        Logger.debug(activity.TAG, "onLiveStatus " + livePlayStatus);
        // 直播状态发生变化
        activity.runOnUiThread(new PlayStatusPostRunnable(this, livePlayStatus));
    }

    @Override
    public void onStreamEnd(boolean isEnd) {
        // isEnd is only logged; the document is hidden either way.
        Logger.debug(activity.TAG, "onStreamEnd " + isEnd);
        // 直播流结束，隐藏悬浮文档
        activity.runOnUiThread(new StreamEndRunnable(this));
    }
}
