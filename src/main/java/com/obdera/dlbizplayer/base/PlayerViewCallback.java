package com.obdera.dlbizplayer.base;

import com.obdera.briderix.base.BaseVideoPlayerViewHelp;

class PlayerViewCallback implements BaseVideoPlayerViewHelp.OnButtonClickListener {
    final BaseBizPlayerManager manager;
    PlayerViewCallback(BaseBizPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorRestart() {
        // Reloads the controller, which asks for the item's address and plays it once prepared. The
        // controller is assumed non-null.
        manager.controller.reloadPlayer();
    }
}
