// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the live room.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

import org.json.JSONException;

/**
 * The live room. The live-video service is not rebuilt here: a login answers its listener with
 * {@link ErrorCode#CONNECT_SERVICE_FAILED}, and so does start() through the room listener, on the
 * main thread a moment after the call. Chat and questions sent while not connected are dropped.
 */
public class DWLive {
    private static final String TAG = "DWLive";
    /** The message of the failure every join answers with: "cannot connect to the live service". */
    private static final String NOT_CONNECTED = "无法连接直播服务";

    private static final DWLive INSTANCE = new DWLive();

    private Handler handler;
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private DWLiveListener liveListener;
    private DocView docView;
    private DWLivePlayer player;
    private int playSource;

    /**
     * The state of the room's stream.
     */
    public enum PlayStatus {
        /** Not started yet. */
        PREPARING,
        /** Streaming. */
        PLAYING
    }

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, String userId, String roomId,
            String viewerName, String viewerToken) {
        LoginInfo info = new LoginInfo();
        info.setUserId(userId);
        info.setRoomId(roomId);
        info.setViewerName(viewerName);
        info.setViewerToken(viewerToken);
        setDWLiveLoginParams(listener, info);
    }

    /**
     * Joins the room set by setDWLiveLoginParams; the listener hears that the service is not connected.
     */
    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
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

    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, DWLivePlayer player) {
        this.liveListener = listener;
        this.docView = docView;
        this.player = player;
    }

    /**
     * Plays the room's stream onto the surface; the room listener hears that the service is not connected.
     */
    public void start(Surface surface) {
        final DWLiveListener listener = liveListener;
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
     * Switches to another line of the stream (0 for the first).
     */
    public void changePlaySource(int index) {
        playSource = index;
    }

    /**
     * The joined room; with no room joined, a room with no name or description.
     */
    public RoomInfo getRoomInfo() {
        return new RoomInfo();
    }

    public void sendPublicChatMsg(String msg) {
        Log.i(TAG, "sendPublicChatMsg: not connected, dropped");
    }

    public void sendQuestionMsg(String msg) throws JSONException {
        Log.i(TAG, "sendQuestionMsg: not connected, dropped");
    }

    /**
     * Leaves the room and drops the listeners, the document view and the player.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        liveListener = null;
        loginListener = null;
        docView = null;
        player = null;
    }

    private Handler mainHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
