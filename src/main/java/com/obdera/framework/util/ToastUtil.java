/*
 * Wraps Toast.makeText behind many overloads that all end in showToast or showCenterToast, which
 * build the toast and show it through the private show(Toast). That method records the toast in
 * lastToast so that cancel can hide the most recent one. Exceptions while making or showing a
 * toast are swallowed.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.obdera.framework.BaseVolleyApplication;

/*
 * toast工具
 */
public class ToastUtil {

    /**
     * Only the most recent toast is kept; showing a new one drops the reference to the old one
     * without cancelling it.
     */
    private static Toast lastToast;

    public static void showToast(Context context, int text) {
        // The resource is read before the try, so a null context or an unknown id throws here;
        // showRes, by contrast, skips a null context.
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
        try {
            show(Toast.makeText(context, text, duration));
        } catch (Exception e) {
        }
    }

    /** Shows the text with the application's context. */
    public static void show(CharSequence text) {
        showToast(BaseVolleyApplication.appContext, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int text) {
        showRes(context, text);
    }

    public static void show(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    public static void showRes(Context context, int text) {
        if (context != null) {
            showToast(context, context.getResources().getText(text), Toast.LENGTH_SHORT);
        }
    }

    public static void showText(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastText(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int text) {
        showRes(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    /** Shows the text in the middle of the screen. */
    public static void showCenterToast(Context context, CharSequence text) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        try {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            show(toast);
        } catch (Exception e) {
        }
    }

    /** Hides the last toast shown through this class, if it is still showing. */
    public static void cancel() {
        // The field is cleared before cancelling, so a second cancel call does nothing.
        Toast toast = lastToast;
        lastToast = null;
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Every toast this class shows passes through here, which keeps lastToast current.
     */
    private static void show(Toast toast) {
        lastToast = toast;
        toast.show();
    }
}
