/*
 * Concrete Vitamio player that uses its own class name as the log tag, reports player type 2 and
 * ignores video size changes.
 */
package player.vitamio;

import android.content.Context;

import com.obdera.framework.log.Logger;
import app.player.core.PlayerEvents;

import io.vov.vitamio.MediaPlayer;

public class VitamioPlayer extends BaseVitamioPlayer {

    public VitamioPlayer(Context context, PlayerEvents events) {
        super(context, events);

        tag = VitamioPlayer.class.getSimpleName();
        Logger.info(tag, tag);
    }

    @Override
    public int getPlayerType() {
        return 2;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }
}
