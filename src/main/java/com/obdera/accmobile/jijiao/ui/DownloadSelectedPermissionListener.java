package com.obdera.accmobile.jijiao.ui;

/**
 * Storage-permission answer before the selected videos are downloaded (see
 * DownloadPermissionCallback).
 */
class DownloadSelectedPermissionListener extends DownloadPermissionCallback {

    DownloadSelectedPermissionListener(DownloadVideoActivity activity) {
        super(activity);
    }
}
