/*
 * Restarts playback when the player's error-restart button is pressed, by calling handlePlayClick
 * on the view's current player; after release has cleared that player it does nothing.
 */
package com.obdera.accmobile.mall.malldetails.view;

import com.obdera.briderix.base.BaseVideoPlayerViewHelp;

class PlayButtonClickListener implements BaseVideoPlayerViewHelp.OnButtonClickListener {
    final ShoppingPlayView playView;

    PlayButtonClickListener(ShoppingPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onErrorRestart() {
        if (playView.playerView != null) {
            playView.playerView.handlePlayClick();
        }
    }
}
