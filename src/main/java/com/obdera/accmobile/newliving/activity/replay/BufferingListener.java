/*
 * Passes each buffering update from the player straight to the activity's replayUtil through
 * setBufferProgress, with no scaling, clamping or checks.
 */
package com.obdera.accmobile.newliving.activity.replay;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class BufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
    final NewLiveReplayNoDocViewActivity activity;

    BufferingListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        activity.replayUtil.setBufferProgress(i);
    }
}
