/*
 * MediaPlayer player of type 11 that renders to a view and reports video size changes. setDisplay
 * and setSurface pass the target to the current MediaPlayer when one exists and store the surface.
 * SystemBasePlayer.setDataSource then reapplies that stored surface to each new player.
 */
package app.player.system;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.player.core.PlayerEvents;
import app.player2.Logger;

public class SystemSurfacePlayer extends SystemBasePlayer {

    public SystemSurfacePlayer(Context context, PlayerEvents listener) {
        super(context, listener);
        tag = SystemSurfacePlayer.class.getSimpleName();
        Logger.logInfo(tag, tag);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height){
        listener.onVideoSizeChanged(this, width, height);
    }

    @Override
    public void setDisplay(SurfaceHolder sh){
        try {
            if(mediaPlayer!=null){
                mediaPlayer.setDisplay(sh);
            }
            if(sh!=null){
                surface = sh.getSurface();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(tag,"setDisplay: " + e.toString());
            // Both setDisplay and setSurface report failures as extra 10004, and the stored
            // surface is then left as it was.
            onError(mediaPlayer, 1, 10004);
        }
    }

    @Override
    public void setSurface(Surface surface){
        try {
            if(mediaPlayer!=null){
                mediaPlayer.setSurface(surface);
            }
            this.surface = surface;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(tag,"setDisplay: " + e.toString());
            onError(mediaPlayer, 1, 10004);
        }
    }

    @Override
    public int getPlayerType() {
        return 11;
    }
}
