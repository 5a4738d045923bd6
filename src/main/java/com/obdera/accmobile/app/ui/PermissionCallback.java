/*
 * Permission result handler: on success it stores the device IMEI and passes it to MainActivity's
 * activation call, and on failure it shows a short toast.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.dlpermison.permison.callback.PermissionListener;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.DeviceUtil;

class PermissionCallback implements PermissionListener {
    final MainActivity activity;

    PermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtils.showToast(activity.context, "失败");
    }

    @Override
    public void onSuccess() {
        AppPreferences.getInstance().setDeviceIdImei(DeviceUtil.getImei(activity.context));
        // The value is read back from preferences, so the stored copy is what gets passed on.
        String imei = AppPreferences.getInstance().getDeviceIdImei();
        activity.kuaiShouActivation(imei);
    }
}
