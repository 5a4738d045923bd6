/*
 * Toggles the selection of every video that is not yet downloaded in DownloadVideoActivity. The
 * allSelected flag picks the direction, the checks and selectedCount are rebuilt from videoParts,
 * the button icon is swapped, and refreshSelectionUi redraws.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;

/** 全选 / 取消全选未下载的视频 */
class DownloadVideoSelectAllListener implements View.OnClickListener {
    final DownloadVideoActivity<?> activity;

    DownloadVideoSelectAllListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finishRequest();
        if (activity.allSelected) {
            // Deselecting resets selectedCount to 0 and unchecks every part. Only videos with
            // download status 0 are unchecked; the others keep their checked flag.
            activity.selectedCount = 0;
            for (VideoPart videoPart : activity.videoParts) {
                videoPart.setChecked(false);
                for (Video video : videoPart.getVideoList()) {
                    if (video.getDownloadStatus() == 0) {
                        video.setChecked(false);
                    }
                }
            }
            activity.allSelected = false;
            activity.selectAllButton.setImageResource(R.drawable.ic_download_unchecked);
        } else {
            // Selecting recounts from 0 and counts only status-0 videos. For example, parts
            // holding 3 and 2 such videos plus one video of another status give selectedCount 5;
            // every part is checked regardless.
            activity.selectedCount = 0;
            for (VideoPart videoPart : activity.videoParts) {
                videoPart.setChecked(true);
                for (Video video : videoPart.getVideoList()) {
                    if (video.getDownloadStatus() == 0) {
                        video.setChecked(true);
                        activity.selectedCount++;
                    }
                }
            }
            activity.allSelected = true;
            activity.selectAllButton.setImageResource(R.drawable.ic_download_checked);
        }
        activity.refreshSelectionUi();
    }
}
