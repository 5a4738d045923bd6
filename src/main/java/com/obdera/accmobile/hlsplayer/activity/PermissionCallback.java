/*
 * Receives the permission result for downloading one handout. A denial shows a toast. A grant
 * passes the bean to activity.startHandoutActivity, unless
 * DownloadManager.DownloadCleaner.canDownload() returns false, in which case nothing happens.
 */
package com.obdera.accmobile.hlsplayer.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;
import com.obdera.dlpermison.permison.callback.PermissionListener;
import com.obdera.framework.util.ToastUtils;

class PermissionCallback implements PermissionListener {

    final HandoutDownloadBean bean;
    final CourseDownloadHandoutsActivity activity;

    PermissionCallback(CourseDownloadHandoutsActivity activity, HandoutDownloadBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onDenied() {
        ToastUtils.showRes(activity.getBaseContext(), R.string.sd_permission_fail);
    }

    @Override
    public void onGranted() {
        if (!DownloadManager.DownloadCleaner.canDownload()) return;
        activity.startHandoutActivity(bean);
    }

}
