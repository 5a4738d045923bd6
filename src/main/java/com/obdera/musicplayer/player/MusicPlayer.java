package com.obdera.musicplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obdera.player.listener.HistoryListener;
import com.obdera.player.listener.PlayerCallback;
import com.obdera.player.model.PlayProgress;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.model.PlayerEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The audio player behind {@code DLMusicPlayerService}. Positions and durations are in seconds.
 * This class keeps the callbacks: every second while playing it reports the progress and saves
 * the play position, and on pause, seek and stop it reports the stretch just listened to.
 * Subclasses wrap the engine (the system player or the SDK player).
 */
public abstract class MusicPlayer {

    private static final int TICK_MS = 1000;

    protected final Context context;
    protected PlayerCallback playerCallback;
    protected HistoryListener historyListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int stretchStart = -1;
    private long stretchStartTime;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int position = getCurrentPosition();
                if (playerCallback != null) {
                    playerCallback.onProgress(new PlayProgress(position, getDuration()));
                }
                if (historyListener != null) {
                    PlaybackHistory history = new PlaybackHistory();
                    history.setPosition(position);
                    history.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    historyListener.onHistorySaved(history);
                }
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public MusicPlayer(Context context) {
        this.context = context;
    }

    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void setHistoryListener(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    /**
     * Plays a source: types 1 and 2 are downloaded files (a path), the others a network address.
     */
    public void play(Context context, int type, String url) {
        endStretch();
        if (playerCallback != null) {
            playerCallback.onLoading();
        }
        try {
            open(context, type, url);
        } catch (Exception e) {
            if (playerCallback != null) {
                playerCallback.onError(107, "播放地址无效：" + e.getMessage());
            }
        }
    }

    public void start() {
        startEngine();
        beginStretch();
        if (playerCallback != null) {
            playerCallback.onStart();
        }
    }

    public void pause() {
        endStretch();
        pauseEngine();
        if (playerCallback != null) {
            playerCallback.onPause();
        }
    }

    public void seekTo(int seconds) {
        endStretch();
        seekEngine(seconds);
        if (isPlaying()) {
            beginStretch();
        }
    }

    public void stop() {
        endStretch();
        stopEngine();
        handler.removeCallbacks(ticker);
        if (playerCallback != null) {
            playerCallback.onStop();
        }
    }

    public void release() {
        endStretch();
        handler.removeCallbacks(ticker);
        releaseEngine();
    }

    public abstract boolean isPlaying();

    /** Position in seconds. */
    public abstract int getCurrentPosition();

    /** Duration in seconds. */
    public abstract int getDuration();

    protected abstract void open(Context context, int type, String url) throws Exception;

    protected abstract void startEngine();

    protected abstract void pauseEngine();

    protected abstract void seekEngine(int seconds);

    protected abstract void stopEngine();

    protected abstract void releaseEngine();

    /** The engine is prepared: start it and report. */
    protected void handlePrepared() {
        if (playerCallback != null) {
            playerCallback.onPrepared();
        }
        start();
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    protected void handleCompletion() {
        endStretch();
        handler.removeCallbacks(ticker);
        if (playerCallback != null) {
            playerCallback.onCompletion();
        }
    }

    protected void handleError(int what, int extra) {
        endStretch();
        handler.removeCallbacks(ticker);
        if (playerCallback != null) {
            playerCallback.onError(107, "播放失败(" + what + "," + extra + ")");
        }
    }

    private void beginStretch() {
        stretchStart = getCurrentPosition();
        stretchStartTime = System.currentTimeMillis();
    }

    private void endStretch() {
        if (stretchStart < 0) {
            return;
        }
        PlayerEvent event = new PlayerEvent();
        event.startPosition = stretchStart;
        event.endPosition = getCurrentPosition();
        event.startSysTime = stretchStartTime;
        event.endSysTime = System.currentTimeMillis();
        stretchStart = -1;
        if (historyListener != null && event.endPosition > event.startPosition) {
            historyListener.onHistoryChanged(event);
        }
    }
}
