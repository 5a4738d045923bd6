package com.obdera.accmobile.ebook.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ToastUtil;

/**
 * Shows toasts and a single "loading" dialog for screens that wait on the network.
 */
public class ToastHelper {

    private static ProgressDialog loadingDialog;

    public static void show(CharSequence text) {
        ToastUtil.showToast(BaseVolleyApplication.appContext, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context, text, duration);
    }

    public static void showToast(Context context, CharSequence text) {
        ToastUtil.showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            ToastUtil.showToast(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
        }
    }

    /** Shows a modal "loading" dialog over the activity, replacing one that is already up. */
    public static void showLoading(Activity activity) {
        hideLoading();
        if (isActivityFinishing(activity)) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void hideLoading() {
        ProgressDialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // the window may already be gone with its activity
            }
        }
    }

    /** True when the activity is missing, finishing or destroyed. */
    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
