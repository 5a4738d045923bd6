// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the live stream player.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player {@link DWLive} plays the room's stream into; an ijkplayer over android.media.MediaPlayer.
 */
public class DWLivePlayer extends IjkMediaPlayer {

    public DWLivePlayer(Context context) {
    }
}
