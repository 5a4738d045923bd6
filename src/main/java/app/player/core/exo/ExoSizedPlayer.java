/*
 * ExoPlayer wrapper that also records each new video size and forwards it to the listener.
 */
package app.player.core.exo;

import android.content.Context;

import app.player2.Logger;
import app.player.core.PlayerEvents;

public class ExoSizedPlayer extends ExoBasePlayer {

    private int videoWidth;
    private int videoHeight;

    public ExoSizedPlayer(Context context, PlayerEvents listener) {
        super(context, listener);

        tag = ExoSizedPlayer.class.getSimpleName();
        Logger.logInfo(tag, tag);
    }

    @Override
    public int getPlayerType() {
        // Reports 12, while the factory builds this class for type 14 and unknown types.
        return 12;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.videoWidth = width;
        this.videoHeight = height;

        // Resolution changes reach the owner only through this override; rotation and pixel ratio
        // are dropped.
        this.listener.onVideoSizeChanged(this, width, height);
    }
}
