/*
 * Carries on the video cache screen's download once storage permission is granted. It checks for
 * an SD card, marks the fragment as waiting and shows a loading dialog that cannot be cancelled.
 * It then queues CancelTaskRunnable on the fragment's handler, which starts the download and
 * closes the dialog. A denial only shows a toast.
 */
package com.obdera.accmobile.note.ui;

import android.app.ProgressDialog;

import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

class CachePermissionCallback implements PermissionCallback {
    final VideoCacheFragment fragment;

    CachePermissionCallback(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        // 检查是否有sd卡
        if (!DownloadManager.sharedInstance.checkSdCard()) {
            // Without a card, this method shows nothing and starts nothing.
            return;
        }

        fragment.pendingDownload = true;

        final ProgressDialog dialog = LoadingDialogFactory.create(fragment.getActivity(),
                fragment.getString(R.string.note_opening_cacheview));
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting lets this call return with the dialog already shown; the runnable clears
        // pendingDownload when it runs.
        fragment.messageHandler.post(new CancelTaskRunnable(this, dialog));
    }

    @Override
    public void onPermissionDenied() {
        ToastUtils.showToast(fragment.getContext(), R.string.note_permission_denied);
    }
}
