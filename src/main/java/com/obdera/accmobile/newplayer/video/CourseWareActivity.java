/*
 * Hosts the course video screen. It reads the courseware, course id and stop flag from the
 * launching intent, then shows a loading view while the shared CoursePlayerController loads the
 * course videos. ChapterViewCallback then swaps in the chapter panel and starts the player.
 * Playback work goes to the presenter from createPresenter, and EventBus subscribers route point
 * clicks, note positions, point refreshes and purchase requests to it or to the course screen.
 * Lifecycle hooks start and stop play-time tracking, save the position on stop, and report play
 * duration on destroy.
 */
package com.obdera.accmobile.newplayer.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;
import com.obdera.accmobile.hlsplayer.entity.PointPlay;
import com.obdera.accmobile.newplayer.base.AbstractBasePlayerActivity;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.playertask.PlayerTaskUtil;
import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;
import briderix.support.BrideRixLog;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 新版的视频播放界面
 */

public class CourseWareActivity extends AbstractBasePlayerActivity<CourseWarePresenter> implements CourseWareView {
    private final String TAG = "CourseWareActivity";
    @Bind(R.id.video_part_loading)
    protected PartLoadingView mPartLoadingView;
    @Bind(R.id.video_player_view)
    protected BizVideoPlayerView mVideoPlayerView;
    private ArrayList<View> viewList;
    @Bind(R.id.view_player_cover_bottom)
    protected FrameLayout mPlayerBottomView;
    private Cware mCware;
    private String eduSubjectId;
    private String eduSubjectName;
    private String courseId;
    /**
     * Set by ChapterViewCallback after the videos load; it is null before that and cleared in
     * onDestroy.
     */
    CourseWareChapterView chapterView;
    /**
     * Read from the isStop extra (false when absent); ChapterViewCallback passes it to the player
     * as the last-record flag.
     */
    public boolean stopped;

    @Override
    protected CourseWarePresenter createPresenter() {
        return new CourseWarePresenter();
    }

    @Override
    public void setupListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the cware extra is absent, eduSubjectId and eduSubjectName stay null and are
            // passed as null to CourseNavigator.openCourse in startShopping.
            mCware = (Cware) intent.getSerializableExtra("cware");
            if (mCware != null) {
                eduSubjectId = mCware.getEduSubjectID();
                eduSubjectName = mCware.getEduSubjectName();
            }

