// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the room's control bar.
package com.bokecc.livemodule.live.room;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import sdk.live.module.room.gesture.GestureTouchHandler;

/**
 * The room's controls over the video (exit, full screen, switching video and document). The
 * stand-in draws no controls; it keeps what the room tells it.
 */
public class LiveRoomLayout extends RelativeLayout {
    private LiveRoomStatusListener statusListener;
    private GestureTouchHandler touchHandler;
    private boolean videoDocSwitch;
    private boolean videoDocShow;
    private boolean rtcShow;
    private boolean fullScreen;
    private boolean controlsShown = true;

    public LiveRoomLayout(Context context) {
        super(context);
    }

    public LiveRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiveRoomStatusListener(LiveRoomStatusListener listener) {
        statusListener = listener;
    }

    /**
     * Sets the handler of the gestures on the video (volume, brightness).
     */
    public void setHandleTouchEvent(GestureTouchHandler handler) {
        touchHandler = handler;
    }

    /**
     * Whether the video is the main view (true) or the document is.
     */
    public void setVideoDocSwitchStatus(boolean videoMain) {
        videoDocSwitch = videoMain;
    }

    /**
     * Whether the room has a document to switch to.
     */
    public void setVideoDocShowStatus(boolean hasDoc) {
        videoDocShow = hasDoc;
    }

    /**
     * Whether the viewer may ask to speak.
     */
    public void setRtcShowStatus(boolean show) {
        rtcShow = show;
    }

    /**
     * Back to the portrait controls.
     */
    public void e() {
        fullScreen = false;
    }

    /**
     * Shows the controls if hidden, hides them if shown.
     */
    public void f() {
        controlsShown = !controlsShown;
    }

    /**
     * Told of the viewer's choices on the controls.
     */
    public interface LiveRoomStatusListener {
        /** The viewer asks to leave the room. */
        void a();

        /** The viewer asks for full screen. */
        void b();

        /** The class has ended: say so and leave. */
        void c();

        /** The viewer switched the main view: true for the document, false for the video. */
        void a(boolean docMain);
    }

    /**
     * The listener type under its shipped name.
     */
    public interface a_2 extends LiveRoomStatusListener {
    }
}
