/*
 * Wraps an ExoPlayer SimpleExoPlayer behind the BasePlayer contract and turns its state callbacks
 * into PlayerEvents calls. setDataSource builds a data source and media source and prepares with
 * play-when-ready off, and BasePlayer.prepare reaches it too. onPlayerStateChanged then drives the
 * preparing, seeking and rebuffering flags to emit onPrepared, onSeekComplete and onCompletion.
 * The expected order is construct, setDataSource, wait for onPrepared, then start; position,
 * duration and volume only take effect once ready is set. Subclasses supply getPlayerType and may
 * report video size by overriding onVideoSizeChanged.
 */
package app.player.core.exo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.player2.Logger;
import app.player.core.BasePlayer;
import app.player.core.PlayerEvents;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.Map;

public abstract class ExoBasePlayer extends BasePlayer implements Player.EventListener, VideoListener {

    private SimpleExoPlayer player;
    /**
     * Starts true so the first STATE_READY after construction reports onPrepared; stop and release
     * set it back for the next source.
     */
    private boolean preparing = true;
    /**
     * Set by STATE_BUFFERING after preparation and cleared by READY or ENDED; while set, isPlaying
     * is false.
     */
    private boolean rebuffering = false;
    private boolean seeking = false;
    /**
     * Previous state, so onCompletion fires on the move into STATE_ENDED and not on repeated ENDED
     * callbacks.
     */
    private int lastPlaybackState = Player.STATE_IDLE;
    /**
     * The same meter is handed to DefaultDataSourceFactory in setDataSource, so the default path
     * feeds it transfer data.
     */
    private final DefaultBandwidthMeter bandwidthMeter;

