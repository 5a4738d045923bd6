/*
 * Once course videos finish loading, this builds the chapter panel inside the activity's bottom
 * container. It then shows only that container and hands the lifecycle and player view to the
 * presenter.
 */
package com.obdera.accmobile.newplayer.video;

import com.obdera.accmobile.player.CompletionCallback;

/**
* 视频列表返回回调
*/
class ChapterViewCallback implements CompletionCallback {
    final CourseWareActivity activity;

    ChapterViewCallback(CourseWareActivity courseWareActivity) {
        activity = courseWareActivity;
    }

    @Override
    public void onFinished() {
        activity.chapterView = new CourseWareChapterView(
                activity, activity.getSupportFragmentManager());
        activity.mPlayerBottomView.addView(activity.chapterView);
        activity.showOnly(activity.mPlayerBottomView);
        // The last-record hint appears only when the launching intent carried isStop set to true.
        activity.mVideoPlayerView.setShowLastRecord(activity.stopped);
        activity.presenter.initPlayer(activity.mLifecycleRegistry, activity.mVideoPlayerView);
    }
}
