package sdk.live.module.room.gesture;

import android.view.MotionEvent;

/**
 * Stand-in for the CC live module (com.bokecc.livemodule): the room's gesture handler, under the name the
 * app imports. The live room is not rebuilt, so it only holds its listener.
 */
public class GestureTouchHandler {

    /** Told of the start, scroll and end of a gesture of a type. */
    public interface GestureListener {

        void onGestureStart(int type, MotionEvent e);

        void onGestureScroll(int type, float distance, MotionEvent e);

        void onGestureEnd(int type, float distance, MotionEvent e);
    }

    private final GestureListener listener;

    public GestureTouchHandler(GestureListener listener) {
        this.listener = listener;
    }
}
