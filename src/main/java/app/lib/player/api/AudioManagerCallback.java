package app.lib.player.api;

/**
 * Told by the audio service manager when the screen locks or unlocks, so the audio view can
 * open the lock-screen player and freeze its controls.
 */
public interface AudioManagerCallback {

    /** The screen was locked (true) or unlocked (false). */
    void onLockStateChanged(boolean isLock);

    /** The screen went off while audio plays: show the lock-screen player. */
    void openLockScreen();
}
