package app.player.core;

import android.content.Context;
import android.view.Surface;

import app.player2.Logger;

public abstract class BasePlayer implements PlayerEvent {

    protected Context context;

    protected PlayerEvents listener;

    /**
     * Subclasses overwrite tag after super() returns, so the log in this constructor always shows
     * "BasePlayer".
     */
    protected String tag = "BasePlayer";

    public BasePlayer(Context context, PlayerEvents listener) {
        Logger.logInfo(tag, tag);

        this.context = context;
        this.listener = listener;

        // The listener must be non-null, because subclasses call it without null checks.
        if (this.listener == null) {
            throw new IllegalArgumentException();
        }
    }

    protected boolean ready;
    protected Surface surface;
}