            courseId = intent.getStringExtra("courseid");
            stopped = intent.getBooleanExtra("isStop", false);
            // Initialises the shared controller singleton with this intent and activity, which
            // later calls such as getCware and getSubjectId read from.
            CoursePlayerController.getInstance().init(intent, this, 0);
        }
        // 关闭历史
        EventBus.getDefault().post(0, "close_his");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_player_layout;
    }

    @Override
    protected void loadData() {
        if (null != mVideoPlayerView)
            mVideoPlayerView.setBehaviorListener(new EmptyPlayerListener(this));
    }

    public int getCurrentPositionSeconds() {
        // Integer division truncates the player position, e.g. 65400 yields 65; returns 0 while
        // the player view is not bound.
        return mVideoPlayerView != null ? (mVideoPlayerView.getPosition() / 1000) : 0;
    }

    public void showLoading() {
        showOnly(mPartLoadingView);
    }

    @Override
    public void showPlayProgress(int progress) {
    }

    /**
     * 加载视频
     *
     * @param video
     */
    public void loadVideo(Video video) {
        if (presenter != null)
            presenter.loadVideo(video);
    }

    /**
     * 加载讲义试卷
     *
     * @param paperView
     */
    public void loadPaper(DLPaperView paperView) {
        if (presenter != null)
            presenter.setPaperView(this, paperView);
    }

    /**
     * 设置显示上次播放的时间
     *
     * @param isVisible
     */
    public void setLastRecordVisible(boolean isVisible) {
        if (null != mVideoPlayerView) {
            mVideoPlayerView.setShowLastRecord(isVisible);
        }
    }

    /**
     * 显示知识点信息
     *
     * @param title
     */
    @Override
    public void showPointTitle(String title) {
        EventBus.getDefault().post(title, "sync_point_position");
    }

    /**
     * 显示指定的view
     *
     * @param shows
     */
    void showOnly(View... shows) {
        // viewList is built in init(), so calls made before then do nothing.
        if (viewList == null) {
            return;
        }

        // Hides every tracked view first, then reveals only those passed in, so the others end up
        // INVISIBLE and still take layout space. Views outside viewList, such as the player, are
        // never touched.
        for (View view : viewList) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        for (View show : shows) {
            if (show != null) {
                show.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void init() {
        // Only the bottom container and the loading view take part in showOnly. The loading view
        // stays up until ChapterViewCallback switches to the bottom container.
        viewList = new ArrayList<>();
        viewList.add(mPlayerBottomView);
        viewList.add(mPartLoadingView);
        showLoading();
        CoursePlayerController.getInstance().loadCourseVideos(new ChapterViewCallback(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Lets the player relayout itself and the bottom container for the new orientation before
        // the framework's own handling runs.
        if (mVideoPlayerView != null)
            mVideoPlayerView.adjustForOrientation(newConfig, mVideoPlayerView, mPlayerBottomView);

        super.onConfigurationChanged(newConfig);
    }

    private void reportPlayDuration() {
        // The play count is sent with an "s" suffix, e.g. a count of 120 is reported as "120s".
        EventTracker.trackClick("点击-播放页面-有效播放时长", "时长", presenter.getPlayCount() + "s");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // 上报播放时间
            reportPlayDuration();
            // Play state is reset only after the duration report, so the report uses the count
            // gathered so far.
            presenter.resetPlayState();
        }
        if (!presenter.finishing)
            CoursePlayerController.getInstance().release();

        if (chapterView != null) {
            chapterView = null;
        }

    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (presenter != null) {
            presenter.setMultiWindowShow(isInMultiWindowMode);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking starts only for signed-in users, while onStop stops tracking in every case.
        if (SessionFacade.isSignedIn()) {
            //播放界面开始跟踪播放时间
            PlayerTaskUtil.getInstance().startTracking(this, SessionFacade.getOrgName());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != presenter) {
            // The last position is saved before tracking stops and the free-task check runs.
            presenter.saveLastPositionOnPause();
        }
        //播放界面停止跟踪播放时间
        PlayerTaskUtil.getInstance().stopTracking();
        PlayerTaskUtil.getInstance().checkAndSaveFreeTask(this);
    }

    /**
     * Receives PointPlay events posted under this tag and asks the presenter to seek to that
     * point.
     */
    @Subscriber(tag = "potin_click")
    public void playByPoint(PointPlay play) {
        if (presenter != null) {
            presenter.seekToPoint(play);
        }
    }

    @Override
    public void setPlay(Video video) {
        // A null video is only logged; current playback is left as it is.
        if (video == null) {
            BrideRixLog.debug(TAG, "setPlay: video == null");
            return;
        }
        // Video type "3" shows a toast saying the section has no video and returns without
        // touching playback.
        if ("3".equals(video.getVideoType())) {
            showToast("本小节没有视频，先看讲义吧");
            return;
        }
        if (presenter != null) {
            // Playback state is reset first. Then the courseware data for the controller's current
            // cware and this video is loaded, and finally the video's player item is handed to the
            // presenter.
            presenter.resetPlayState();
            presenter.loadCourseWare(CoursePlayerController.getInstance().getCware(), video);//加载视频pdf数据
            presenter.setPlayData(video.getPlayerItem());
        }

    }

    /**
     * Seeks to the position carried by a note sync event.
     */
    @Subscriber(tag = "sycn_position")
    public void syncPositionByNote(int position) {
        if (presenter != null) {
            presenter.seekTo(position);
        }
    }

    @Subscriber(tag = "refreshKnowledgePoint")
    private void refreshKnowledgePoint(boolean isRefresh) {
        if (null != presenter)
            presenter.reloadPointVideos();
    }

    @Subscriber(tag = "open_shopping")
    private void startShopping(boolean isStart) {
        // Opens the course screen with the stored course id, the controller's subject id and the
        // subject fields read from the cware. CourseWareChapterView posts this tag from both its
        // buy callback and its shopping icon.
        CourseNavigator.openCourse(this, courseId, CoursePlayerController.getInstance().getSubjectId(), eduSubjectId, eduSubjectName);
    }
}
