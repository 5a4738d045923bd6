/*
 * Handles the result of a phone-call permission request: on grant it dials the service number from
 * resources directly, but only during service time, and on denial it shows a missing-permission
 * toast.
 */
package com.obdera.accmobile.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtil;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

final class CallPermissionListener implements PermissionCallback {
    final Activity activity;

    CallPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Outside the hours ScanHelpActivity.isServiceTime accepts, only a notice is shown and no
        // call is attempted.
        if (!ScanHelpActivity.isServiceTime(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.over_night_service), Toast.LENGTH_SHORT);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + activity.getResources().getString(R.string.service_phone)));
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.deal_phone_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDenied() {
        ToastUtil.showToast(activity,activity.getString(R.string.lack_call_permission));
    }
}
