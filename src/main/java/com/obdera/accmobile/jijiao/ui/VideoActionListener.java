/*
 * Handles the action button of a video row in VideoActivity. Free mode shows a dialog; otherwise
 * the video's download status decides between playing, stopping its task or starting a download,
 * and then the chapter list is refreshed.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.adapter5.VideoAdapter;
import com.obdera.accmobile.download2.VideoCacheManager;
import com.obdera.accmobile.jijiao.entity.Video;

class VideoActionListener implements VideoAdapter.VideoSelectListener {
    final VideoActivity activity;

    VideoActionListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onVideoSelected(Video video) {
        if (this.activity.isFree) {
            this.activity.showNoTrialDialog();
            return;
        }
        this.activity.dismissPopup();
        VideoCacheManager.ensureDownloadIndex(video);
        // Status 1 plays, 2 stops the running download task, and any other value, such as 0,
        // starts a download.
        if (video.getDownloadStatus() == 1) {
            this.activity.startPlayer(AppPreferences.getInstance().getMediaCheck(), video.getChapterID(), video.getVideoID());
        } else if (2 == video.getDownloadStatus()) {
            DownloadManager.sharedInstance.stopTask(video);
        } else {
            this.activity.downloadVideo(video);
        }
        this.activity.updateChapterList();
    }
}
