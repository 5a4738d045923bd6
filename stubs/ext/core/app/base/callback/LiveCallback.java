package ext.core.app.base.callback;

/**
 * Stand-in for the CC live module (com.bokecc.livemodule): the callback a replay page calls once it is
 * filled, under the name the app imports.
 */
public interface LiveCallback {

    void onReady();
}
