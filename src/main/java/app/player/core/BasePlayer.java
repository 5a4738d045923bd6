package app.player.core;

import android.content.Context;
import android.view.Surface;

import java.util.Map;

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
        this.listener = listener == null ? null : new BufferRecorder(listener);

        // The listener must be non-null, because subclasses call it without null checks.
        if (this.listener == null) {
            throw new IllegalArgumentException();
        }
    }

    protected boolean ready;
    protected Surface surface;

    /** The last buffering level the player reported, in percent 0..100. */
    protected int bufferPercent;

    public int getBufferPercent() {
        return bufferPercent;
    }

    /**
     * Sets the address and starts preparing. Players built on setDataSource get it called from
     * here; a player that overrides this method must override setDataSource too, or the two call
     * each other.
     */
    public void prepare(String url, Map<String, String> headers) {
        setDataSource(url, headers);
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        prepare(url, headers);
    }

    /*
     * Speed: the players name the same pair of methods in three ways. Each name falls through to
     * the next, so a player overrides whichever pair it has; a player with none plays at 1x.
     */

    @Override
    public float getSpeed() {
        return getSpeed2();
    }

    @Override
    public void setSpeed(float playerSpeed) {
        setSpeed2(playerSpeed);
    }

    public float getSpeed2() {
        return getPlaybackSpeed();
    }

    public void setSpeed2(float speed) {
        setPlaybackSpeed(speed);
    }

    public float getPlaybackSpeed() {
        return 1.0f;
    }

    public void setPlaybackSpeed(float speed) {
    }

    /** Passes every event on to the owner's listener, noting the buffering level on the way. */
    private final class BufferRecorder implements PlayerEvents {
        private final PlayerEvents target;

        BufferRecorder(PlayerEvents target) {
            this.target = target;
        }

        @Override
        public void onPrepared(PlayerEvent player) {
            target.onPrepared(player);
        }

        @Override
        public void onSeekComplete(PlayerEvent player) {
            target.onSeekComplete(player);
        }

        @Override
        public void onBuffering(PlayerEvent player, float percent) {
            record(percent);
            target.onBuffering(player, percent);
        }

        @Override
        public void onBufferingUpdate(PlayerEvent player, float percent) {
            record(percent);
            target.onBufferingUpdate(player, percent);
        }

        private void record(float percent) {
            // Some players report a fraction 0..1, others percent 0..100.
            bufferPercent = (int) (percent <= 1f ? percent * 100 : percent);
        }

        @Override
        public void onError(PlayerEvent player, int what, int extra) {
            target.onError(player, what, extra);
        }

        @Override
        public void onInfo(PlayerEvent player, int what, int extra) {
            target.onInfo(player, what, extra);
        }

        @Override
        public void onCompletion(PlayerEvent player) {
            target.onCompletion(player);
        }

        @Override
        public void onVideoSizeChanged(PlayerEvent player, int width, int height) {
            target.onVideoSizeChanged(player, width, height);
        }
    }
}
