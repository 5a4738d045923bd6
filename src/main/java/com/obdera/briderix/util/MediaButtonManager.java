package com.obdera.briderix.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the app's audio focus for the player and tells the registered player when focus is
 * gained or lost (another app starts sound, a call comes in).
 */
public class MediaButtonManager implements AudioManager.OnAudioFocusChangeListener {

    /** Told of audio focus changes, with the AudioManager.AUDIOFOCUS_* code. */
    public interface MediaButtonCallback {
        void onAudioFocusChange(int focusChange);
    }

    private static MediaButtonManager instance;

    private final AudioManager audioManager;
    private MediaButtonCallback callback;

    private MediaButtonManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized MediaButtonManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaButtonManager(context);
        }
        return instance;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    /** Asks for audio focus for music and reports its changes to the callback. */
    public void registerCallback(MediaButtonCallback callback) {
        this.callback = callback;
        if (audioManager != null) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /** Gives the focus back and drops the callback. */
    public void unregister() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        callback = null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (callback != null) {
            callback.onAudioFocusChange(focusChange);
        }
    }
}
