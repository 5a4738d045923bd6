/*
 * Fixes its flag at construction, so every run of one instance picks the same layout; it does no
 * thread switching, leaving that to whoever runs it.
 */
package com.obdera.accmobile.newliving.activity.living;

/**
 * 按参数切换文档或视频布局
 */
class ShowOrHideRunnable implements Runnable{
    final NewLiveRtcPlayActivity activity;
    final boolean show;

    ShowOrHideRunnable(NewLiveRtcPlayActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        if (show) {
            // 切换到文档布局
            activity.switchToDocLayout();
        } else {
            // 切换到视频布局
            activity.switchToVideoLayout();
        }
    }
}
