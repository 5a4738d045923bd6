/*
 * Forwards the player's buffering percentage to the activity's player controller, which shows it
 * as buffer progress.
 */
package com.obdera.accmobile.newliving.activity.replay;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class BufferingUpdateListener implements IMediaPlayer.OnBufferingUpdateListener {
    final NewLiveRePlayActivity activity;

    BufferingUpdateListener(NewLiveRePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        // Updates that arrive while no controller exists are dropped.
        if (activity.playerController != null) {
            activity.playerController.setBufferProgress(i);
        }
    }
}
