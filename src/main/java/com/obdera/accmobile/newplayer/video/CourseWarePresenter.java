/*
 * Connects the courseware screen, CourseWareModel and the shared BizVideoPlayerManager singleton,
 * and handles the player's callbacks. initPlayer registers this presenter as the player's
 * callback, action and status listener; at play position 4 it also builds the play item itself and
 * starts playback through setPlayData. Each non-zero position change counts a play and records the
 * whole second, which saveLastPosition and onRestoreProgress use for bought courses. Most player
 * actions end as view calls, activity starts, or event bus posts such as refreshChapterVideo and
 * open_shopping.
 */
package com.obdera.accmobile.newplayer.video;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.permission.PlayerLauncher;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.hlsplayer.activity.TeacherAppiresActivity;
import com.obdera.accmobile.hlsplayer.entity.PointPlay;
import com.obdera.accmobile.newplayer.base.BasePresenter;
import com.obdera.accmobile.util3.PlayerItemFactory;
import com.obdera.accmobile.playdata.timing.TimeConverter;
import com.obdera.accmobile.playdata.timing.TimeNodeStore;
import com.obdera.dlbizplayer.base.PlayerCallback;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlbizplayer.video.PlayerActionListener;
import com.obdera.dlbizplayer.video.chapter.ChapterDialog;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.briderix.base.BasePlayerController;
import com.obdera.briderix.base.BaseVideoPlayerViewHelp;
import com.obdera.briderix.domain.PlayerConfig;
import com.obdera.briderix.domain.PlayerItem;

