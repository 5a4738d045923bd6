// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the replay of a downloaded class.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.widget.DocView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The replay of a downloaded class. The SDK's package format is not rebuilt here: start() answers
 * the replay listener with {@link ErrorCode#PROCESS_FAIL}, on the main thread a moment after the
 * call. The speed is handed to the player.
 */
public class DWLiveLocalReplay {
    /** The message of the failure: "cannot open the downloaded replay". */
    private static final String NOT_SUPPORTED = "无法打开离线回放";

    private static final DWLiveLocalReplay INSTANCE = new DWLiveLocalReplay();

    private Handler handler;
    private DWLiveLocalReplayListener replayListener;
    private IjkMediaPlayer player;
    private DocView docView;
    private String fileName;
    private float speed = 1.0f;

    private DWLiveLocalReplay() {
    }

    public static DWLiveLocalReplay getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the listener, the player, the document view and the downloaded package to play.
     */
    public void setReplayParams(DWLiveLocalReplayListener listener, IjkMediaPlayer player, DocView docView, String fileName) {
        this.replayListener = listener;
        this.player = player;
        this.docView = docView;
        this.fileName = fileName;
    }

    /**
     * Plays the package onto the surface; the replay listener hears that it cannot be opened.
     */
    public void start(Surface surface) {
        if (player != null && surface != null) {
            player.setSurface(surface);
        }
        final DWLiveLocalReplayListener listener = replayListener;
        if (listener == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onException(new DWLiveException(ErrorCode.PROCESS_FAIL, NOT_SUPPORTED));
            }
        });
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * The playback speed, 1.0 being normal.
     */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    /**
     * Ends the replay and drops the listener, the player and the document view.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        replayListener = null;
        player = null;
        docView = null;
        speed = 1.0f;
    }

    private Handler mainHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
