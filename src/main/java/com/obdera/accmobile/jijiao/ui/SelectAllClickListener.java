/*
 * Toggles select-all on the download screen. The selection is kept as string ids in the activity's
 * selectedIds. Each id joins a video's cwID and videoID, and the same key is used to add, remove
 * and check membership. After either direction, the activity's selection state, adapter and
 * selected count are refreshed.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.Video;

import java.util.ArrayList;

class SelectAllClickListener implements View.OnClickListener {

    final DownloadVideoActivity activity;

    SelectAllClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.resetPendingState();
        // A null list is replaced first, so the add and remove loops below have a list to work on.
        if (activity.selectedIds == null) {
            activity.selectedIds = new ArrayList<String>();
        }
        Video video = null;
        //已全选时取消全选，否则执行全选操作
        if (activity.isAllSelected) {
            if (activity.chapters != null) {
                for (int i = 0; i < activity.chapters.size(); i++) {
                    ArrayList<Video> videos = activity.chapters.get(i).getVideos();
                    if (videos != null) {
                        for (int j = 0; j < videos.size(); j++) {
                            video = (Video) videos.get(j);
                            // Only ids of videos found in chapters are removed; any other ids stay
                            // in the list.
                            activity.selectedIds.remove(video.getCwID() + video.getVideoID());
                        }
                    }
                }
            }
            activity.updateUnselectedState();
        } else {
            if (activity.chapters != null) {
                for (int i = 0; i < activity.chapters.size(); i++) {
                    ArrayList<Video> videos = activity.chapters.get(i).getVideos();
                    if (videos != null) {
                        for (int j = 0; j < videos.size(); j++) {
                            video = (Video) videos.get(j);
                            // The contains check keeps ids unique, so running select-all twice
                            // does not double the count. Example: cwID "12" and videoID "3" give
                            // the key "123".
                            if (!activity.selectedIds.contains(video.getCwID() + video.getVideoID())) {
                                activity.selectedIds.add(video.getCwID() + video.getVideoID());
                            }
                        }
                    }
                }
            }
            activity.updateAllSelectedState();
        }
        activity.refreshAdapter();
        activity.updateSelectedCount();
    }
}
