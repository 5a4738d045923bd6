package app.media.player.listener;

/**
 * System events a video player reacts to.
 */
public final class SystemEventListener {

    private SystemEventListener() {
    }

    /** Told of phone calls (TelephonyManager.CALL_STATE_*) and audio focus changes (AudioManager.AUDIOFOCUS_*). */
    public interface Callback {

        void onPhoneStateChanged(int state);

        void onAudioFocusChange(int focusChange);
    }
}
