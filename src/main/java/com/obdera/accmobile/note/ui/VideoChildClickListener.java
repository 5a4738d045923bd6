/*
 * Toggles one video's selection when its row in the video cache screen's chapter list is tapped.
 * Only videos with download status 0 change, and each change moves checkedCount by one. Selecting
 * a video recomputes the chapter flag; deselecting one clears it. refreshCounts runs on every tap,
 * and the click is reported as handled.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;

import java.util.List;

class VideoChildClickListener implements ExpandableListView.OnChildClickListener {
    final VideoCacheFragment<?> fragment;

    VideoChildClickListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        EventTracker.logChildClick(this, parent, v, groupPosition,
                childPosition, id);
        // The group and child positions index the fragment's videoParts and that part's video list
        // directly.
        VideoPart videoPart = fragment.videoParts.get(groupPosition);
        List<Video> videos = videoPart.getVideoList();
        Video video = videos.get(childPosition);

        if (!video.isChecked()) {// 没有选中
            VideoCacheFragment.reportEventStatic(fragment, "列表勾选");
            // A tap on a video with a nonzero status changes no selection, though the counts are
            // still refreshed.
            if (video.getDownloadStatus() == 0) {
                video.setChecked(true);
                fragment.checkedCount++;
                // The chapter counts as checked only if every video in its list is checked
                // afterwards. For example, with 3 videos and 2 already checked, tapping the third
                // checks the chapter.
                videoPart.setChecked(true);
                for (Video item : videos) {// 选中该章
                    if (!item.isChecked()) {
                        videoPart.setChecked(false);
                        break;
                    }
                }
            }
        } else {
            if (video.getDownloadStatus() == 0) {
                video.setChecked(false);
                fragment.checkedCount--;
                // Removing any single video clears the chapter flag.
                videoPart.setChecked(false);
            }
        }

        fragment.refreshCounts();
        // Returning true marks the click as handled.
        return true;
    }
}
