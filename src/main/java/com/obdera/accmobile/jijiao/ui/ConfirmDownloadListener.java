/*
 * Confirm-button handler for the CourseDialog that VideoLongClickListener opens for a video. It
 * closes the dialog, then asks the owning VideoActivity to download that video and refresh its
 * chapter list.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.course.ui.widget.CourseDialog;
import com.obdera.accmobile.download2.VideoCacheManager;

class ConfirmDownloadListener implements View.OnClickListener {
    final VideoLongClickListener owner;
    final CourseDialog dialog;
    final Video video;

    ConfirmDownloadListener(VideoLongClickListener owner, CourseDialog dialog, Video video) {
        this.owner = owner;
        this.dialog = dialog;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.cancel();
        // Runs before getDownloadIndex so that the index read next has been set up for this video.
        VideoCacheManager.ensureDownloadIndex(video);
        if (DownloadManager.sharedInstance.containsTask(video.getDownloadIndex())) {
            // Only indexes that DownloadManager already holds a task for are recorded as selected.
            owner.activity.curSelectedVideoID.add(video.getDownloadIndex());
        }
        owner.activity.startDownload(video);
        owner.activity.updateChapterList();
    }
}
