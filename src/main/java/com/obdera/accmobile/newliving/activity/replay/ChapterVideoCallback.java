/*
 * Reacts to video picks in the chapter list. A plain selection plays directly with a null rate.
 * onVideoSelected first queries the trace for that video, and PlaybackDialogCallback, which
 * carries the group and child positions, handles the result.
 */
package com.obdera.accmobile.newliving.activity.replay;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.live.callback.OnVideoSelectedListener;
import com.obdera.accmobile.live.playback.ReplayDataManager;

class ChapterVideoCallback implements OnVideoSelectedListener {
    final RePlayChapterActivity activity;

    ChapterVideoCallback(RePlayChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int parentPosition, int childPosition) {
        activity.playVideo(parentPosition, childPosition, null);
    }

    @Override
    public void onVideoSelected(int parentPosition, int childPosition, Video video) {
        // A null video stops here with a toast, so queryTrace is never called without one.
        if (video == null) {
            ToastUtil.showToast(activity, activity.getString(R.string.replay_video_empty));
            return;
        }
        // A new manager is created for each query.
        ReplayDataManager dataManager = new ReplayDataManager();
        dataManager.queryTrace(video.getCwareID(), video.getVideoID(),
                new PlaybackDialogCallback(this, parentPosition, childPosition));
    }
}
