/*
 * Continues a pending download after a storage permission request, whatever the answer; a denial
 * only adds a toast first, shown while the owning popup still has a context.
 */
package com.obdera.accmobile.newplayer.video;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtil;
import com.obdera.dlpermison.permison.callback.PermissionCallback;

/**
 * 权限检测回调，无论是否授权都会继续处理 intent
 */
class CourseWareLaunchPermissionCallback implements PermissionCallback {

    final PlayerMenuPopup owner;
    final Intent intent;

    CourseWareLaunchPermissionCallback(PlayerMenuPopup owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void onDenied() {
        if (owner.context != null) {
            ToastUtil.show(owner.context,
                    owner.context.getString(R.string.str_download_nopermission_storage));
        }
        // The toast comes before the download call, and both branches start the download with the
        // intent captured at construction.
        owner.startDownload(intent);
    }

    @Override
    public void onGranted() {
        owner.startDownload(intent);
    }

}
