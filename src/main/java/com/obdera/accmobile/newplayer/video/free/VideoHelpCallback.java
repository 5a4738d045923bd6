/*
 * Restarts playback when the retry button on the player's error screen is tapped, by reloading the
 * activity's mVideoPlayerView.
 */
package com.obdera.accmobile.newplayer.video.free;

import com.obdera.briderix.base.BaseVideoPlayerViewHelp;

//点击处理
class VideoHelpCallback implements BaseVideoPlayerViewHelp.OnButtonClickListener {

    final FreePlayerActivity activity;

    VideoHelpCallback(FreePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorRestart() {
        activity.mVideoPlayerView.reloadPlayer();
    }
}
