/*
 * Toggles one video's selection when a child row is tapped in DownloadVideoActivity's expandable
 * list, keeping selectedCount and the part's checked flag in step. A replay with no download URL
 * is refused with a toast, and the method returns before the UI refresh. Videos whose download
 * status is not 0 keep their state. Both exits return true, so the click counts as handled.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

/**
 * 视频下载选择监听
 */
class VideoChildClickListener implements ExpandableListView.OnChildClickListener {
    final DownloadVideoActivity<?> activity;

    VideoChildClickListener(final DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // 打点
        EventTracker.logChildClick(this, parent, v, groupPosition, childPosition, id);
        activity.finishRequest();
        VideoPart videoPart = activity.videoParts.get(groupPosition);
        List<Video> videoList = videoPart.getVideoList();
        Video video = videoList.get(childPosition);
        // Same blocked test as select-all: backType set and not "0", with liveDownUrl null or
        // empty.
        if (!(video.getBackType() == null || "0".equals(video.getBackType()))
                && (video.getLiveDownUrl() == null || "".equals(video
                .getLiveDownUrl()))) {
            ToastUtils.showShort(activity.context, "您要下载的文件正在制作中，暂不提供下载！");
            return true;
        }
        if (!video.isChecked()) {
            if (video.getDownloadStatus() == 0) {
                video.setChecked(true);
                activity.selectedCount++;
                videoPart.setChecked(true);
                // The part stays checked only if every video in it is now checked. One unchecked
                // sibling, including one that cannot be selected, clears it again.
                for (Video v1 : videoList) {
                    if (!v1.isChecked()) {
                        videoPart.setChecked(false);
                        break;
                    }
                }
            }
        } else {
            if (video.getDownloadStatus() == 0) {
                video.setChecked(false);
                activity.selectedCount--;
                // Unchecking any single video always unchecks its part.
                videoPart.setChecked(false);
            }
        }
        activity.refreshSelectionUi();
        return true;
    }
}
