/*
 * Reads the status carried by the posting runnable and reaches the activity through its listener
 * chain.
 */
package com.obdera.accmobile.newliving.activity.living;

/**
 * 根据状态显示或隐藏文档
 */
class PlayStatusRunnable implements Runnable {
    final PlayStatusPostRunnable task;

    PlayStatusRunnable(PlayStatusPostRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Only PLAYING and PREPARING act; any other status leaves the floating document as it is.
        switch (task.status) {
            case PLAYING:
                // 显示悬浮文档
                task.listener.activity.showFloatingDoc();
                break;
            case PREPARING:
                // 隐藏悬浮文档
                task.listener.activity.hideFloatingDoc();
                break;
        }
    }
}
