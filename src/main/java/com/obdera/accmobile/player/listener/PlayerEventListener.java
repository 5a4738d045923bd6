package com.obdera.accmobile.player.listener;

/**
 * System events a player screen reacts to: screen on and off, the home and recent-apps keys,
 * calls, the headset and the network. The receivers report under their own names
 * ({@link #onScreenOn}, {@link #onHomeKeyPressed}, {@link #onHeadsetEvent} …), which hand on to
 * the names the screens implement.
 */
public interface PlayerEventListener {

    default void onScreenOpen() {
    }

    default void onScreenLock() {
    }

    default void onHomeKey() {
    }

    default void onHomeMenu() {
    }

    /** "pulg_in" a call comes in, "pulg_out" it ended. */
    default void onCallStateChanged(String type) {
    }

    /** "pulg_in" / "pulg_out" the headset, "keycode_headsethook" its key. */
    default void onHeadsetStateChanged(String type) {
    }

    /** "detect_wifi", "detect_4g" or "undetect". */
    default void onNetworkStateChanged(String type) {
    }

    default void onScreenOn() {
        onScreenOpen();
    }

    default void onScreenOff() {
        onScreenLock();
    }

    default void onHomeKeyPressed() {
        onHomeKey();
    }

    default void onRecentAppsPressed() {
        onHomeMenu();
    }

    default void onHeadsetEvent(String type) {
        onHeadsetStateChanged(type);
    }
}
