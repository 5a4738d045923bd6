/*
 * Handles video state callbacks from the view's player, and only onRelease acts: it disposes the
 * pending play URL request, so HlsUrlObserver.onNext cannot set up the player after it has been
 * released.
 */
package com.obdera.accmobile.mall.malldetails.view;

import app.media.player.listener.VideoStateListener;

class PlaybackCallbackListener implements VideoStateListener.IVideoStateListener {
    final ShoppingPlayView playView;

    PlaybackCallbackListener(ShoppingPlayView playView){
        this.playView = playView;
    }

    @Override
    public void onSizeChanged(int status, int videoWidth) {

    }

    @Override
    public void onScreenshotSaved(String path) {

    }

    @Override
    public void onAudioPlay() {

    }

    @Override
    public void onRelease() {
        if (playView.disposable != null && !playView.disposable.isDisposed()) {
            playView.disposable.dispose();
        }
    }
}
