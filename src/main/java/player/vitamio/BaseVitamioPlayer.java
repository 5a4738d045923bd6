/*
 * Wraps a Vitamio MediaPlayer behind the BasePlayer API. prepare() discards any current player,
 * builds a new one, registers this object for every callback and starts asynchronous preparation.
 * Each callback is forwarded to the inherited listener with this adapter as the source. The
 * inherited ready flag is set only in onPrepared and cleared by onError and release, and while it
 * is false, playback commands do nothing and queries return 0 or false. The inherited surface
 * field keeps the display target so a new player can be attached to it, and setup failures reach
 * onError with what = 1 and a distinct extra value per call site.
 */
package player.vitamio;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.obdera.framework.log.Logger;
import app.player.core.BasePlayer;
import app.player.core.PlayerEvents;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;

import java.util.Map;

/**
 * Adapter from the Vitamio MediaPlayer callbacks to PlayerEvents; the inherited ready flag
 * gates every call that needs a prepared player.
 */
public abstract class BaseVitamioPlayer extends BasePlayer
        implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener{

    /**
     * Null before the first prepare and after release; each prepare replaces it, so references to
     * an older instance go stale.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Holds the last speed set while a player existed; it starts at 0 and survives release and
     * prepare, so getPlaybackSpeed can report a speed the current player was never given.
     */
    private float playbackSpeed;

    public BaseVitamioPlayer(Context context, PlayerEvents events) {
        super(context, events);
        Logger.info(tag, "BaseVitamioPlayer");
    }

    @Override
    public void prepare(String url, Map<String, String> headers) {
        try {
            // Bad input creates no player: onError reports extra 10001 with a null player and
            // ready stays false.
            if (context == null || TextUtils.isEmpty(url)) {
                Logger.error(tag, "doPrepared: param is null~");
                onError(null, 1, 10001);
                return;
            }
            Vitamio.isInitialized(context);

            // Drops any previous player before creating a new one, so prepared is false until
            // onPrepared fires for the new source. The surface release() drops is given to the new
            // player again while it is valid.
            Surface shown = surface;
            release();
            surface = shown;
            mediaPlayer = new MediaPlayer(context);
            if (surface != null && surface.isValid()) {
                setSurface(surface);
            }

            // Strings starting with content or android.resource go through the Context and Uri
            // overloads, with headers passed only on API 14 and up and dropped below it; any other
            // string, such as a path or URL, is handed over unchanged and without headers.
            if (url.startsWith("content") || url.startsWith("android.resource")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    mediaPlayer.setDataSource(context, Uri.parse(url), headers);
                } else {
                    mediaPlayer.setDataSource(context, Uri.parse(url));
                }
            } else {
                mediaPlayer.setDataSource(url);
            }
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // Returns at once; ready stays false, so start and seekTo are ignored until onPrepared
            // fires.
            mediaPlayer.prepareAsync();

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error(tag, "doPrepared: " + ex.toString());
            // Any setup exception reports extra 10002; mediaPlayer is then the new instance, or
            // null if its constructor threw.
            onError(mediaPlayer, 1, 10002);
        }
    }

    @Override
    public void stop() {
        if (!ready) { return; }
        mediaPlayer.stop();
    }

    @Override
    public void pause() {
        if (!ready) { return; }
        mediaPlayer.pause();
    }

    @Override
    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    @Override
    public int getCurrentPosition() {
        if (!ready) { return 0; }
        try {
            if (mediaPlayer != null) {
                return (int) mediaPlayer.getCurrentPosition();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
       return 0;
    }

    @Override
    public int getDuration() {
        if (!ready) { return 0; }
        try {
            if (mediaPlayer != null) {
                return (int) mediaPlayer.getDuration();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (!ready) { return false; }
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Vitamio reports a 0 to 100 percentage and listeners get a fraction, e.g. 45 becomes
        // 0.45.
        listener.onBufferingUpdate(this, percent / 100.0F);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        listener.onError(this, what, extra);
        // Cleared after notifying, so later commands are ignored until a new prepare succeeds;
        // returning true marks the error as handled.
        ready = false;
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        listener.onInfo(this, what, extra);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before notifying so the listener can call start or seekTo from inside onPrepared.
        ready = true;
        listener.onPrepared(this);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        listener.onSeekComplete(this);
    }

    @Override
    public void release() {
        ready = false;
        surface = null;

        if (mediaPlayer != null) {
            // The old player is stopped and reset before its resources are freed; afterwards every
            // ready-gated call is a no-op.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            Logger.info(tag, "release");

        }
        mediaPlayer = null;
    }

    @Override
    public void seekTo(int value) {
        if (!ready) { return; }
        // Negative positions are ignored, and a seek before preparation is dropped rather than
        // queued.
        if (value < 0) { return; }
        mediaPlayer.seekTo(value);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }

            if (holder != null) {
                surface = holder.getSurface();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error(tag, "setDisplay: " + ex.toString());
            onError(mediaPlayer, 1, 10004);
        }
    }

    @Override
    public void setSurface(Surface value) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(value);
            }

            // Stored only after the player accepts it; if setSurface throws, the old surface stays
            // and onError reports extra 10003.
            surface = value;
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error(tag, "setSurface: " + ex.toString());
            onError(mediaPlayer, 1, 10003);
        }
    }

    @Override
    public boolean setVolume(float left, float right) {
        // Both channels must lie in 0 to 1 inclusive, e.g. (0.5, 1.2) returns false; before
        // preparation, valid values return true but are neither applied nor stored.
        if (left < 0 | right < 0 | left > 1.0 | right > 1.0) { return false; }
        if (ready) { this.mediaPlayer.setVolume(left, right); }
        return true;
    }

    @Override
    public void start() {
        if (!ready) { return; }
        mediaPlayer.start();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (mediaPlayer != null) {
            playbackSpeed = speed;
            mediaPlayer.setPlaybackSpeed(speed);
        }
    }
}
