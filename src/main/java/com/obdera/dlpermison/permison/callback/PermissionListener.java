package com.obdera.dlpermison.permison.callback;

/**
 * A permission callback that answers with onSuccess (all granted) or onFailure (any denied).
 */
public interface PermissionListener extends PermissionCallback {

    @Override
    default void onGranted() {
        onSuccess();
    }

    @Override
    default void onDenied() {
        onFailure();
    }

    default void onSuccess() {
    }

    default void onFailure() {
    }
}
