package app.live.module.room;

/**
 * Stand-in for the CC live module (com.bokecc.livemodule): the listener a rolling vote popup tells its new
 * position to, under the name the app imports.
 */
public interface PopupPositionCallback {

    void onPositionChanged(int x, int y);
}
