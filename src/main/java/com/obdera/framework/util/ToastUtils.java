package com.obdera.framework.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast shortcuts under the names the screens use; each shows its text (or string resource) through
 * {@link ToastUtil}, short unless the name or the duration says otherwise.
 */
public class ToastUtils {

    public static void showToast(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showToast(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void show(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void show(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showMessage(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showMessage(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showText(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showText(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showShort(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showShort(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showToastRes(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showToastRes(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showShortToast(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showShortToast(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showWithDuration(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showWithDuration(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showTextRes(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTextRes(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showTextRes(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showTextRes(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showRes(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showRes(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showRes(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showRes(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showToastWithDuration(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showToastWithDuration(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showToastMessage(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastMessage(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastMessage(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showToastMessage(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showResToast(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showResToast(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showResToast(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showResToast(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showPlainToast(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showPlainToast(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showPlainToast(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showPlainToast(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showTip(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showTip(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showMessageRes(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showMessageRes(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showError(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showError(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showError(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showError(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showDurationToast(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showDurationToast(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showDurationToast(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showDurationToast(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showLong(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showLong(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showLongToast(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        showResource(context, resId, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showLongToast(Context context, int resId, int duration) {
        showResource(context, resId, duration);
    }

    public static void showCenterToast(Context context, CharSequence text) {
        showCentered(context, text, Toast.LENGTH_SHORT);
    }

    public static void showCenterToast(Context context, int resId) {
        if (context != null) {
            showCentered(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showCenterToast(Context context, CharSequence text, int duration) {
        showCentered(context, text, duration);
    }

    private static void showCentered(Context context, CharSequence text, int duration) {
        if (context == null) {
            return;
        }
        try {
            Toast toast = Toast.makeText(context, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
        }
    }

    private static void showResource(Context context, int resId, int duration) {
        if (context != null) {
            ToastUtil.showToast(context, context.getResources().getText(resId), duration);
        }
    }
}
