/*
 * Handles taps on DownloadingActivity's flat items list, where Cware, VideoPart and Video entries
 * are interleaved and each entry belongs to the nearest entry of the level above it. Outside edit
 * mode only Video taps act, by stopping or starting that video's download. In edit mode a tap
 * flips the tapped entry's checked flag. One pass over the whole list then makes the other levels
 * agree, and updateCheckState refreshes the activity.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.util.ListUtil;

/** 课件/章节/视频点击：编辑模式下联动勾选，否则切换下载状态 */
class DownloadingItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DownloadingActivity activity;

    DownloadingItemClickListener(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position,
            long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // Positions outside 0 to size minus 1 are ignored, so the get below stays in range.
        if (position < 0 || position >= ListUtil.size(activity.items)) {
            return;
        }
        Object item = activity.items.get(position);
        if (item instanceof Cware) {
            Cware cware = (Cware) item;
            if (!activity.isEditMode) {
                return;
            }
            cware.setChecked(!cware.isChecked());

            Cware currentCware = null;
            VideoPart videoPart = null;

            // Downward pass: each VideoPart copies the most recent Cware above it, and each Video
            // copies the most recent VideoPart. Every part in the list is reset to its own Cware,
            // not only the parts under the tapped one. The list must open with a Cware, and each
            // Video must follow some VideoPart.
            for (int i = 0; i < activity.items.size(); i++) {
                Object it = activity.items.get(i);
                if (it instanceof Cware) {
                    currentCware = (Cware) it;
                } else if (it instanceof VideoPart) {
                    videoPart = (VideoPart) it;
                    if (currentCware.isChecked()) {
                        videoPart.setChecked(true);
                    } else {
                        videoPart.setChecked(false);
                    }
                } else if (it instanceof Video) {
                    Video video = (Video) it;
                    if (videoPart.isChecked()) {
                        video.setChecked(true);
                    } else {
                        video.setChecked(false);
                    }
                }
            }
        } else if (item instanceof VideoPart) {
            VideoPart videoPart = (VideoPart) item;
            if (!activity.isEditMode) {
                return;
            }
            videoPart.setChecked(!videoPart.isChecked());

            Cware cware = null;
            VideoPart currentPart = null;
            // Upward pass for parts: each Cware is first set checked, then cleared by any
            // following unchecked VideoPart with the same cwID. For example, parts P1 checked and
            // P2 unchecked leave their Cware unchecked. Videos copy their nearest VideoPart.
            for (int i = 0; i < activity.items.size(); i++) {
                Object it = activity.items.get(i);
                if (it instanceof Cware) {
                    cware = (Cware) it;
                    cware.setChecked(true);
                } else if (it instanceof VideoPart) {
                    currentPart = (VideoPart) it;
                    if (cware.getCwID().equals(currentPart.getCwID()) && !currentPart.isChecked()) {
                        cware.setChecked(false);
                    }
                } else if (it instanceof Video) {
                    Video video = (Video) it;
                    if (currentPart.isChecked()) {
                        video.setChecked(true);
                    } else {
                        video.setChecked(false);
                    }
                }
            }
        } else if (item instanceof Video) {
            Video selectVideoInfo = (Video) item;
            if (!activity.isEditMode) {
                // Outside edit mode the tap toggles the download. The media type is applied first;
                // an existing task whose status is not 4 is stopped, and any other video goes to
                // checkAndDownload.
                VideoDownloadUtils.updateMediaType(selectVideoInfo, activity.mediaType);
                app.download.DownloadIndex index = selectVideoInfo.getDownloadIndex();
                if (DownloadManager.sharedInstance.containsTask(index)
                        && selectVideoInfo.getDownloadStatus() != 4) {
                    DownloadManager.sharedInstance.stopTask(selectVideoInfo);
                    if (null != activity.adapter) {
                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                    activity.checkAndDownload(selectVideoInfo);
                }
                // The early return after message 100 skips updateCheckState, because no checked
                // flag was changed.
                activity.dataLoader.sendEmptyMessage(100);
                return;
            }

            selectVideoInfo.setChecked(!selectVideoInfo.isChecked());

            Cware cware = null;
            VideoPart videoPart = null;

            // Upward pass for videos: every Cware and VideoPart starts checked and is cleared by
            // any following unchecked Video with a matching cwID or chapterID. A part therefore
            // stays checked only if all its matching videos are checked.
            for (int i = 0; i < activity.items.size(); i++) {
                Object it = activity.items.get(i);
                if (it instanceof Cware) {
                    cware = (Cware) it;
                    cware.setChecked(true);
                } else if (it instanceof VideoPart) {
                    videoPart = (VideoPart) it;
                    videoPart.setChecked(true);
                } else if (it instanceof Video) {
                    Video video = (Video) it;
                    if (videoPart.getPartID().equals(video.getChapterID())
                            && !video.isChecked()) {
                        videoPart.setChecked(false);
                    }
                    if (cware.getCwID().equals(video.getCwID()) && !video.isChecked()) {
                        cware.setChecked(false);
                    }
                }
            }
        } else {
            return;
        }
        // Reached only in edit mode, after one of the three passes.
        activity.updateCheckState();
    }
}
