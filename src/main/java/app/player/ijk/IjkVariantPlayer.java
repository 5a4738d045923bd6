/*
 * Ijk-backed player of type 3 that ignores video size changes, so its listener never receives size
 * updates. Everything else comes from IjkBasePlayer.
 */
package app.player.ijk;

import android.content.Context;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.player.core.PlayerEvents;
import app.player2.Logger;

/**
 * Ijk player that does not report video size changes.
 */
public class IjkVariantPlayer extends IjkBasePlayer {
    public IjkVariantPlayer(Context context, PlayerEvents listener) {
        super(context, listener);
        tag = IjkVariantPlayer.class.getSimpleName();
        Logger.logInfo(tag, tag);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {}

    @Override
    public int getPlayerType() {
        return 3;
    }
}
