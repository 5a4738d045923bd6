package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.entity.VideoChapter;

/**
 * Select-all button of the download screen's edit mode: selects every video, or clears the
 * selection when all are selected.
 */
class DownloadVideoSelectAllClickListener implements View.OnClickListener {
    final DownloadVideoActivity activity;

    DownloadVideoSelectAllClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.resetPendingState();
        activity.selectedKeys.clear();
        if (activity.selectAll) {
            activity.deselectAllItems();
        } else {
            if (activity.chapters != null) {
                for (VideoChapter chapter : activity.chapters) {
                    if (chapter.getVideos() == null) {
                        continue;
                    }
                    for (Video video : chapter.getVideos()) {
                        // The same key the list and the download queue use: cwID then videoID.
                        activity.selectedKeys.add(video.getCwID() + video.getVideoID());
                    }
                }
            }
            activity.selectAllItems();
        }
        activity.refreshList();
        activity.updateButtonLabels();
    }
}
