/*
 * Hides the floating document on the activity it reaches through the status listener, and holds no
 * other state.
 */
package com.obdera.accmobile.newliving.activity.living;

/**
 * 直播结束
 */
class StreamEndRunnable implements Runnable {
    final LiveStatusListener statusListener;

    StreamEndRunnable(LiveStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void run() {
        statusListener.activity.hideFloatingDoc();
    }
}
