/*
 * Opens the video and audio download screen after a permission request, whether it is granted or
 * denied; a denial also shows a toast first. The context is reached through the owning
 * MyStudyMenuListener's holder.
 */
package com.obdera.accmobile.mystudy;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.hlsplayer.activity.DownloadVideoAndAudioActivity;
import com.obdera.dlpermison.permison.callback.PermissionCallback;

class DownloadPermissionCallback implements PermissionCallback {
    final MyStudyMenuListener owner;

    DownloadPermissionCallback(MyStudyMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDenied() {
        // Both callbacks do nothing when the holder has no context.
        if (owner.holder.context != null) {
            ToastUtil.showToast(owner.holder.context, owner.holder.context.getString(R.string.ebook_download_permission_deny));
            owner.holder.context.startActivity(new Intent(owner.holder.context, DownloadVideoAndAudioActivity.class));
        }
    }

    @Override
    public void onGranted() {
        if (owner.holder.context != null) {
            owner.holder.context.startActivity(new Intent(owner.holder.context, DownloadVideoAndAudioActivity.class));
        }
    }
}
