/*
 * Receives the permission result for CameraClickListener. Either outcome dismisses the
 * ImagePickDialog, and only a grant goes on to closeHost, which asks the host Activity to take a
 * photo.
 */
package com.obdera.accmobile.shopping.view;

import com.obdera.dlpermison.permison.callback.PermissionCallback;

/**
 * packageName：com.obdera.accmobile.shopping.view
 * <p>
 * 相机和相册的权限回调
 */
class PhotoPermissionCallback implements PermissionCallback {
    final CameraClickListener owner;

    PhotoPermissionCallback(CameraClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDenied() {
        owner.owner.dismiss();
    }

    @Override
    public void onGranted() {
        owner.owner.dismiss();
        owner.owner.closeHost();
    }
}