import briderix.support.BrideRixLog;
import app.paper.callback.PaperListener;
import app.paper.model.TimeNode;
import app.download.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CourseWarePresenter extends
        BasePresenter<CourseWareView, CourseWareModel> implements
        PlayerCallback,
        CourseWarePlayerHook,
        PlayerActionListener,
        PlayerCallback.StatusListener {


    /**
     * Set by the first setPlayData once the chapter list step has run; resetPlayState does not
     * clear it.
     */
    private boolean playerReleased;
    /**
     * Whole seconds from the last non-zero onPositionChanged, so 65432 becomes 65; it is saved on
     * pause and used to restore progress.
     */
    private int lastPlaySecond;
    /**
     * Number of non-zero position callbacks since construction or the last resetPlayState.
     */
    private int playCount;

    @Override
    public void createModel() {
        model = new CourseWareModel();
    }

    @Override
    public void onPlayProgress(int currentTime) {
        if (view != null)
            view.showPlayProgress(currentTime);
    }

    @Override
    public void onPlayerIdle() {

    }

    @Override
    public void autoPlayForSeek() {

    }


    //initBizPlayerManager
    public void initPlayer(LifecycleRegistry lifecycleRegistry, BizVideoPlayerView videoPlayerView) {
        // Without the manager singleton nothing is wired. setPaperView needs the player view set
        // below, so it must be called after this method.
        if (BizVideoPlayerManager.getInstance() == null) {
            BrideRixLog.error("CourseWarePresenter", "initBizPlayerManager: mDlBizPlayerManager is null");
            return;
        }

        if (lifecycleRegistry != null) {
            // Adding the manager as an observer lets it follow the screen's lifecycle; a null
            // registry is only logged and wiring continues.
            lifecycleRegistry.addObserver(BizVideoPlayerManager.getInstance());
        } else {
            BrideRixLog.error("CourseWarePresenter", "initBizPlayerManager: mLifecycleRegistry is null!");
        }

        if (videoPlayerView != null) {
            // The callback is set before the view, and the config, which may be null, is applied
            // only if the view was accepted.
            BizVideoPlayerManager.getInstance().setPlayerCallback(this);
            BizVideoPlayerManager.getInstance().setPlayerView(videoPlayerView);
            if (BizVideoPlayerManager.getInstance().getPlayerView() != null) {
                PlayerConfig playerConfig =
                        CoursePlayerController.getInstance().getPlayerDomain();
                if (playerConfig != null) {
                    // 播放位置为 4 时不显示章节入口
                    playerConfig.setShowChapter(4 != CoursePlayerController.getInstance().getPlayPosition());
                }
                BizVideoPlayerManager.getInstance().getPlayerView().setPlayerViewItem(playerConfig);
            }
            //设置内部播放器回调侦听器
            BizVideoPlayerManager.getInstance().setActionListener(this);
            BizVideoPlayerManager.getInstance().setStatusListener(this);
            // The listeners are registered before this call, so callbacks triggered by setPlayData
            // reach this presenter.
            if (CoursePlayerController.getInstance().getPlayPosition() == 4) {
                loadCurrentVideo();
            }
        } else {
            BrideRixLog.error("CourseWarePresenter", "initBizPlayerManager: videoPlayerView == null");
        }
    }

    //setBizManagerPaperView
    public void setPaperView(Context context, DLPaperView paperView) {
        // Builds the listener list from the given paper view plus the player's own paper view when
        // it can create one, so paper events reach both.
        if (paperView == null) {
            BrideRixLog.warn("CourseWarePresenter", "setBizManagerPaperView: paperView == null");
            return;
        }

        if (BizVideoPlayerManager.getInstance() == null || BizVideoPlayerManager.getInstance().getPlayerView() == null) {
            return;
        }

        List<PaperListener> paperViews = new ArrayList<>();
        paperViews.add(paperView);

        DLPaperView playerPaperView = BizVideoPlayerManager.getInstance().getPlayerView().createPaperView(context);
        if (playerPaperView != null) {
            paperViews.add(playerPaperView);
        }

        BizVideoPlayerManager.getInstance().setPaperListeners(paperViews);
    }

    public void loadVideo(Video video) {
        Cware cware = CoursePlayerController.getInstance().getCware();
        loadCourseWare(cware, video);
    }

    public void loadCourseWare(Cware cware, Video firstVideo) {
        // Does nothing when the model has not been created.
        if (model == null) return;
        model.loadCourseWare(cware, firstVideo);
    }

    /**
     * Compares against getCurrentVideo, which is the model's first video. A different video gets
     * its play item's start position set to the point start before setPlay. For the same video it
     * seeks only when the current position lies outside the point: with a converted range of 30000
     * to 60000, 45000 stays put and 70000 seeks to 30000. With no current video the target is
     * simply played.
     */
    public void seekToPoint(PointPlay pointPlay) {
        Video targetVideo = pointPlay.video;
        if (targetVideo == null) return;
        if (view == null) return;
        VideoInfo currentVideo = getCurrentVideo();
        if (currentVideo != null) {
            if (!currentVideo.getVideoID().equals(targetVideo.getVideoID())) {
                PlayerItem targetPlayerItem = targetVideo.getPlayerItem();
                int position = TimeConverter.toMillis(pointPlay.timeStart);
                targetPlayerItem.setStartPosition(position);
                view.setPlay(targetVideo);
            } else {
                int position = BizVideoPlayerManager.getInstance().getCurrentPosition();
                int targetProgress = TimeConverter.toMillis(pointPlay.timeStart);
                if (!(position >= targetProgress
                        && position <= TimeConverter.toMillis(pointPlay.timeEnd))) {
                    BizVideoPlayerManager.getInstance().seekTo(targetProgress);
                }
            }
        } else {
            view.setPlay(targetVideo);
        }
    }

    public int getPlayCount() {
        return playCount;
    }


    //setPlayData
    public void setPlayData(PlayerItem playerItem) {
        // Logs and returns on null. The full play list comes from VideoDataManager with this item
        // selected, so that list must be filled first.
        if (playerItem == null) {
            BrideRixLog.warn("CourseWarePresenter", "setPlayData: playerItem == null");
            return;
        }

        BrideRixLog.debug("CourseWarePresenter", "setPlayData: playerItem --> " + playerItem.toString());

        // A bought course (the session's isFirstLaunch flag) resumes from its history.
        BizVideoPlayerManager.getInstance().setSeekToHistory(SessionFacade.isFirstLaunch());
        BizVideoPlayerManager.getInstance().setPlayList(VideoDataManager.getInstance().getPlayerItems(), playerItem);
        // Tells chapter lists to refresh for the new item; onVideoSwitched and onPlayComplete post
        // the same tag.
        EventBus.getDefault().post(playerItem, "refreshChapterVideo");

        releaseOnce();
    }

    private void releaseOnce() {
        // 只在第一次设置播放数据时执行
        if (!playerReleased) {
            // The flag is set even when there are no parts, so the chapter list is not pushed on
            // any later call.
            if (VideoDataManager.getInstance().getVideoParts() != null) {
                BizVideoPlayerManager.getInstance().setChapterList(VideoDataManager.getInstance().getVideoParts());
            }

            playerReleased = true;
        }
    }

    private void saveLastPosition() {
        // Only a bought course's position is kept; saveNextBeginTime also skips a position of zero.
        if (SessionFacade.isFirstLaunch()) {
            // The model also requires a signed-in user and a loaded courseware before it stores
            // the position.
            model.saveNextBeginTime(lastPlaySecond);
        }
    }

    public void saveLastPositionOnPause() {
        saveLastPosition();
    }

    public void reloadPointVideos() {
        if (model != null)
            model.reloadPointVideos();
    }

    public void resetPlayState() {
        // Clears the model's courseware, videos and time nodes, plus the play counter;
        // lastPlaySecond and the first-load flag are kept.
        if (model != null)
            model.release();
        playCount = 0;
    }

    public Video getCurrentVideo() {
        // Returns the first video loaded since the last release, not necessarily the one loaded
        // most recently.
        if (model != null)
            return model.getFirstVideo();
        return null;
    }


    @Override
    public void onPlayNext(PlayerItem item, int position) {
        // The payload and the tag are the same string. The chapter dialog, when the player view
        // has one, is refreshed after the post.
        EventBus.getDefault().post("createPlayer", "createPlayer");
        BizVideoPlayerView bizPlayerView = BizVideoPlayerManager.getInstance().getPlayerView();
        if (bizPlayerView != null && null != bizPlayerView.chapterPopup) {
            ChapterDialog chapterDialog = bizPlayerView.chapterPopup;
            if (null != chapterDialog) {
                chapterDialog.refresh();//刷新章节弹窗
            }
        }
    }


    //屏幕截屏
    @Override
    public void onScreenCapture(String imagePath) {
        // Only a CourseWareActivity view can host the request. On a grant the callback pauses
        // playback and opens the capture screen with this path; on a denial it shows the same
        // string used here as the rationale.
        if (view != null && view instanceof CourseWareActivity) {
            PermissionRequester.request((CourseWareActivity) view, new CourseWarePermissionCallback(this, imagePath),
                    ((CourseWareActivity) view).getString(R.string.str_local_nopermission_storage), storagePermissions);
        }
    }

    @Override
    public void onPositionChanged(int playPosition) {
        // The selected index and the point title update for every value, including 0. Only
        // non-zero positions count a play and set lastPlaySecond, through integer division by
        // 1000.
        CoursePlayerController.getInstance().setSelectedIndex(playPosition);
        showPointTitle(playPosition);

        if (playPosition == 0) return;
        playCount++;
        lastPlaySecond = playPosition / 1000;

    }

    @Override
    public void onRestoreProgress(PlayerItem item) {
        BaseVideoPlayerViewHelp playerViewHelp = BizVideoPlayerManager.getInstance().getPlayerView();
        // Only bought courses resume. The seek uses whole seconds, so 65 becomes 65000 and any
        // milliseconds recorded earlier are dropped.
        if (SessionFacade.isFirstLaunch() && playerViewHelp != null && item != null) {
            item.setStartPosition(lastPlaySecond * 1000);
            playerViewHelp.seekTo(lastPlaySecond * 1000);
        }
    }


    @Override
    public void onVideoSwitched() {
        // Posts the player's current item under refreshChapterVideo, and returns without a post
        // when there is no player view.
        if (BizVideoPlayerManager.getInstance().getPlayerView() == null) return;
        EventBus.getDefault().post(BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem(), "refreshChapterVideo");
    }

    @Override
    public void onPlayComplete() {
        if (BizVideoPlayerManager.getInstance().getPlayerView() == null) return;
        EventBus.getDefault().post(BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem(), "refreshChapterVideo");
    }

    @Override
    public void onPlayClicked(PlayerItem playerItem) {
        setPlayData(playerItem);
    }

    public void setMultiWindowShow(boolean entered) {
        if (BizVideoPlayerManager.getInstance().getPlayerView() == null) return;
        BizVideoPlayerManager.getInstance().getPlayerView().setMultiWidowShow(entered);
    }

    public void seekTo(int second) {
        BasePlayerController videoPlayer = BizVideoPlayerManager.getInstance().getPlayerView();
        if (null != videoPlayer) {
            int progress = TimeConverter.toMillis(second);
            videoPlayer.seekTo(progress);
        }

    }

    @Override
    public void onShowChapter(PlayerItem playerItem) {

    }

    //查看老师详情
    @Override
    public void onTeacherClick(PlayerItem playerItem) {
        // Opens the teacher page with the item's courseware ID under the coursewareID extra;
        // onEvaluate also arrives here.
        if (context == null || playerItem == null) return;
        Intent intent = new Intent(context, TeacherAppiresActivity.class);
        intent.putExtra("coursewareID", playerItem.getCoursewareId());
        context.startActivity(intent);
    }

    @Override
    public void onAskQuestion(PlayerItem playerItem) {

    }

    @Override
    public void onSwitchToAudio(PlayerItem playerItem) {
        // Needs an Activity context because the screen is finished after the launch. Any exception
        // while reading model.cware, which release sets to null, or while launching the audio
        // player is caught and shown as a toast, and finishing then stays unset.
        if (!(context instanceof Activity)) return;
        try {
            PlayerLauncher.startPlayerWithLastPosition(context,
                    model.cware.getCwID(),
                    model.cware.getCwareID(),
                    model.cware.getCwareName(),
                    model.cware.getBoardid(),
                    model.cware.getCwareUrl(),
                    model.cware.getMobileTitle(),
                    model.cware.getCwareImg(),
                    model.cware.getEduSubjectID(),
                    model.cware.getEduSubjectName(),
                    playerItem.getCoursewareId(),
                    CoursePlayerController.getInstance().getSubjectId(),
                    playerItem.getVideoId(),
                    model.cware.getTeacherName(),
                    SessionFacade.isFirstLaunch());
            finishing = true;
            ((Activity) context).finish();
        } catch (Exception e) {
            ToastUtil.show(context, "课件暂不支持音频播放");
        }
    }

    @Override
    public void onOpenShopping(PlayerItem playerItem) {
        // Posts true under open_shopping, while CourseWareShoppingCallback posts false under the
        // same tag.
        EventBus.getDefault().post(true, "open_shopping");
    }

    /** Evaluating opens the teacher's page, where the course is rated. */
    @Override
    public void onEvaluate(PlayerItem item) {
        onTeacherClick(item);
    }

    @Override
    public void onBuy(PlayerItem item) {
        onOpenShopping(item);
    }

    @Override
    public void onItemPlayed(PlayerItem playerItem) {
        onVideoSwitched();
    }

    @Override
    public void onItemOpened(PlayerItem playerItem) {
        onVideoSwitched();
    }

    @Override
    public void onNoteChanged(String content) {
    }

    private void loadCurrentVideo() {
        // Builds a one-item play list from the controller's first video, setting its courseware
        // URL from the courseware and passing the courseware name as the subject name argument.
        // The list is stored in VideoDataManager before setPlayData, which reads it. The first
        // video must be non-null whenever a courseware exists.
        Cware cware = CoursePlayerController.getInstance().getCware();
        if (cware == null) return;
        String eduSubjectID = cware.getEduSubjectID();
        String eduSubjectName = cware.getCwareName();

        Video currentVideo = CoursePlayerController.getInstance().getFirstVideo();
        currentVideo.setCwareUrl(cware.getCwareUrl());

        PlayerItem playerItem = PlayerItemFactory.createPlayerItem(
                eduSubjectID,
                SessionFacade.getOrgName(),
                currentVideo,
                eduSubjectName);
        currentVideo.setPlayerItem(playerItem);
        CoursePlayerController.getInstance().setCurrentVideo(currentVideo);//设定当前正在播放的Video

        List<PlayerItem> playerItems = new ArrayList<>();
        playerItems.add(playerItem);

        VideoDataManager.getInstance().setPlayerItems(playerItems);
        setPlayData(playerItem);
    }

    /**
     * Public flag that onSwitchToAudio sets just before it finishes the activity.
     */
    public boolean finishing = false;

    /**
     * Read and write external storage, requested before a screen capture.
     */
    private final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public void onTimeNodesLoaded(List<TimeNode> times) {
        // Turns the FAQ entry back on after CourseWareModel.loadCourseWare turned it off; the
        // model's release clears the stored nodes.
        CoursePlayerController.getInstance().setFaqEnabled(true);
        TimeNodeStore.getInstance().setTimeNodes(times);
    }

    @Override
    public void onShare(PlayerItem playerItem) {
        // Casts the context to an Activity and reads the share fields from the disID, shareID,
        // title and sharePic extras of the intent that started it.
        if (context == null) return;
        Intent intent = ((Activity) context).getIntent();
        if (intent == null) return;
        String disId = intent.getStringExtra("disID");
        String shareId = intent.getStringExtra("shareID");
        String name = intent.getStringExtra("title");
        String pic = intent.getStringExtra("sharePic");
        ShareHelper.shareHotVideo(context, disId, shareId, name, pic);
    }

    private void showPointTitle(int currentTime) {
        if (model != null && view != null) {
            // Passes the raw position; the model converts it and returns an empty ID when no point
            // covers it.
            String pointID = model.getPointIdAtTime(currentTime);
            view.showPointTitle(pointID);
        }
    }


}
