package com.obdera.accmobile.newliving.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

/**
 * Screen helper of the live and replay players: dp sizes, whether the volume and brightness
 * swipes act, the volume stream, and keeping the screen on while playing. The live screens of
 * the different versions call the same things by different names, so several methods are
 * synonyms.
 */
public class DensityUtils2 {

    private final Activity activity;
    private final AudioManager audioManager;
    /** Whether the page is in front, so swipes act. */
    private boolean enabled;
    /** Whether swipes adjust volume and brightness at all. */
    private boolean gestureEnabled;

    public DensityUtils2(Activity activity) {
        this.activity = activity;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled && gestureEnabled;
    }

    /** Same as {@link #isEnabled()}. */
    public boolean canAdjust() {
        return isEnabled();
    }

    /** Turns the swipes on or off; mode is the screen's layout (10 portrait, 11 full screen). */
    public void setGestureEnabled(boolean gestureEnabled, int mode) {
        this.gestureEnabled = gestureEnabled;
    }

    /** Same as {@link #setGestureEnabled}. */
    public void setScreenMode(boolean gestureEnabled, int mode) {
        setGestureEnabled(gestureEnabled, mode);
    }

    /** A swipe sets the brightness to progress of max; true lets the caller apply it. */
    public boolean showBrightnessProgress(int progress, int max) {
        return isEnabled() && max > 0;
    }

    /** Same as {@link #showBrightnessProgress}. */
    public boolean checkBrightness(int progress, int max) {
        return showBrightnessProgress(progress, max);
    }

    /** A swipe sets the volume to volume of max; true lets the caller apply it. */
    public boolean showVolumeProgress(int volume, int max) {
        return isEnabled() && max > 0;
    }

    /** Same as {@link #showVolumeProgress}. */
    public boolean checkVolume(int volume, int max) {
        return showVolumeProgress(volume, max);
    }

    public void hideBrightnessProgress() {
    }

    public void finishBrightnessAdjust() {
        hideBrightnessProgress();
    }

    public void hideVolumeProgress() {
    }

    public void finishVolumeAdjust() {
        hideVolumeProgress();
    }

    /**
     * The player's state changed (2 playing, 3 paused, -1 error): the screen stays on while it
     * plays.
     */
    public void updateStatus(int status) {
        if (activity.getWindow() == null) {
            return;
        }
        if (status == 2) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
