package com.obdera.accmobile.newexam.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Screen sizes, dp and px conversion and the progress dialog of the exam screens.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** Extra line spacing for text of this size (pixels): half the text size. */
    public static float getLineSpacingExtra(float textSize) {
        return textSize / 2f;
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text.trim());
    }

    /** Shows the dialog (made when null) with this message and returns it. */
    public static ProgressDialog showProgressDialog(Context context, ProgressDialog dialog, String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setMessage(message);
        try {
            dialog.show();
        } catch (Exception e) {
            // the window is gone
        }
        return dialog;
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // the window is gone
            }
        }
    }
}
