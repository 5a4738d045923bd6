/*
 * Restarts every Video in the DownloadingActivity's items that DownloadManager reports as stopped,
 * using the resolved download path and the activity's mediaType. Cware and VideoPart entries are
 * skipped.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;

/** 继续下载已停止的任务 */
class DownloadingRefreshRunnable implements Runnable {
    final DownloadingActivity activity;

    DownloadingRefreshRunnable(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.items.size(); i++) {
            Object object = activity.items.get(i);
            if (object instanceof Cware) {
                continue;
            } else if (object instanceof VideoPart) {
                continue;
            } else if (object instanceof Video) {
                Video video = (Video) object;
                if (DownloadManager.sharedInstance.isStopped(video)) {
                    VideoDownloadUtils.startVideoDownload(video,
                            app.media.DownloadPathResolver.getDownloadPath(), activity.mediaType);
                }
            }
        }
        // Message 100 redraws the list after the restarts. isLoading is cleared only at the very
        // end, after every video has been handled and the refresh has been queued.
        activity.dataLoader.sendEmptyMessage(100);
        activity.isLoading = false;
    }
}
