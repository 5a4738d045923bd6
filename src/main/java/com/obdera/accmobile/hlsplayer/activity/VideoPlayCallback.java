/*
 * Decides what happens when a video is picked from the course paper list. On first launch any
 * video opens in the player. On later launches only videos with demotype "1" open directly, and
 * the rest show a prompt from the handout downloader.
 */
package com.obdera.accmobile.hlsplayer.activity;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.player.ResultCallback;
import com.obdera.accmobile.playertask.PlayerLauncher;

/**
 * 视频列表播放
 */

class VideoPlayCallback implements ResultCallback<Video> {

    final CoursePaperListActivity activity;

    VideoPlayCallback(CoursePaperListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(Video result) {
        if (SessionFacade.isFirstLaunch()) {
            PlayerLauncher.openCoursePaper(activity.activity, activity.cware, result);
        } else {
            // A demotype of "1" opens the video even on later launches; null or any other value
            // falls through to the session check below.
            if ("1".equals(result.getDemotype())) {
                PlayerLauncher.openCoursePaper(activity.activity, activity.cware, result);
            } else {
                if (SessionFacade.isSignedIn()) {
                    activity.handoutDownloader.showLoginPrompt();
                } else {
                    activity.handoutDownloader.showBuyPrompt("该视频暂不提供试听，购课之后才能使用");
                }
            }
        }
    }
}
