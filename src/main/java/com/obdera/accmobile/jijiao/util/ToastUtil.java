/*
 * Shows short toasts centered on screen instead of at the default position.
 */
package com.obdera.accmobile.jijiao.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    public static void showCenterToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // No x or y offset from the center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
