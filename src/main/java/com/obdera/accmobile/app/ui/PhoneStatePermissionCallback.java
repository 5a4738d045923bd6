package com.obdera.accmobile.app.ui;

/**
 * The answer to the phone-state permission request: on success the IMEI is stored and the
 * activation is reported, as {@link PermissionCallback} does.
 */
class PhoneStatePermissionCallback extends PermissionCallback {

    PhoneStatePermissionCallback(MainActivity activity) {
        super(activity);
    }
}
