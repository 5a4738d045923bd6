/*
 * Holds the activity and forwards the single callback a() to its openChatService().
 */
package com.obdera.accmobile.newliving.activity.living;

/**
 * rtc直播回调
 */

class RtcCallbackHandler implements e.c.a.b.a.a_2 {
    final NewLiveRtcPlayActivity activity;

    RtcCallbackHandler(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.openChatService();
    }
}
