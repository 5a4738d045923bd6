/*
 * Passes the permission library's result on to a PermissionGrantedCallback. A grant runs the
 * stored callback when both activity and callback are non-null, while a denial only shows a toast
 * from the application context.
 */
package com.obdera.accmobile.facedetect.activity;

import android.app.Activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

final class PermissionResultHandler implements PermissionCallback {
    final Activity activity;
    final CdelFaceDetectActivity.PermissionGrantedCallback callback;

    PermissionResultHandler(Activity activity, CdelFaceDetectActivity.PermissionGrantedCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDenied() {

        ToastUtils.showToast(ModelApplication.getAppContext(), R.string.permission_camera_command_never_ask);
    }

    @Override
    public void onGranted() {
        if (activity != null) {

            if( callback != null) {
                callback.onGranted();
            }
        }
    }
}
