package com.obdera.accmobile.mall.malldetails.view;

import com.obdera.briderix.domain.PlayerItem;

import media.player.state.listener.PlayerCallback;

class PlayerStateListener implements PlayerCallback {

    final ShoppingPlayView playView;

    PlayerStateListener(ShoppingPlayView playView){
        this.playView = playView;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onScreenModeChanged(int screenMode) {

    }

    @Override
    public void onProgressChanged(int position, float percent) {

    }

    @Override
    public void onRateChanged(int percent, int state, float speed) {
        if(playView.startPlayListener != null) playView.startPlayListener.onQuantityChanged(percent);
    }

    @Override
    public void onItemReady(PlayerItem item, int act) {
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
    public void onCompletion() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public void onBufferChanged(int state, float speed) {

    }

    @Override
    public void onError(int i, int i1) {
        if (playView.playerView != null) {
            playView.playerView.setErrorMsg("");
        }
    }

    @Override
    public void onReplay() {
        playView.play(playView.resultBean);
    }

}
