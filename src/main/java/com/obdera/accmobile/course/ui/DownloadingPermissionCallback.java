/*
 * Permission callback for downloading a single Video, kept in a field so that a later grant starts
 * that exact video. On grant, a failed checkSdCard stops before doDownloadVideo and
 * resetPermissionFlag; otherwise the video downloads and the flag is reset. Denial only shows a
 * toast.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

/** 单个视频下载的权限回调 */
class DownloadingPermissionCallback implements PermissionCallback {
    final DownloadingActivity activity;
    final Video video;

    DownloadingPermissionCallback(DownloadingActivity activity, Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onGranted() {
        if (!DownloadManager.sharedInstance.checkSdCard()) {
            return;
        }
        activity.doDownloadVideo(video);
        activity.resetPermissionFlag();
    }

    @Override
    public void onDenied() {
        ToastUtils.show(activity.getBaseContext(), R.string.video_download_permission);
    }
}
