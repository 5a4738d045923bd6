/*
 * Vibrates the device once for the given number of milliseconds through the system vibrator
 * service.
 */
package com.obdera.accmobile.home.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {
    public static void vibrate(Activity context, long milliseconds) {
        Vibrator vib = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }
}
