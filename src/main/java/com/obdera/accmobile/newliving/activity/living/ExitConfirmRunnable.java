/*
 * Decides what an exit request does by the current orientation: in portrait it shows a
 * confirmation dialog, while in landscape it only switches back to portrait, so the dialog never
 * appears in landscape.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import app.question.view.ScreenUtil;

/**
 * 退出直播提示
 */
class ExitConfirmRunnable implements Runnable {
    final LiveRoomLayoutListener listener;

    ExitConfirmRunnable(LiveRoomLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ScreenUtil.isPortrait()) {
            LiveRoomLauncher.showConfirmDialog(listener.activity, "确定离开直播？");
        } else {
            listener.activity.switchToPortrait();
        }
    }
}
