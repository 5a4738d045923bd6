/*
 * Deletes the checked entries from the DownloadingActivity's items, zeroes checkedCount and
 * reloads the list. It then queues message 101 so that the check state and empty view are redrawn.
 */
package com.obdera.accmobile.course.ui;

import android.app.ProgressDialog;

import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;

/** 删除选中的下载任务 */
class StopDownloadRunnable implements Runnable {
    final DownloadingActivity activity;
    final ProgressDialog dialog;

    StopDownloadRunnable(DownloadingActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        VideoDownloadUtils.removeCheckedVideos(activity.items);
        activity.checkedCount = 0;
        activity.reloadItems();
        activity.dataLoader.sendEmptyMessage(101);
        // A failure while cancelling the dialog is printed and swallowed, so isDeleting and
        // allChecked are still reset below.
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.isDeleting = false;
        activity.allChecked = false;
    }
}
