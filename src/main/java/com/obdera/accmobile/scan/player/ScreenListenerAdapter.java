/*
 * Maps MediaStateListener screen callbacks onto activity handlers: entering calls onSpeedClick and
 * exiting calls onLockClick, so those run without a user tap.
 */
package com.obdera.accmobile.scan.player;

import com.obdera.baseplayer.listener.MediaStateListener;

/**
 * 处理屏幕事件的监听器适配器
 */
class ScreenListenerAdapter implements MediaStateListener.Callback {

    private final BasePlayerActivity activity;

    ScreenListenerAdapter(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenEnter() {
        activity.onSpeedClick();
    }

    @Override
    public void onScreenExit() {
        activity.onLockClick();
    }
}
