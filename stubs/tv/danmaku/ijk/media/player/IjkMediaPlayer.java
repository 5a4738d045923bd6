// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): the player, handing on to android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * ijkplayer's player over android.media.MediaPlayer. Options are kept but only "start-on-prepared"
 * (default 1: play once prepared, as ijkplayer does) is acted on. A seek or speed asked for before
 * prepare is applied once prepared.
 */
public class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final MediaPlayer mediaPlayer;
    private final Map<String, String> options = new HashMap<String, String>();
    private boolean prepared;
    private long pendingSeek = -1;
    private float speed = -1f;

    private String dataSourcePath;

    public IjkMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        attachListeners();
    }

    /**
     * ijkplayer loads its native libraries here; the stand-in has none to load.
     */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    private void attachListeners() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                applySpeed();
                if (pendingSeek >= 0) {
                    mp.seekTo((int) pendingSeek);
                    pendingSeek = -1;
                }
                if (!"0".equals(options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared"))) {
                    mp.start();
                }
                notifyOnPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyOnCompletion();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                notifyOnBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                notifyOnSeekComplete();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                notifyOnVideoSizeChanged(width, height, 1, 1);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                // false makes MediaPlayer report completion next, as ijkplayer does.
                return notifyOnError(what, extra);
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return notifyOnInfo(what, extra);
            }
        });
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, String.valueOf(value));
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mediaPlayer.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mediaPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSourcePath = path;
        mediaPlayer.setDataSource(path);
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        dataSourcePath = path;
        mediaPlayer.setDataSource(path, headers);
    }

    /** The path or address last given to setDataSource, or null. */
    public String getDataSource() {
        return dataSourcePath;
    }

    /** As in ijkplayer, this player can always play. */
    public boolean isPlayable() {
        return true;
    }

    /**
     * Reads through android.media.MediaDataSource, so it needs API 23 or later.
     */
    public void setDataSource(final IMediaDataSource dataSource) {
        if (dataSource == null) {
            throw new IllegalArgumentException("No media data source");
        }
        mediaPlayer.setDataSource(new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                return dataSource.readAt(position, buffer, offset, size);
            }

            @Override
            public long getSize() throws IOException {
                return dataSource.getSize();
            }

            @Override
            public void close() throws IOException {
                dataSource.close();
            }
        });
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        prepared = false;
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if (prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (prepared) {
            mediaPlayer.seekTo((int) msec);
        } else {
            pendingSeek = msec;
        }
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Releases the player and drops the listeners; the object is not used again.
     */
    @Override
    public void release() {
        prepared = false;
        resetListeners();
        mediaPlayer.release();
    }

    @Override
    public void reset() {
        prepared = false;
        pendingSeek = -1;
        mediaPlayer.reset();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setAudioStreamType(int streamtype) {
        mediaPlayer.setAudioStreamType(streamtype);
    }

    /**
     * The speed last set, or defaultSpeed while none has been.
     */
    public float getSpeed(float defaultSpeed) {
        return speed > 0 ? speed : defaultSpeed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (prepared) {
            applySpeed();
        }
    }

    /**
     * Network throughput in bytes a second; the stand-in does not measure it.
     */
    public long getTcpSpeed() {
        return 0;
    }

    private void applySpeed() {
        if (speed <= 0 || Build.VERSION.SDK_INT < 23) {
            return;
        }
        try {
            boolean playing = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            // setPlaybackParams starts a paused player; keep it paused.
            if (!playing) {
                mediaPlayer.pause();
            }
        } catch (RuntimeException e) {
            // The player is not in a state that takes a speed.
        }
    }
}
