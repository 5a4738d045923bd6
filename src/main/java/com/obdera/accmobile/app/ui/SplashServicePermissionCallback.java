/*
 * Handles a permission result for the splash screen. Both outcomes set the first-request flag,
 * start SplashService and then request the advertisement page. Only a grant also saves the device
 * ID.
 */
package com.obdera.accmobile.app.ui;

import android.app.Activity;
import android.content.Intent;

import com.obdera.accmobile.app.service.SplashService;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.AppInfoUtils;

class SplashServicePermissionCallback implements PermissionCallback {
    final SplashActivity activity;

    SplashServicePermissionCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onDenied() {
        AppPreferences.getInstance().setFirstRequestPermission(true);
        // The local reference is typed as Activity and serves both as the Intent's context and as
        // the caller of startService.
        Activity activity = this.activity;
        // The service is started before the advertisement page is requested, and this order is the
        // same in both branches.
        activity.startService(new Intent(activity, SplashService.class));
        this.activity.requestAdvertisePage();
    }

    @Override
    public void onGranted() {
        AppPreferences.getInstance().setFirstRequestPermission(true);
        // The device ID is saved before the service starts, and only when permission was granted.
        AppPreferences.getInstance().setDeviceIdImei(AppInfoUtils.getDeviceId(this.activity.context));
        Activity activity = this.activity;
        activity.startService(new Intent(activity, SplashService.class));
        this.activity.requestAdvertisePage();
    }
}
