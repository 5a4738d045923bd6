package app.player.ijk;

import android.content.Context;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.player.core.PlayerEvents;
import app.player2.Logger;

/**
 * Ijk player that reports video size changes to the listener.
 */
public class IjkSizeReportingPlayer extends IjkBasePlayer {

    public IjkSizeReportingPlayer(Context context, PlayerEvents listener) {
        super(context, listener);
        tag = IjkSizeReportingPlayer.class.getSimpleName();
        Logger.logInfo(tag, tag);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer player, final int width, final int height, int sarNum, int sarDen) {
        // Only width and height are forwarded; sarNum and sarDen are not passed on.
        listener.onVideoSizeChanged(this, width, height);
    }

    @Override
    public int getPlayerType() {
        // Type id 12 distinguishes this from the non-reporting variant, which returns 3.
        return 12;
    }
}
