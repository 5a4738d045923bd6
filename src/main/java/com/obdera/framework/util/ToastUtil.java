package com.obdera.framework.util;

import android.content.Context;
import android.widget.Toast;

/*
 * toast工具
 */
public class ToastUtil {

    /**
     * The resource id is resolved immediately, so context must not be null.
     */
    public static void showToast(Context context, int text) {
        showToast(context, context.getResources().getText(text),
                Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int text, int duration) {
        showToast(context, context.getResources().getText(text), duration);
    }

    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text,
                                 int duration) {
        // Exceptions, such as those from a thread with no Looper, are swallowed, so a toast can
        // fail silently.
        try {
            Toast.makeText(context, text, duration).show();
        } catch (Exception e) {
        }
    }
}
