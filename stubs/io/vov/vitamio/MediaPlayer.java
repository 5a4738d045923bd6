// Stand-in for Vitamio (io.vov.vitamio): the player, handing on to android.media.MediaPlayer.
package io.vov.vitamio;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

/**
 * Vitamio's player over android.media.MediaPlayer, with Vitamio's listener types. A playback
 * speed set before prepare is applied once prepared.
 */
public class MediaPlayer {
    private final android.media.MediaPlayer mediaPlayer = new android.media.MediaPlayer();
    private boolean prepared;
    private float playbackSpeed = 1f;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    public MediaPlayer(Context context) {
        attachListeners();
    }

    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        mediaPlayer.setDataSource(context, uri);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mediaPlayer.setDataSource(context, uri, headers);
    }

    public void prepareAsync() throws IllegalStateException {
        prepared = false;
        mediaPlayer.prepareAsync();
    }

    public void start() throws IllegalStateException {
        mediaPlayer.start();
    }

    public void stop() throws IllegalStateException {
        prepared = false;
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            // Vitamio ignores a stop in a state that has nothing to stop.
        }
    }

    public void pause() throws IllegalStateException {
        mediaPlayer.pause();
    }

    public void reset() {
        prepared = false;
        mediaPlayer.reset();
    }

    public void release() {
        prepared = false;
        mediaPlayer.release();
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(long msec) throws IllegalStateException {
        mediaPlayer.seekTo((int) msec);
    }

    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * Sets the speed, 1.0 being normal; it needs API 23 or later to take effect.
     */
    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        if (prepared) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (playbackSpeed <= 0 || Build.VERSION.SDK_INT < 23) {
            return;
        }
        try {
            boolean playing = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(playbackSpeed));
            // setPlaybackParams starts a paused player; keep it paused.
            if (!playing) {
                mediaPlayer.pause();
            }
        } catch (RuntimeException e) {
            // The player is not in a state that takes a speed.
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    private void attachListeners() {
        mediaPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                prepared = true;
                if (playbackSpeed != 1f) {
                    applySpeed();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(MediaPlayer.this);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(MediaPlayer.this);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(MediaPlayer.this, percent);
                }
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new android.media.MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(android.media.MediaPlayer mp) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(MediaPlayer.this);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                prepared = false;
                return onErrorListener != null && onErrorListener.onError(MediaPlayer.this, what, extra);
            }
        });
        mediaPlayer.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(MediaPlayer.this, what, extra);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new android.media.MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
                if (onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(MediaPlayer.this, width, height);
                }
            }
        });
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }
}
