/*
 * Handles a chapter tap on the re-download screen. It first warns once if the chapter holds videos
 * with a backType other than "0" and no live download URL. It then checks or unchecks the first
 * matching chapter in videoParts along with its eligible videos, adjusts the activity's
 * checkedCount, and updates the selection UI.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter.DownloadVideoListAdapter;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

/**
 * 重新下载首页，章节被选中事件
 */
class ReDownloadPartListener implements DownloadVideoListAdapter.OnPartClickListener {
    final ReDownloadVideoActivity<?> activity;

    ReDownloadPartListener(ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPartClick(final VideoPart part) {

        /**
         * 当点击直播的不支持时提示
         */
        boolean isTrue = true;
        List<Video> list = part.getVideoList();
        // A null backType counts like "0". The toast is shown at most once per tap, on both
        // checking and unchecking.
        for (Video item : list) {
            if (item.getBackType() != null && !"0".equals(item.getBackType()))
                if (item.getLiveDownUrl() == null || "".equals(item.getLiveDownUrl())) {
                    if (isTrue) {
                        ToastUtils.show(activity.context, R.string.mtips_tip13);
                        isTrue = false;
                    }
                }
        }

        // Unchecking stops at the first part with a matching ID. Only videos with download status
        // 0 that checking would have counted are cleared and counted down.
        if (part.isChecked()) {
            for (VideoPart courseViewPart : activity.videoParts) {
                // Null entries in videoParts are skipped.
                if (courseViewPart != null && courseViewPart.getPartID().equals(part.getPartID())) {
                    courseViewPart.setChecked(false);

                    //更新列表中该章节对应的所有课程选择状态
                    for (Video video : courseViewPart.getVideoList()) {
                        if (video.getDownloadStatus() == 0 && !(video.getBackType() != null && !"0".equals(video.getBackType())
                                && (video.getLiveDownUrl() == null || "".equals(video.getLiveDownUrl())))) { //未下载
                            video.setChecked(false);
                            activity.checkedCount--;
                        }
                    }
                    break;
                }
            }

        } else {
            // isUnit makes the loop stop after the first part with a matching ID, as break does in
            // the uncheck branch.
            boolean isUnit = false;
            for (VideoPart courseViewPart : activity.videoParts) {
                if (courseViewPart != null && courseViewPart.getPartID().equals(part.getPartID())) {
                    courseViewPart.setChecked(true);

                    //更新列表中该章节对应的所有课程选择状态
                    for (Video video : courseViewPart.getVideoList()) {
                        // Only videos with download status 0 that are not yet checked are added,
                        // and one with a non-"0" backType also needs a non-empty liveDownUrl.
                        // Example: A has status 0 and backType "0", B has status 0, backType "1"
                        // and an empty URL, and C has status 1. Checking the chapter checks only A
                        // and raises checkedCount by 1.
                        if (video.getDownloadStatus() == 0 && !video.isChecked()) { //未下载
                            if (video.getBackType() != null && !"0".equals(video.getBackType())) {
                                if (video.getLiveDownUrl() != null && !"".equals(video.getLiveDownUrl())) {
                                    video.setChecked(true);
                                    activity.checkedCount++;
                                }
                            } else {
                                video.setChecked(true);
                                activity.checkedCount++;
                            }
                        }
                    }
                    isUnit = true;
                }
                if (isUnit) {
                    break;
                }
            }
        }
        activity.updateSelectionUi();
    }
}
