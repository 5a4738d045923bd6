/*
 * Adapts android.media.MediaPlayer to the BasePlayer contract and forwards its callbacks to the
 * PlayerEvents listener. Each setDataSource releases the previous MediaPlayer and creates a new
 * one. It then reapplies a valid stored surface through the overridable setSurface, sets the
 * source and listeners, and starts async preparation. The inherited ready flag, set by onPrepared
 * and cleared by onError and release, gates the controls, which call mediaPlayer without a null
 * check and rely on that flag. The latest buffering percent is also kept for BufferedPlayer.
 */
package app.player.system;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import java.util.Map;

import app.player.core.BasePlayer;
import app.player.core.PlayerEvents;
import app.player2.Logger;

public abstract class SystemBasePlayer
    extends BasePlayer
    implements MediaPlayer.OnPreparedListener,
               MediaPlayer.OnCompletionListener,
               MediaPlayer.OnBufferingUpdateListener,
               MediaPlayer.OnSeekCompleteListener,
               MediaPlayer.OnErrorListener,
               MediaPlayer.OnInfoListener,
               MediaPlayer.OnVideoSizeChangedListener,
               BufferedPlayer {

    /**
     * Public and replaced on each setDataSource. Subclasses use it directly for display and
     * surface calls.
     */
    public MediaPlayer mediaPlayer;

    /** The last buffering level MediaPlayer reported, 0..100. */
    private int bufferedPercent;

    public SystemBasePlayer(Context context, PlayerEvents listener) {
        super(context, listener);
        tag = getClass().getSimpleName();
        Logger.logInfo(tag, tag);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            if (context == null || TextUtils.isEmpty(path)) {
                Logger.logError(tag, "doPrepared: param is null~");
                onError(null, 1, 10001);
                return;
            }
            // release() clears ready, so controls are no-ops until the new source prepares. It also
            // drops the stored surface, which the new player is given again while it is valid.
            Surface shown = surface;
            release();
            surface = shown;
            mediaPlayer = new MediaPlayer();
            if (surface != null && surface.isValid()) {
                // setSurface is overridable: SystemSurfacePlayer attaches the surface here, while
                // SystemPlayer ignores it.
                setSurface(surface);
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // A path starting with content or android.resource is parsed as a uri and resolved
            // through the context. Headers are passed only on API 14 and up, and plain paths never
            // get them.
            if (path.startsWith("content") || path.startsWith("android.resource")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    mediaPlayer.setDataSource(context, Uri.parse(path), headers);
                } else {
                    mediaPlayer.setDataSource(context, Uri.parse(path));
                }
            } else {
                mediaPlayer.setDataSource(path);
            }
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // Listeners are attached before prepareAsync, so the prepared callback has a receiver
            // when it fires.
            mediaPlayer.prepareAsync();

        } catch (Exception e){
            e.printStackTrace();
            // A failed setup reports extra 10002 with whichever MediaPlayer exists at that point,
            // possibly the new unprepared one.
            onError(mediaPlayer,1,10002);
        }
    }

    @Override
    public void stop(){
        if (!ready) {
            return;
        }
        mediaPlayer.stop();
    }

    @Override
    public void pause(){
        if (!ready) {
            return;
        }
        mediaPlayer.pause();
    }

    @Override
    public float getSpeed2() {
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PlaybackParams is available only from API 23. Older devices and a missing player
            // report speed 1.
            return mediaPlayer.getPlaybackParams().getSpeed();
        }

        return 1;
    }

    @Override
    public int getCurrentPosition(){
        if (!ready) {
            return 0;
        }
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public int getDuration(){
        if (!ready) {
            return 0;
        }
        try {
            // There is no null check here. A failure is caught and printed, and 0 is returned.
            return (int) mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (!ready) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Kept as the raw 0..100 value while the listener gets a fraction: a report of 40 stores
        // 40 and sends 0.4f.
        bufferedPercent = percent;
        listener.onBuffering(this, percent / 100f);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        listener.onError(this, what, extra);
        // ready is cleared after notifying. Returning true tells MediaPlayer the error was
        // handled, so it does not also call onCompletion.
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
        ready = true;
        listener.onPrepared(this);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        listener.onSeekComplete(this);
    }

    @Override
    public void release(){
        ready = false;
        surface = null;

        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException when the player's state does not allow it,
                // such as before preparation. That exception is printed, and teardown continues
                // with reset and release.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            Logger.logInfo(this.tag, "release");
        }
        mediaPlayer = null;
    }

    @Override
    public void seekTo(int i) {
        // Negative positions and seeks before preparation are ignored.
        if (!ready || i < 0) {
            return;
        }
        mediaPlayer.seekTo(i);
    }

    /**
     * When setting volume, both volume1 and volume2 are in range of 0-1.
     */
    @Override
    public boolean setVolume(float volume1,float volume2){
        // Each channel must lie in 0..1 or false is returned. Before preparation the values are
        // accepted but neither applied nor kept.
        if (volume1 < 0 | volume2 < 0 | volume1 > 1 | volume2 > 1) {
            return false;
        }
        if(ready){
            mediaPlayer.setVolume(volume1, volume2);
        }
        return true;
    }

    @Override
    public void start(){
        if (!ready) {
            return;
        }
        mediaPlayer.start();
    }

    @Override
    public void setSpeed2(float speed) {
        try {
            // Runs only from API 23 and when a player exists. Exceptions from unsupported speeds
            // are printed and ignored.
            if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getBufferedPercent() {
        // Returns the last reported 0..100 percent as a float. It is not reset when a new source
        // is set.
        return bufferedPercent;
    }
}
