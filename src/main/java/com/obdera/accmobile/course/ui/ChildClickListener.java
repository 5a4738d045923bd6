/*
 * Handles taps on a video row in DownloadEndActivity's expandable list. The tapped video is found
 * by group and child position, and the activity's courseware and that video are written into the
 * RePlayStudyRecordInfo singleton and CwarePlayer's last-video record. In edit mode the tap
 * toggles the video's checked flag, keeping the parent part's flag and the activity's
 * selectedCount in step. Otherwise the video is played, opened through PlayerLauncher, or passed
 * to shareCourse, chosen by its back type and the courseware's special flag. The method returns
 * true on every path, so the list treats the click as consumed.
 */
package com.obdera.accmobile.course.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.live.playback.CwarePlayer;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.accmobile.app.common.SessionFacade;

import java.util.List;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final DownloadEndActivity activity;

    ChildClickListener(DownloadEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        EventTracker.logChildClick(this, parent, v, groupPosition, childPosition, id);
        // The cast assumes videoParts holds a VideoPart at each group position; a null entry
        // returns before anything is recorded.
        VideoPart videoPart = (VideoPart) activity.videoParts.get(groupPosition);
        if (null == videoPart) {
            return true;
        }
        List<Video> videos = videoPart.getVideoList();
        Video video = videos.get(childPosition);
        // Recording happens before the mode branch, so it also runs when the tap only toggles a
        // checkbox.
        RePlayStudyRecordInfo.getInstence().setCware(activity.cware);
        RePlayStudyRecordInfo.getInstence().setVideo(video);
        RePlayStudyRecordInfo.getInstence().setEduSubjectID(activity.cware.getEduSubjectID());
        CwarePlayer.recordLastVideo(video.getVideoID(), activity.cware.getCwareID());
        if (activity.editMode) {
            // 选中/非选中
            if (!video.isChecked()) {
                // 设为选中
                video.setChecked(true);
                activity.selectedCount = activity.selectedCount + 1;
                // The part is first marked checked, then the loop clears it at the first unchecked
                // sibling. For example, with 3 videos of which 2 are now checked, the part ends up
                // unchecked.
                videoPart.setChecked(true);
                // 若单元下所有子节点都选中，则重置单元状态为选中
                for (Video subVideo : videos) {
                    if (!subVideo.isChecked()) {
                        videoPart.setChecked(false);
                        break;
                    }
                }
            } else {
                // 设为非选中
                video.setChecked(false);
                activity.selectedCount = activity.selectedCount - 1;
                // Unchecking any one video always unchecks its part, because the part can no
                // longer have every child selected.
                videoPart.setChecked(false);
            }

            // The selection UI is redrawn only after both the flags and the counter have changed.
            activity.refreshSelectionUi();
        } else if (TextUtils.equals(video.getBackType(), "1")) {
            // A back type of "1" sets the session's first-launch flag before handing the video to
            // CwarePlayer.
            SessionFacade.setFirstLaunch(true);
            CwarePlayer.play((Context) activity, video);
        } else if (activity.cware.getSpecialFlag() == 4 || activity.cware.getSpecialFlag() == 7) {
            if (null != activity.cware) {
                // Courseware with special flag 4 or 7 opens the player with the courseware's own
                // fields plus this video's ID.
                PlayerLauncher.launchPlayer(activity, activity.cware.getCwID(), activity.cware.getCwareID(),
                        activity.cware.getCwareName(), activity.cware.getBoardid(), activity.cware.getCwareUrl(),
                        activity.cware.getMobileTitle(), activity.cware.getCwareImg(), activity.cware.getEduSubjectID(),
                        activity.cware.getEduSubjectName(), activity.cware.getSiteCourseid(), "", video.getVideoID(),
                        true);
            } else {
                EbookUtils.showCenterToast(activity, "downloadCware 为空，请联系客服");
            }

        } else {
            // Every other non-edit tap passes the video ID to the activity's shareCourse.
            activity.shareCourse(video.getVideoID());
        }
        return true;
    }
}
