/*
 * Shows the closed_toast string and then calls finish on the activity reached through the
 * listener, so the message is raised before the screen closes.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtils;

/**
 * 弹出提示并退出直播
 */
class FinishRunnable implements Runnable {

    final LiveRoomLayoutListener listener;

    FinishRunnable(LiveRoomLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.show(listener.activity, R.string.closed_toast);
        listener.activity.finish();
    }
}
