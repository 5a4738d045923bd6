/*
 * Adapts the live room layout callbacks to the activity. Each of the three no-argument callbacks
 * wraps a runnable that holds this listener and reads its activity field, and runs it through
 * runOnUiThread. The boolean callback calls onDocStatusChanged directly on the caller's thread.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.bokecc.livemodule.live.room.LiveRoomLayout;

/**
 * 转屏和结束直播的监听
 */
class LiveRoomLayoutListener implements LiveRoomLayout.a_2 {

    final NewLiveRtcPlayActivity activity;

    LiveRoomLayoutListener(NewLiveRtcPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        //退出直播间的监听
        activity.runOnUiThread(new ExitConfirmRunnable(this));
    }

    @Override
    public void b() {
        // 旋转至横向的监听
        activity.runOnUiThread(new LandscapeRunnable(this));
    }

    @Override
    public void c() {
        // 提示并退出直播
        activity.runOnUiThread(new FinishRunnable(this));
    }

    @Override
    public void a(boolean isLandscape) {
        // 文档或直播流切换
        activity.onDocStatusChanged(isLandscape);
    }
}
