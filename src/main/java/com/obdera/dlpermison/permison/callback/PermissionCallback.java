package com.obdera.dlpermison.permison.callback;

/**
 * Answer to a runtime permission request: {@link #onGranted()} when every permission asked for was
 * granted, {@link #onDenied()} otherwise. Callbacks written against the older names
 * (onPermissionGranted/onPermissionDenied) are reached through the defaults.
 */
public interface PermissionCallback {

    default void onGranted() {
        onPermissionGranted();
    }

    default void onDenied() {
        onPermissionDenied();
    }

    default void onPermissionGranted() {
    }

    default void onPermissionDenied() {
    }
}
