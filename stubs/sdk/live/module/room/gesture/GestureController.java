// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the volume and brightness gestures over the video.
package sdk.live.module.room.gesture;

import android.content.Context;
import android.media.AudioManager;

/**
 * Whether the swipe gestures on the video are on, and the level shown while one adjusts volume or
 * brightness. The stand-in shows no level panel; it lets every change through.
 */
public class GestureController {

    private final AudioManager audioManager;
    private boolean enabled;
    private boolean active;
    private int threshold;

    public GestureController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Turns the gestures on or off, with the distance in dp a swipe must travel first. */
    public void configure(boolean enabled, int threshold) {
        this.enabled = enabled;
        this.threshold = threshold;
    }

    /** Whether the page is in front, so gestures act. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isGestureEnabled() {
        return enabled && active;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    /** Shows the brightness level; true lets the caller apply it. */
    public boolean showBrightness(int progress, int max) {
        return true;
    }

    public void hideBrightness() {
    }

    /** Shows the volume level; true lets the caller apply it. */
    public boolean showVolume(int volume, int max) {
        return true;
    }

    public void hideVolume() {
    }
}
