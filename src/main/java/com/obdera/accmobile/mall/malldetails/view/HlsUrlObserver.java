/*
 * Receives the play URL that ShoppingPlayView.play requests and turns it into a running player on
 * the view's MallVideoView. onSubscribe keeps only the newest request alive by disposing the one
 * held in the view's shared disposable field. onNext builds a player item from the URL and
 * reattaches the view's three listeners before createPlayer. onError leaves full screen and shows
 * the error message as a toast.
 */
package com.obdera.accmobile.mall.malldetails.view;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.webcast.R;

import media.playurl.PlayUrlBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class HlsUrlObserver implements Observer<PlayUrlBean> {

    final ShoppingPlayView playView;

    HlsUrlObserver(ShoppingPlayView playView){
        this.playView = playView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The earlier request is disposed before it is replaced, so when play is called again
        // quickly the earlier URL is not delivered to onNext.
        if (playView.disposable != null && !playView.disposable.isDisposed()) {
            playView.disposable.dispose();
        }
        playView.disposable = d;
    }

    @Override
    public void onNext(PlayUrlBean bean) {
        PlayerItem playerItem = new PlayerItem(bean.getPlayUrl());
        playerItem.setPlayTitle(playerItem.getPlayTitle());
        // Listeners are attached again for each URL, because release and a later play may have
        // replaced playerView with a fresh MallVideoView.
        playView.playerView.setPlayerStateListener(playView.playerStateListener);
        playView.playerView.setIVideoStateListener(playView.videoStateListener);
        playView.playerView.setOnButtonClickListener(playView.buttonClickListener);
        playView.playerView.getCoverImageView().setImageResource(R.drawable.default_img);
        playView.playerView.createPlayer(playerItem, 2);
        playView.playerView.setSpeed(1.0f);
        playView.playerView.setVideoRotation(0);
        playView.playerView.setTinyGesture(true);
    }

    @Override
    public void onError(Throwable e) {
        if(playView.playerView != null){
            playView.playerView.setFullScreen(false);
        }
        EbookUtils.showCenterToast(playView.getContext(), e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
