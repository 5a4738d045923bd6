/*
 * Passes player state callbacks back to ShoppingPlayView. Playback progress goes to the optional
 * start-play listener, and a newly created player is started at once with clickPlay. A player
 * error clears the error message. A play click reruns play with the view's current data, which
 * fetches the URL again.
 */
package com.obdera.accmobile.mall.malldetails.view;

import com.obdera.briderix.domain.PlayerItem;

class PlayerStateListener implements app.lib.player.listener.PlayerStateListener {

    final ShoppingPlayView playView;

    PlayerStateListener(ShoppingPlayView playView){
        this.playView = playView;
    }


    @Override
    public void saveState() {

    }

    @Override
    public void onViewStateChanged(int screenMode) {

    }

    @Override
    public void onSeekComplete(int position, float percent) {

    }

    @Override
    public void onPlay(int percent, int state, float speed) {
        // The percent goes to onQuantityChanged unchanged; nothing is sent while no listener is
        // set.
        if(playView.startPlayListener != null) playView.startPlayListener.onQuantityChanged(percent);
    }

    @Override
    public void onPlayerCreated(PlayerItem item, int act) {
        if (playView.playerView != null) {
            playView.playerView.clickPlay();
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onNextItem() {

    }

    @Override
    public void onPreviousItem() {

    }

    @Override
    public void onStateChanged(int volume) {

    }

    @Override
    public void onSpeedChanged(int state, float speed) {

    }

    @Override
    public void onError(int what, int extra) {
        if (playView.playerView != null) {
            playView.playerView.setErrorMsg("");
        }
    }

    @Override
    public void onPlayClicked() {
        // play returns without a new request when the player reports status 3, and shows a toast
        // when resultBean is null.
        playView.play(playView.resultBean);
    }

}
