package com.coloros.mcssdk;

import android.content.Context;

/**
 * Stand-in for OPPO push's PushManager (under the name the app's code uses).
 */
public class a_2 {

    private a_2() {
    }

    /** Whether the device supports OPPO push; it never does here. */
    public static boolean a(Context context) {
        return false;
    }
}
