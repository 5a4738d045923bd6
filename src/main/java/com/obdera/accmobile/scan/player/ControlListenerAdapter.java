/*
 * Forwards the player's play and pause requests to BasePlayerActivity's onPlayClick and
 * onPauseClick, keeping no state of its own.
 */
package com.obdera.accmobile.scan.player;

import com.obdera.baseplayer.listener.ControlListener;

/**
 * 控制播放/暂停的监听器适配器
 */
class ControlListenerAdapter implements ControlListener {

    private final BasePlayerActivity activity;

    ControlListenerAdapter(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPauseRequested() {
        activity.onPauseClick();
    }

    @Override
    public void onPlayRequested() {
        activity.onPlayClick();
    }
}
