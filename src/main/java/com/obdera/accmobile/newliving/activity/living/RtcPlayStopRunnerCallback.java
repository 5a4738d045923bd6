/*
 * Calls the activity's openChatService each time a() fires, directly on the caller's thread with
 * no check of its own.
 */
package com.obdera.accmobile.newliving.activity.living;

/**
 * 回调时开启聊天服务
 */
class RtcPlayStopRunnerCallback implements e.c.a.b.a.a_2 {

    final NewLiveRtcPlayActivity activity;

    RtcPlayStopRunnerCallback(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.openChatService();
    }
}
