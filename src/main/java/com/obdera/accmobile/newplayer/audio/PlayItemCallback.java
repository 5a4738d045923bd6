/*
 * subscribeDataBack passes this to model loading, and it starts the session's current video once
 * loading is done. When there is no current video, or that video has no PlayerItem, it logs a
 * warning and stops. Otherwise it calls playTargetItem, sets the item's current cwID from its
 * cwID, and calls reportPlay.
 */
package com.obdera.accmobile.newplayer.audio;

import com.obdera.briderix.domain.PlayerItem;

import briderix.support.BrideRixLog;

/**
 * 数据回调
 */
class PlayItemCallback implements AudioPlayerPresenter.DataBackListener {
    final AudioPlayerPresenter presenter;

    PlayItemCallback(AudioPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataBack() {
        if (presenter.model.currentVideo == null) {
            BrideRixLog.warn("AudioPlayerPresenter", "onDataBack: mModel.mCurrentVideo == null");
            return;
        }

        PlayerItem playerItem = presenter.model.currentVideo.getPlayerItem();
        if (playerItem == null) {
            BrideRixLog.warn("AudioPlayerPresenter", "onPlay: playerItem = null");
            return;
        }


        presenter.playTargetItem(playerItem);

        playerItem.setCurrentCwID(playerItem.getCwID());
        presenter.reportPlay(playerItem);
    }
}
