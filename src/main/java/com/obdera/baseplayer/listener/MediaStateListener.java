package com.obdera.baseplayer.listener;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches the phone's call state for a player: a call coming in or going on interrupts the medium
 * ({@link ScreenCallback#onScreenEnter}), the line going idle again ends the interruption
 * ({@link ScreenCallback#onScreenExit}).
 */
public class MediaStateListener extends PhoneStateListener {

    /** Told when the medium is interrupted and when it may go on. */
    public interface Callback extends ScreenCallback {
    }

    private TelephonyManager telephonyManager;
    private Callback callback;
    private boolean interrupted;

    public MediaStateListener(Context context, Callback callback) {
        this.callback = callback;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (callback == null) {
            return;
        }
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (interrupted) {
                interrupted = false;
                callback.onScreenExit();
            }
        } else if (!interrupted) {
            interrupted = true;
            callback.onScreenEnter();
        }
    }

    /** Stops watching. */
    public void release() {
        if (telephonyManager != null) {
            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
        }
        callback = null;
    }
}
