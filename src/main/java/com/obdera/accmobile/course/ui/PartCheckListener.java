/*
 * Handles a chapter tap on the download-complete screen. It flips the chapter's checked state,
 * sets every video of each matching chapter to the same state, keeps the activity's selectedCount
 * in step and refreshes the selection UI.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.adapter.DownloadVideoAdapter;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;

/**
 * 下载完成界面章节被选中事件
 */
class PartCheckListener implements DownloadVideoAdapter.OnPartClickListener {
    /** 主页面*/
    final DownloadEndActivity activity;

    PartCheckListener(DownloadEndActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles a chapter together with all of its videos, in every entry of videoParts with the
     * same part ID. selectedCount moves by one per video whose state changes.
     */
    @Override
    public void onPartClick(final VideoPart part) {
        // The direction comes from the clicked part's current state. Only that part object's flag
        // changes; other entries with the same ID keep their own.
        if (part.isChecked()) {
            part.setChecked(false);
            //更新列表中该章节对应的所有课程选择状态
            for (VideoPart courseViewPart : activity.videoParts) {
                if (courseViewPart.getPartID().equals(part.getPartID())) {
                    for (Video video : courseViewPart.getVideoList()) {
                        // Videos already in the target state are skipped, so selectedCount stays
                        // equal to the number of checked videos. Example: with 3 videos and 1
                        // checked, checking the chapter adds 2.
                        if (!video.isChecked()) continue;
                        video.setChecked(false);
                        activity.selectedCount--;
                    }
                }
            }

        } else {
            part.setChecked(true);
            //更新列表中该章节对应的所有课程选择状态
            for (VideoPart courseViewPart : activity.videoParts) {
                if (courseViewPart.getPartID().equals(part.getPartID())) {
                    for (Video video : courseViewPart.getVideoList()) {
                        if (video.isChecked()) continue;
                        video.setChecked(true);
                        activity.selectedCount++;
                    }
                }
            }
        }
        activity.refreshSelectionUi();
    }
}
