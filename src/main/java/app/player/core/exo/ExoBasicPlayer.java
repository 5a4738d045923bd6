/*
 * ExoPlayer wrapper reporting type 4, the factory's case 4, without forwarding video size changes.
 */
package app.player.core.exo;

import android.content.Context;

import app.player2.Logger;
import app.player.core.PlayerEvents;

public class ExoBasicPlayer extends ExoBasePlayer {
    public ExoBasicPlayer(Context context, PlayerEvents listener) {
        super(context, listener);

        tag = ExoBasicPlayer.class.getSimpleName();
        Logger.logInfo(tag, tag);
    }

    @Override
    public int getPlayerType() {
        return 4;
    }
}
