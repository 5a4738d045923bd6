package com.obdera.dlbizplayer.base;

import com.obdera.briderix.base.BaseVideoPlayerViewHelp;

class PlayerViewCallback implements BaseVideoPlayerViewHelp.OnButtonClickListener {
    final BaseBizPlayerManager manager;
    PlayerViewCallback(BaseBizPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorRestart() {
        // Restarts the controller first, then retries. The controller is assumed non-null.
        manager.controller.reloadPlayer();
        manager.retryPlayback();
    }
}
