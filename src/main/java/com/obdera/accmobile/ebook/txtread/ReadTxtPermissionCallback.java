/*
 * Handles the storage permission result for the reader: a denial shows a toast, and a grant closes
 * the reader only after the SD card check passes.
 */
package com.obdera.accmobile.ebook.txtread;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

/**
 * 权限请求回调
 */
class ReadTxtPermissionCallback implements PermissionCallback {

    private final ReadTxtActivity activity;

    ReadTxtPermissionCallback(ReadTxtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied() {
        ToastUtils.showToast(activity.getBaseContext(), R.string.storage_permission_denied);
    }

    @Override
    public void onPermissionGranted() {
        // SD卡检查未通过时不继续
        boolean flag = DownloadManager.DownloadCleaner.checkSdCard();
        // A failed SD card check stops here and leaves the reader open.
        if (!flag) return;

        activity.closeReader();
    }

}
