/*
 * Result of the storage permission request on the settings screen. Granting it opens the
 * clear-data dialog, and denying it only shows the permission_storage toast.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.R;
import com.obdera.dlpermison.permison.callback.PermissionCallback;

import com.obdera.framework.util.ToastUtil;

class SettingMorePermissionCallback implements PermissionCallback {
    final SettingMoreActivity activity;
    SettingMorePermissionCallback(SettingMoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDenied() {
        ToastUtil.show(activity, R.string.permission_storage);
    }
    @Override
    public void onGranted() {
        activity.showClearDataDialog();
    }
}
