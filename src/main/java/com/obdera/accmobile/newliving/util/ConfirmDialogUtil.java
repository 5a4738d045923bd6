package com.obdera.accmobile.newliving.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Asks whether to leave the live or replay room; confirming closes the screen.
 */
public class ConfirmDialogUtil {

    public static void showConfirmDialog(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    /** Same as {@link #showConfirmDialog}. */
    public static void showExitDialog(Activity activity, String message) {
        showConfirmDialog(activity, message);
    }
}
