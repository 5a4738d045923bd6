/*
 * Toggles select-all on ReDownloadVideoActivity. When all are checked, it unchecks every part and
 * every video with download status 0. Otherwise it checks each status-0 video except a replay that
 * has no download URL yet, and counts them in checkedCount. In both cases the button image flips
 * and updateSelectionUi runs.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.framework.util.ToastUtils;

class SelectAllClickListener implements View.OnClickListener {
    final ReDownloadVideoActivity<?> activity;

    SelectAllClickListener(final ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打点
        EventTracker.onClick(v);
        activity.resetPendingFlag();
        if (activity.allChecked) {
            activity.checkedCount = 0;
            for (VideoPart videoPart : activity.videoParts) {
                videoPart.setChecked(false);
                for (Video video : videoPart.getVideoList()) {
                    if (video.getDownloadStatus() == 0) {
                        video.setChecked(false);
                    }
                }
            }
            activity.allChecked = false;
            activity.selectAllButton.setImageResource(R.drawable.all_checkbox_down);
        } else {

            // checkedCount is rebuilt from zero by the counting loop below.
            activity.checkedCount = 0;
            // 存在暂时不能下载的视频时给出提示
            boolean liveWare = false;
            for (VideoPart videoPart : activity.videoParts) {
                for (Video video : videoPart.getVideoList()) {
                    // A video is blocked when backType is set and not "0" and liveDownUrl is null
                    // or empty. Finding one shows a single toast. The break leaves only the inner
                    // loop, so the other parts are still scanned.
                    if (!(video.getBackType() == null || "0".equals(video.getBackType()))
                            && (video.getLiveDownUrl() == null || "".equals(video.getLiveDownUrl()))) {
                        liveWare = true;
                        break;
                    }
                }
            }
            if (liveWare) {
                ToastUtils.showShort(activity.context, R.string.live_download_remind);
            }
            for (VideoPart videoPart : activity.videoParts) {
                for (Video video : videoPart.getVideoList()) {
                    if (video.getDownloadStatus() == 0) {
                        // This is the negation of the blocked test above. Example: backType "1"
                        // with a non-empty liveDownUrl is checked, backType "1" with an empty URL
                        // is skipped, and a null backType always qualifies.
                        if ((video.getBackType() == null || "0".equals(video.getBackType()))
                                || (video.getLiveDownUrl() != null && !"".equals(video.getLiveDownUrl()))) {
                            video.setChecked(true);
                            // A part is marked checked as soon as one of its videos is, even if
                            // others stay unchecked.
                            videoPart.setChecked(true);
                            activity.checkedCount++;
                        }
                    }
                }
            }

            activity.allChecked = true;
            activity.selectAllButton.setImageResource(R.drawable.all_checkbox_up);

        }
        activity.updateSelectionUi();

    }
}
