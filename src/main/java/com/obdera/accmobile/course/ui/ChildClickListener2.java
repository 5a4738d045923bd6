/*
 * Handles taps on a video row in the redownload list. It toggles the video's checked flag, keeps
 * the activity's running checkedCount and the part's checked flag in step, then asks the activity
 * to redraw the selection bar. It reads and writes ReDownloadVideoActivity's videoParts and
 * checkedCount directly, so the group and child positions must index into that same list.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class ChildClickListener2 implements ExpandableListView.OnChildClickListener {

    final ReDownloadVideoActivity<?> activity;

    ChildClickListener2(ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        EventTracker.logChildClick(this, parent, v, groupPosition, childPosition, id);
        // 点击每个选择按钮
        VideoPart videoPart = activity.videoParts.get(groupPosition);
        List<Video> list = videoPart.getVideoList();

        Video video = list.get(childPosition);
        // A replay video (backType set and not "0") with no liveDownUrl cannot be downloaded. A
        // toast is shown and the click is consumed without changing any selection, which matches
        // the downloadable test in updateSelectionUi.
        if (video.getBackType() != null && !"0".equals(video.getBackType()) && (video.getLiveDownUrl() == null || "".equals(video.getLiveDownUrl()))) {
            ToastUtils.showMessage(activity.context, R.string.cannot_download_back);
            return true;
        }

        if (!video.isChecked()) {
            // Only videos whose download status is 0 can be selected or unselected. Other videos
            // leave the counts untouched, so checkedCount counts only status-0 videos.
            if (video.getDownloadStatus() == 0) {
                video.setChecked(true);
                activity.checkedCount++;
                // The part is marked checked first and cleared again if any video in it is still
                // unchecked, so it ends checked only when every video is checked. For example, a
                // part with 3 videos and 2 checked stays unchecked.
                videoPart.setChecked(true);
                boolean flag = false;
                for (Video video2 : list) {
                    if (!video2.isChecked()) {
                        flag = true;
                        break;
                    }
                }
                // 有未选中的视频时取消单元的选中状态
                if (flag) {
                    videoPart.setChecked(false);
                }
            }
        } else {
            if (video.getDownloadStatus() == 0) {
                video.setChecked(false);
                activity.checkedCount--;
                // Unchecking any one video means the part can no longer be fully checked.
                videoPart.setChecked(false);
            }
        }

        activity.updateSelectionUi();

        // Returning true tells ExpandableListView that the click was handled.
        return true;
    }
}
