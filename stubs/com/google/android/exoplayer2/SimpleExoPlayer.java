// Stand-in for ExoPlayer (com.google.android.exoplayer2): the player, handing on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * ExoPlayer's player over android.media.MediaPlayer. It goes through ExoPlayer's states (BUFFERING
 * while preparing, seeking or stalled, READY, ENDED, IDLE after stop or an error) and tells the
 * listeners as ExoPlayer does; each prepare makes a new MediaPlayer.
 */
public class SimpleExoPlayer implements Player {
    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<Player.EventListener>();
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<VideoListener>();

    private MediaPlayer mediaPlayer;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    private boolean seeking;
    private boolean loading;
    private boolean localSource;
    private long pendingSeekMs = -1;
    /** Where the seek under way goes: ExoPlayer reports it as the position until the seek is done. */
    private long seekTargetMs;
    private int bufferedPercentage;
    private float volume = 1f;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private Surface surface;
    private SurfaceHolder surfaceHolder;

    protected SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    /**
     * Loads the source; the state goes to BUFFERING and then READY, or to IDLE with an error.
     */
    public void prepare(MediaSource mediaSource) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        attachListeners(mediaPlayer);
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        } else if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setVolume(volume, volume);
        prepared = false;
        seeking = false;
        bufferedPercentage = 0;
        setState(STATE_BUFFERING);
        setLoading(true);

        Uri uri = mediaSource != null ? mediaSource.getUri() : null;
        String scheme = uri != null ? uri.getScheme() : null;
        localSource = scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
        try {
            if (uri == null) {
                throw new IOException("No media URI");
            }
            mediaPlayer.setDataSource(context, uri, headersFor(mediaSource.getDataSourceFactory(), localSource));
            mediaPlayer.prepareAsync();
        } catch (final IOException e) {
            postFailure(e);
        } catch (final RuntimeException e) {
            postFailure(new IOException(e));
        }
    }

    private static Map<String, String> headersFor(DataSource.Factory factory, boolean localSource) {
        Map<String, String> headers = new HashMap<String, String>();
        if (localSource) {
            return headers;
        }
        if (factory instanceof DefaultHttpDataSourceFactory) {
            DefaultHttpDataSourceFactory httpFactory = (DefaultHttpDataSourceFactory) factory;
            headers.putAll(httpFactory.getDefaultRequestProperties().getSnapshot());
            headers.put("User-Agent", httpFactory.getUserAgent());
        } else if (factory instanceof DefaultDataSourceFactory) {
            headers.put("User-Agent", ((DefaultDataSourceFactory) factory).getUserAgent());
        }
        return headers;
    }

    private void postFailure(final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                fail(e);
            }
        });
    }

    private void fail(IOException cause) {
        prepared = false;
        seeking = false;
        setLoading(false);
        setState(STATE_IDLE);
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private void attachListeners(final MediaPlayer player) {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playbackParameters != PlaybackParameters.DEFAULT) {
                    applyPlaybackParameters();
                }
                if (pendingSeekMs >= 0) {
                    mp.seekTo((int) pendingSeekMs);
                    pendingSeekMs = -1;
                }
                if (playWhenReady) {
                    mp.start();
                }
                setState(STATE_READY);
                if (localSource) {
                    setLoading(false);
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferedPercentage = percent;
                setLoading(percent < 100);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && playbackState == STATE_READY) {
                    setState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && playbackState == STATE_BUFFERING && !seeking) {
                    setState(STATE_READY);
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    for (VideoListener listener : videoListeners) {
                        listener.onRenderedFirstFrame();
                    }
                }
                return false;
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                for (VideoListener listener : videoListeners) {
                    listener.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (!seeking) {
                    return;
                }
                seeking = false;
                for (Player.EventListener listener : listeners) {
                    listener.onSeekProcessed();
                }
                if (playbackState == STATE_BUFFERING) {
                    setState(STATE_READY);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (prepared) {
                    setState(STATE_ENDED);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(new IOException("MediaPlayer error " + what + ", " + extra));
                return true;
            }
        });
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void setLoading(boolean isLoading) {
        if (loading == isLoading) {
            return;
        }
        loading = isLoading;
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(isLoading);
        }
    }

    /**
     * Plays once READY (at once where it already is), or pauses.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState != STATE_ENDED) {
            try {
                if (playWhenReady) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
            } catch (IllegalStateException e) {
                // The player has not reached a state that plays; the state change below still holds.
            }
        }
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    /**
     * Stops and drops the media; the state goes to IDLE until the next prepare.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepared = false;
        seeking = false;
        pendingSeekMs = -1;
        setLoading(false);
        setState(STATE_IDLE);
    }

    /**
     * Seeks to positionMs; the state goes to BUFFERING until the seek is done, then to READY.
     */
    public void seekTo(long positionMs) {
        if (!prepared) {
            pendingSeekMs = positionMs;
            return;
        }
        seeking = true;
        seekTargetMs = positionMs;
        setState(STATE_BUFFERING);
        mediaPlayer.seekTo((int) positionMs);
    }

    public long getCurrentPosition() {
        if (!prepared) {
            return pendingSeekMs >= 0 ? pendingSeekMs : 0;
        }
        return seeking ? seekTargetMs : mediaPlayer.getCurrentPosition();
    }

    /**
     * The duration in milliseconds, or {@link C#TIME_UNSET} where unknown (before prepare, or live).
     */
    public long getDuration() {
        if (!prepared) {
            return C.TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    /**
     * How much of the media is buffered, 0 to 100; a local source counts as all there once prepared.
     */
    public int getBufferedPercentage() {
        if (!prepared) {
            return 0;
        }
        return localSource ? 100 : bufferedPercentage;
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        playbackParameters = parameters != null ? parameters : PlaybackParameters.DEFAULT;
        applyPlaybackParameters();
        final PlaybackParameters changed = playbackParameters;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener listener : listeners) {
                    listener.onPlaybackParametersChanged(changed);
                }
            }
        });
    }

    private void applyPlaybackParameters() {
        if (!prepared || Build.VERSION.SDK_INT < 23) {
            return;
        }
        try {
            boolean playing = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(new PlaybackParams()
                    .setSpeed(playbackParameters.speed).setPitch(playbackParameters.pitch));
            // setPlaybackParams starts a paused player; keep it paused.
            if (!playing) {
                mediaPlayer.pause();
            }
        } catch (RuntimeException e) {
            // The player is not in a state that takes parameters.
        }
    }

    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        this.surface = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        this.surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void setVolume(float audioVolume) {
        volume = audioVolume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(audioVolume, audioVolume);
        }
    }

    /**
     * Frees the player; the listeners are told nothing more.
     */
    public void release() {
        releasePlayer();
        listeners.clear();
        videoListeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
