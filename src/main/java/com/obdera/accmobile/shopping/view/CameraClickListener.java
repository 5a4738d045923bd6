/*
 * Asks for the camera and storage permissions held in the owning ImagePickDialog and shows the
 * photo permission message. It hands the outcome to PhotoPermissionCallback, which reaches the
 * dialog back through this listener.
 */
package com.obdera.accmobile.shopping.view;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.dlpermison.permison.request.PermissionRequester;

/**
 * 拍照功能被点击
 */
class CameraClickListener implements View.OnClickListener {
    final ImagePickDialog owner;

    CameraClickListener(ImagePickDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        PermissionRequester.request(owner.activity, new PhotoPermissionCallback(this), owner.activity.getString(R.string.photo_permission_message), owner.permissions);
    }
}
