package com.obdera.briderix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Listens to the phone's call state (0 idle, 1 ringing, 2 in a call) so the player can pause for
 * a call and resume after it. Must be created on a thread with a Looper.
 */
public class PhoneStateManager {

    /** Told the TelephonyManager.CALL_STATE_* code when it changes. */
    public interface PhoneStateCallback {
        void onPhoneStateChanged(int state);
    }

    private static PhoneStateManager instance;

    private final TelephonyManager telephonyManager;
    private PhoneStateCallback phoneCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(final int state, String phoneNumber) {
            // Told later on the main thread, as a device does: the state it reports when listening
            // starts must not reach the player while it is still starting to play.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (phoneCallback != null) {
                        phoneCallback.onPhoneStateChanged(state);
                    }
                }
            });
        }
    };

    private PhoneStateManager(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static synchronized PhoneStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneStateManager(context);
        }
        return instance;
    }

    public void registerCallback(PhoneStateCallback callback) {
        this.phoneCallback = callback;
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                // Without the phone-state permission calls are simply not noticed.
                e.printStackTrace();
            }
        }
    }

    public void unregister() {
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        phoneCallback = null;
    }
}
