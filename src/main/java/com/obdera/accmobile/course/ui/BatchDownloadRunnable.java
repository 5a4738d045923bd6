/*
 * Scans the DownloadingActivity's mixed items list and skips the Cware and VideoPart entries. It
 * collects every Video that DownloadManager reports as downloading and pauses them all in one
 * pauseTasks call.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.util.ListUtil;

import java.util.ArrayList;

/** 批量暂停正在下载的任务 */
class BatchDownloadRunnable implements Runnable {
    final DownloadingActivity activity;

    BatchDownloadRunnable(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<app.download.DownloadFile> videos = new ArrayList<>();
        for (int i = 0; i < activity.items.size(); i++) {
            Object object = activity.items.get(i);
            if (object instanceof Cware) {
                continue;
            } else if (object instanceof VideoPart) {
                continue;
            } else if (object instanceof Video) {
                Video video = (Video) object;
                if (DownloadManager.sharedInstance.isDownloading(video)) {
                    videos.add(video);
                }
            }
        }
        // The pause call is skipped when nothing is downloading, but the refresh message below is
        // sent in every case.
        if (!ListUtil.isEmpty(videos)) {
            DownloadManager.sharedInstance.pauseTasks(videos);
        }
        // Message 100 is the case in DownloadingMessageHandler that redraws the adapter and
        // switches the action label between 全部暂停 and 全部开始.
        activity.dataLoader.sendEmptyMessage(100);
    }
}
