package com.obdera.dlpermison.permison;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks the permission the floating audio controller needs (drawing over other apps) when audio
 * playback starts, and offers to open its settings page when it is missing.
 */
public class PermissionChecker {

    private static PermissionChecker instance;

    private AlertDialog dialog;

    public static synchronized PermissionChecker getInstance() {
        if (instance == null) {
            instance = new PermissionChecker();
        }
        return instance;
    }

    /** Asks for the permission from the given screen; does nothing when it is granted. */
    public void check(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        release();
        dialog = new AlertDialog.Builder(context)
                .setMessage("音频小窗播放需要悬浮窗权限，是否前往开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .create();
        dialog.show();
    }

    /** Closes the dialog and lets go of the screen it was shown on. */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
