/*
 * PhoneStateListener subclass that only stores a ScreenCallback through its setter and overrides
 * none of the phone-state callbacks.
 */
package com.obdera.baseplayer.listener;

import android.telephony.PhoneStateListener;

public class PhoneCallListener extends PhoneStateListener {
    private ScreenCallback screenCallback;

    public void setScreenCallback(ScreenCallback screenCallback) {
        this.screenCallback = screenCallback;
    }
}
