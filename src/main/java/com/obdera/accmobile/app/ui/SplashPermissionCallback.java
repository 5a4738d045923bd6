/*
 * Handles the result of the splash permission request. Both outcomes record that the first request
 * has happened and then call enterMainScreen. Only a grant also stores the device ID.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.AppInfoUtils;

class SplashPermissionCallback implements PermissionCallback {
    final SplashActivity activity;

    SplashPermissionCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onDenied() {
        AppPreferences.getInstance().setFirstRequestPermission(true);
        this.activity.enterMainScreen();
    }

    @Override
    public void onGranted() {
        AppPreferences.getInstance().setFirstRequestPermission(true);
        // The device ID is read and stored as the IMEI preference only on this granted path.
        AppPreferences.getInstance().setDeviceIdImei(AppInfoUtils.getDeviceId(this.activity.context));
        this.activity.enterMainScreen();
    }
}
