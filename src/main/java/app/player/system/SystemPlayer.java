/*
 * MediaPlayer player of type 1 whose setDisplay and setSurface do nothing, so this class gives the
 * player no surface or holder and drops size changes. Everything else comes from SystemBasePlayer.
 */
package app.player.system;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.player.core.PlayerEvents;
import app.player2.Logger;

public class SystemPlayer extends SystemBasePlayer {

    public SystemPlayer(Context context, PlayerEvents listener) {
        super(context, listener);
        this.tag = SystemPlayer.class.getSimpleName();
        Logger.logInfo(tag, tag);
    }

    @Override
    public void setDisplay(SurfaceHolder sh){}

    @Override
    public void setSurface(Surface surface){}

    @Override
    public int getPlayerType() {
        return 1;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height){}
}
