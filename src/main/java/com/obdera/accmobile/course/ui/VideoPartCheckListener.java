/*
 * Handles a tap on a part header in DownloadVideoActivity. It flips the part's checked flag,
 * applies the new state to status-0 videos in every part with the same part ID, adjusts
 * selectedCount to match, and then refreshes the selection UI.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.adapter.DownloadVideoListAdapter;

/**
 * 点击章节时切换其选中状态，并同步该章节下未下载视频的选中状态
 */
class VideoPartCheckListener implements DownloadVideoListAdapter.OnPartClickListener {
    final DownloadVideoActivity<?> activity;

    VideoPartCheckListener(final DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPartClick(VideoPart videoPart) {
        if (videoPart.isChecked()) {
            videoPart.setChecked(false);
            for (VideoPart vp : activity.videoParts) {
                // Matching by part ID rather than by reference updates every entry of videoParts
                // that carries the same ID; a null part ID would throw here.
                if (vp.getPartID().equals(videoPart.getPartID())) {
                    for (Video video : vp.getVideoList()) {
                        if (video.getDownloadStatus() == 0) {
                            video.setChecked(false);
                            activity.selectedCount--;
                        }
                    }
                }
            }
        } else {
            videoPart.setChecked(true);
            for (VideoPart vp : activity.videoParts) {
                if (vp.getPartID().equals(videoPart.getPartID())) {
                    for (Video video : vp.getVideoList()) {
                        // Checking skips videos that are already checked, so selectedCount grows
                        // only by the newly checked ones. Example: a part with three status-0
                        // videos, one already checked, adds 2.
                        if (video.getDownloadStatus() == 0 && !video.isChecked()) {
                            video.setChecked(true);
                            activity.selectedCount++;
                        }
                    }
                }
            }
        }

        activity.refreshSelectionUi();
    }
}
