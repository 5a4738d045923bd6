// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the online replay.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The online replay of a live class. The live-video service is not rebuilt here: a login answers
 * its listener with {@link ErrorCode#CONNECT_SERVICE_FAILED}, and so does start() through the
 * replay listener, on the main thread a moment after the call. The speed is handed to the player.
 */
public class DWLiveReplay {
    private static final String TAG = "DWLiveReplay";
    /** The message of the failure every replay answers with: "cannot connect to the live service". */
    private static final String NOT_CONNECTED = "无法连接直播服务";

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private Handler handler;
    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;
    private DWLiveReplayListener replayListener;
    private ReplayErrorListener errorListener;
    private IjkMediaPlayer player;
    private DocView docView;
    private float speed = 1.0f;

    private DWLiveReplay() {
    }

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    /**
     * Logs in to the replay set by setLoginParams; the listener hears that the service is not connected.
     */
    public void startLogin() {
        final DWLiveReplayLoginListener listener = loginListener;
        Log.i(TAG, "startLogin: live service not available, room " + (loginInfo != null ? loginInfo.getRoomId() : null));
        if (listener == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onException(new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, NOT_CONNECTED));
            }
        });
    }

    public void setReplayParams(DWLiveReplayListener listener, Context context, IjkMediaPlayer player, DocView docView) {
        this.replayListener = listener;
        this.player = player;
        this.docView = docView;
    }

    public void setReplayErrorListener(ReplayErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * Plays the replay into the player; the replay listener hears that the service is not connected.
     */
    public void start() {
        final DWLiveReplayListener listener = replayListener;
        if (listener == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onException(new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, NOT_CONNECTED));
            }
        });
    }

    /**
     * Plays the replay onto the surface; see {@link #start()}.
     */
    public void start(Surface surface) {
        if (player != null && surface != null) {
            player.setSurface(surface);
        }
        start();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Shows the document again after the view came back; there is no document here.
     */
    public void recoverDoc() {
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
     * The replayed room; with no replay logged in, a room with no name or description.
     */
    public RoomInfo getRoomInfo() {
        return new RoomInfo();
    }

    /**
     * Ends the replay and drops the listeners, the player and the document view.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        loginListener = null;
        replayListener = null;
        errorListener = null;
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
