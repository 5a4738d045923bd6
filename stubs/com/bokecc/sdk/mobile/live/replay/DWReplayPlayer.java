// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the replay player.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player a replay plays into; an ijkplayer over android.media.MediaPlayer.
 */
public class DWReplayPlayer extends IjkMediaPlayer {

    public DWReplayPlayer(Context context) {
    }

    /** Draws the video on a new surface, as after the view's texture was recreated. */
    public void updateSurface(Surface surface) {
        setSurface(surface);
    }
}
