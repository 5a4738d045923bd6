/*
 * Keeps one process-wide wrapper around the system AudioManager that requests and gives up audio
 * focus on the music stream. getInstance creates it lazily under a class lock. requestFocus
 * records a callback and asks for AUDIOFOCUS_GAIN, and focus changes the system reports pass
 * through an inner listener, which holds the manager only weakly, on to that callback. release
 * gives focus back, drops the listener, AudioManager and callback, and clears the singleton.
 */
package com.obdera.briderix.util;

import android.content.Context;
import android.media.AudioManager;

import app.player2.Logger;

import java.lang.ref.WeakReference;

/**
 * A wrapper around AudioManager which handles audio focus.
 */
public class AudioFocusManager {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built object from
     * another thread.
     */
    private volatile static AudioFocusManager instance;
    private static final String TAG = "AudioFocusManager";
    private CustomAudioFocusChangeListener focusListener;
    private AudioManager audioManager;
    private AudioFocusCallback callback;

    /**
     * With a null context, audioManager stays null, so requestFocus returns false and abandonFocus
     * does nothing.
     */
    private AudioFocusManager(Context newContext) {
        if (newContext == null) {
            Logger.logWarning(TAG, "AudioFocusManager context is null, return !");
            return;
        }

        audioManager = (AudioManager) newContext.getSystemService(Context.AUDIO_SERVICE);
        focusListener = new CustomAudioFocusChangeListener(this);
    }


    public AudioManager getAudioManager() {
        return audioManager;
    }


    /**
     * Focus is abandoned while audioManager and the listener are still set; clearing instance
     * afterwards lets the next getInstance call build a new manager.
     */
    public void release() {
        abandonFocus();
        if (focusListener != null) {
            focusListener.clearRef();
            focusListener = null;
        }
        audioManager = null;
        callback = null;
        instance = null;
    }

    public static AudioFocusManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioFocusManager.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton does not hold on to the
                    // caller's Activity or any other shorter-lived context.
                    instance = new AudioFocusManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * request AudioFocus
     *
     * @param callback AudioFocus Callback
     * @return true：request success，false：request error
     */
    public boolean requestFocus(AudioFocusCallback callback) {
        // Stored before the null check, so the callback is replaced even when the request fails;
        // focus changes reach only the most recent callback.
        this.callback = callback;

        if (audioManager == null) {
            Logger.logWarning(TAG, "requestAudioFocus mAudioManager is null,retrun!");
            return false;
        }

        //request AUDIOFOCUS_GAIN on the music stream
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * return AudioFocus
     */
    public void abandonFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    private void dispatchFocusChange(int focusChange) {
        if (callback != null) {
            callback.onAudioFocusChange(focusChange);
        }
    }


    public interface AudioFocusCallback {

        /**
         * @param focusChange the focus change value reported by AudioManager
         */
        void onAudioFocusChange(int focusChange);
    }


    /**
     * custom OnAudioFocusChangeListener
     */
    private static class CustomAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        /**
         * Weak, so the registered listener does not keep a released manager reachable.
         */
        private WeakReference<AudioFocusManager> listenerRef;

        public CustomAudioFocusChangeListener(AudioFocusManager manager) {
            listenerRef = new WeakReference<>(manager);
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.logInfo(TAG, "CustomAudioFocusChangeListener focusChange: " + focusChange);

            if (listenerRef == null || listenerRef.get() == null) {
                return;
            }

            AudioFocusManager manager = listenerRef.get();
            if (manager != null) {
                manager.dispatchFocusChange(focusChange);
            }
        }

        private void clearRef() {
            if (listenerRef != null) {
                listenerRef.clear();
                listenerRef = null;
            }
        }
    }
}