    public ExoBasePlayer(Context context, PlayerEvents listener) {
        super(context, listener);

        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), new DefaultTrackSelector());
        bandwidthMeter = new DefaultBandwidthMeter();
        // Registers for state and error callbacks only; the video listener is added in
        // setDataSource.
        player.addListener(this);
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        this.player.addVideoListener(this);

        final Uri uri = !TextUtils.isEmpty(url) ? Uri.parse(url) : null;
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getPackageName()), bandwidthMeter);
        String scheme = uri != null ? uri.getScheme() : null;
        // Custom headers are used only when there is at least one header and the scheme is http or
        // https, e.g. an https address with a Referer header gets an HTTP-only factory; otherwise
        // the default factory, which also opens local and content URIs, is used and any headers
        // are dropped.
        if (headers != null && headers.size() > 0
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            DefaultHttpDataSourceFactory httpDataSourceFactory =
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getPackageName()));
            httpDataSourceFactory.getDefaultRequestProperties().set(headers);
            dataSourceFactory = httpDataSourceFactory;
        }

        // Re-armed before prepare so the coming STATE_READY is reported as onPrepared, not as a
        // rebuffer end.
        preparing = true;

        MediaSource videoSource = createMediaSource(uri, dataSourceFactory);

        player.prepare(videoSource);
        // Preparation does not start playback; start sets play-when-ready to true.
        player.setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        // Marking preparing means a later setDataSource and READY again report onPrepared; ready
        // itself is left as it was.
        preparing = true;
        rebuffering = false;
        if (player == null) {
            return;
        }
        player.stop();
    }

    @Override
    public void pause() {
        // Also applied while preparing, so a pending start() does not play once ready.
        if (ready || preparing) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (player == null) {
            return;
        }
        final int percent = player != null ? player.getBufferedPercentage() : 0;
        // Passes the buffered percentage, 0 to 100, each time loading starts or stops; the
        // listener is BasePlayer's recorder, so bufferPercent is updated before the owner sees it,
        // e.g. 40 is stored as 40.
        listener.onBuffering(this, percent);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public float getSpeed() {
        if (player != null && player.getPlaybackParameters() != null) {
            return player.getPlaybackParameters().speed;
        }
        // Without a player this reports 0, not the 1x that BasePlayer's speed chain returns.
        return 0f;
    }

    @Override
    public int getCurrentPosition() {
        // Before onPrepared, and after an error or release, position reads 0 instead of querying
        // the player.
        if (!ready) {
            return 0;
        }
        try {
            return player != null ? (int) player.getCurrentPosition() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (!ready) {
            return 0;
        }
        try {
            // An unknown duration is C.TIME_UNSET, Long.MIN_VALUE + 1, and is returned as 0.
            final long duration = player != null ? player.getDuration() : 0;
            return duration != C.TIME_UNSET ? (int) duration : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        // False while buffering, seeking or preparing even if play-when-ready is set, so it means
        // frames are actually advancing.
        return ready && player != null && !rebuffering && !seeking && !preparing;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error type is sent as what and the renderer index as extra; clearing ready makes
        // position and duration read 0 afterwards.
        listener.onError(this, error.type, error.rendererIndex);
        ready = false;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The checks run in this order so a single READY callback can end preparation, a rebuffer
        // and a seek together.
        if (preparing && playbackState == Player.STATE_READY) {
            preparing = false;
            ready = true;
            listener.onPrepared(this);
        }
        if (rebuffering && (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED)) {
            bandwidthMeter.getBitrateEstimate();
            rebuffering = false;
        }
        if (seeking && playbackState == Player.STATE_READY) {
            seeking = false;
            listener.onSeekComplete(this);
        }
        // Buffering and end of media only count after preparation; buffering during preparation
        // does not set rebuffering.
        if (!preparing) {
            if (playbackState == Player.STATE_BUFFERING) {
                rebuffering = true;
            } else if (playbackState == Player.STATE_ENDED && lastPlaybackState != Player.STATE_ENDED) {
                listener.onCompletion(this);
            }
        }
        lastPlaybackState = playbackState;

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void release() {
        ready = false;
        preparing = true;
        rebuffering = false;
        if (player != null) {
            // The listener is removed before release so no callback reaches this object while the
            // player shuts down.
            player.removeListener(this);
            player.release();
        }
    }

    @Override
    public void seekTo(int position) {
        // Stays set until the next STATE_READY, which sends onSeekComplete; isPlaying is false in
        // between.
        seeking = true;
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        try {
            if (player != null) {
                player.setVideoSurfaceHolder(surfaceHolder);
            }
            if (surfaceHolder != null) {
                // Keeps the holder's Surface in the shared field; a null holder detaches the
                // player but leaves the old surface stored.
                surface = surfaceHolder.getSurface();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(tag, "setDisplay: " + e.toString());
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (player != null) {
                player.setVideoSurface(surface);
            }
            this.surface = surface;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(tag, "setSurface: " + e.toString());
        }
    }

    @Override
    public boolean setVolume(float left, float right) {
        // Out-of-range input returns false with no change; a valid call before ready returns true
        // but sets nothing and is not remembered.
        if (left < 0 || left > 1 | right < 0 | right > 1) {
            return false;
        }
        if (ready) {
            if (player != null) {
                player.setVolume(left);
            }
        }
        return true;
    }

    private MediaSource createMediaSource(Uri uri, DataSource.Factory mediaDataSourceFactory) {
        // inferContentType picks HLS from the address, e.g. a path ending in .m3u8; anything else
        // is opened as a progressive file through the extractor source.
        int type = Util.inferContentType(uri);
        return type == C.TYPE_HLS
                ? new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
                : new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void start() {
        if (player == null) {
            return;
        }
        // Before preparation ends this only arms playback, which begins on STATE_READY unless
        // pause clears it first.
        player.setPlayWhenReady(true);
    }

    @Override
    public void onRenderedFirstFrame() {
        VideoListener.super.onRenderedFirstFrame();
    }

    @Override
    public void setSpeed(float playerSpeed) {
        if (player != null) {
            // Speed changes while pitch stays at 1, so audio does not shift in tone.
            player.setPlaybackParameters(new PlaybackParameters(playerSpeed, 1f));
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The base version does not forward size to the listener; ExoSizedPlayer overrides this to
        // do so.
        VideoListener.super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
}
