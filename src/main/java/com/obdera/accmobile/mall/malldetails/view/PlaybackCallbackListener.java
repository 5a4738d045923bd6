package com.obdera.accmobile.mall.malldetails.view;

import media.player.state.listener.PlayerCallback;

class PlaybackCallbackListener implements PlayerCallback.ScreenshotCallback {
    final ShoppingPlayView playView;

    PlaybackCallbackListener(ShoppingPlayView playView){
        this.playView = playView;
    }

    @Override
    public void onStatusChanged(int status, int videoWidth) {

    }

    @Override
    public void onScreenshot(String path) {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onStop() {
        if (playView.disposable != null && !playView.disposable.isDisposed()) {
            playView.disposable.dispose();
        }
    }
}
