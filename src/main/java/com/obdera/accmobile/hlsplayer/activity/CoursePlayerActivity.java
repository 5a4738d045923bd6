/*
 * Plays the videos of one courseware inside the shared class player screen, pairing each video
 * with its lecture notes ("paper"), its note points and the chapter list, and storing and
 * uploading watch positions and task play time. Most actions arrive as tagged event-bus posts, so
 * the class registers on the bus in initData and unregisters in releaseResources. A video normally
 * goes through playOnline, then switchVideo (saved position, points, PlayerManager setup, chapter
 * sync, a new PaperView), then initPlayer (proxied file, encrypted local file, or online URL).
 * After that, the playerListener progress callbacks scroll the paper, highlight points and prepare
 * the next video. The state these steps share is cware, currentVideo, paperView, chapterPoints,
 * stopped and fromPointClick.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.stats.StatsUploader;
import com.obdera.accmobile.app.util.AppLog;
import com.obdera.accmobile.app.util.ErrorReporter;
import com.obdera.accmobile.app.statistics.StatisticsAgent;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.course.db.CourseCounter;
import com.obdera.accmobile.course.db.PlayRecordSaver;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.model.CwareInfo;
import com.obdera.accmobile.coursenew.net.task.ProgressTask;
import com.obdera.accmobile.coursenew.util.FlashUrlBuilder;
import com.obdera.accmobile.coursenew.util.ShopOpener;
import com.obdera.accmobile.coursenew.util.WatchProgressUpdater;
import com.obdera.accmobile.hlsplayer.core.PlayerListenerAdapter;
import com.obdera.accmobile.hlsplayer.core.PlayerManager;
import com.obdera.accmobile.hlsplayer.core.PlayerReadyListener;
import com.obdera.accmobile.hlsplayer.data.dao.LocalPositionStore;
import com.obdera.accmobile.hlsplayer.data.dao.NextVideoQuery;
import com.obdera.accmobile.hlsplayer.data.dao.PlayHistoryLoader;
import com.obdera.accmobile.hlsplayer.data.dao.RemotePositionStore;
import com.obdera.accmobile.hlsplayer.data.dao.VideoQuery;
import com.obdera.accmobile.hlsplayer.entity.NoteItem;
import com.obdera.accmobile.hlsplayer.entity.PaperSettings;
import com.obdera.accmobile.hlsplayer.entity.PointInfo;
import com.obdera.accmobile.hlsplayer.util.LocalVideoDecryptor;
import com.obdera.accmobile.hlsplayer.util.PaperFontSizer;
import com.obdera.accmobile.hlsplayer.util.PlayProgressReporter;
import com.obdera.accmobile.hlsplayer.util.PlayStatsReporter;
import com.obdera.accmobile.hlsplayer.util.PlayTimeTracker;
import com.obdera.accmobile.hlsplayer.util.PlayerDialogCallback;
import com.obdera.accmobile.hlsplayer.util.PositionResolver;
import com.obdera.accmobile.hlsplayer.view.DownloadDialogView;
import com.obdera.accmobile.hlsplayer.view.PlayStartView;
import com.obdera.accmobile.hlsplayer.view.ShopControlView;
import com.obdera.accmobile.hlsplayer.view.SwitchTabView;
import com.obdera.accmobile.login.event.LoginEvent;
import com.obdera.accmobile.login.helper.LoginHelper;
import com.obdera.accmobile.musicplayer.util.TabNavigator;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.personal.activity.SettingPlayMore;
import com.obdera.accmobile.personal.bean.TaskPlayTimeBean;
import com.obdera.accmobile.personal.db.TaskPlayTimeStore;
import com.obdera.accmobile.personal.net.api.ApiParams;
import com.obdera.accmobile.personal.net.api.ApiRequestFactory;
import com.obdera.accmobile.network.request.TaskRequest;
import com.obdera.accmobile.personal.util.ClickHelper;
import com.obdera.accmobile.personal.util.RequestCallback;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.accmobile.report.sdk.util.StringCheckUtil;
import com.obdera.classplayer.paper.PaperListener;
import com.obdera.classplayer.paper.PaperView;
import com.obdera.classplayer.player.activity.DLClassPlayerActivity;
import com.obdera.classplayer.player.listener.CompletionListener;
import com.obdera.classplayer.player.listener.PlayController;
import com.obdera.classplayer.player.task.LocalPlayTask;
import com.obdera.classroom.cwarepackage.util.PaperPathUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.model.PlayerEvent;
import com.obdera.player.config.PlayerConfig;
import com.obdera.player.listener.HistoryListener;
import com.obdera.player.playerui.ControllerListener;
import com.obdera.player.playerui.DLStartView;
import com.obdera.player.playerui.PlayerViewControllerListener;
import com.obdera.player.playerui.TipDialog;
import com.obdera.framework.util.NetworkUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CoursePlayerActivity extends DLClassPlayerActivity {

    /**
     * Control bar built in createControllerConfig; refreshOnResume updates its cart badge, and
     * releaseResources drops the reference.
     */
    private ShopControlView playerControls;
    /**
     * Start panel built in createStartView. It shows the "last studied" prompt while stopped,
     * hosts the current PaperView and carries the retry button.
     */
    private PlayStartView paperPanel;
    /**
     * Panel built in createViewListener that holds the paper/video switch, full-screen and next
     * buttons.
     */
    private SwitchTabView controlPanel;


    /**
     * Courseware read from the "cware" intent extra. Its ids key the saved positions, the paper,
     * the points and the next-video lookups, and onCreate finishes the activity when it is null.
     */
    private CwareInfo cware;
    private PaperView paperView;
    private String classId;
    private String className;
    private String courseId;
    /**
     * Note points of the current video, reloaded by switchVideo and loaded lazily by syncPoints
     * when still null.
     */
    private List<NoteItem> chapterPoints;
    private DownloadDialogView dialogView;


    /**
     * Counts onProgress callbacks; onDestroy reports the count with an "s" suffix.
     */
    private int playedSeconds;
    /**
     * From the "isMobilClass" extra. When empty, switchVideo registers the video by id alone;
     * otherwise it passes this flag along with the id.
     */
    private String mobileClassFlag;
    /**
     * While true, playOnline only shows the last-study prompt and waits for a tap on the panel
     * before switching and playing.
     */
    protected boolean stopped = false; // 是否暂停退出当前播放页面
    /**
     * Lesson count for the courseware, read in initViews and shown by the download dialog once the
     * player reports ready.
     */
    private int courseCount = 0;

    /**
     * Video most recently passed to switchVideo; progress, history, retry and next-video logic all
     * read it.
     */
    private Video currentVideo;
    /**
     * Set by playByPoint so that the next switchVideo keeps the point's start time as the last
     * position instead of loading the saved one; switchVideo clears it once used.
     */
    private boolean fromPointClick = false;


    /**
     * 上传任务播放时长，失败或无网络时暂存
     *
     * @param isFree     0：未购买 1：购买
     * @param taskFlag   任务标记
     * @param taskKey    任务键
     * @param taskNumber 播放时长（秒）
     */
    private void saveTaskData(final int isFree, int taskFlag, final String taskKey, int taskNumber) {
        try {
            // With a connection the count is uploaded; without one, the raw seconds are stored
            // under taskKey so onStop can retry later.
            if (NetworkUtil.isConnected(CoursePlayerActivity.this)) {

                int taskTimeStore = 0;
                // Only taskFlag 1 sends a count, in whole minutes. For example, taskNumber 150
                // gives 150 / 60 = 2, dropping the remaining 30 seconds. Any other flag sends 0.
                if (taskFlag == 1) {
                    taskTimeStore = taskNumber / 60;
                }
                AppLog.debug(">>>>saveDoTaskData taskPlayTime " + taskTimeStore);

                // Request fields: isFree and taskFlag from the arguments, a fixed taskType of "1",
                // and the minute count.
                ApiParams saveDowTaskDataParams = ApiParams
                        .SAVE_DO_TASK_DATA;
                saveDowTaskDataParams
                        .addParam("isFree", String.valueOf(isFree));
                saveDowTaskDataParams
                        .addParam("taskFlag", String.valueOf(taskFlag));
                saveDowTaskDataParams
                        .addParam("taskType", "1");
                saveDowTaskDataParams
                        .addParam("count", String.valueOf(taskTimeStore));
                // URL and POST parameters are both built by the factory from the same ApiParams
                // object.
                String apiURLSaveDowTaskData = new ApiRequestFactory().getInstance().getUrl(saveDowTaskDataParams);
                TaskRequest saveDoTaskDataRequest = new TaskRequest(
                        apiURLSaveDowTaskData, new ApiRequestFactory().getInstance().getParams(saveDowTaskDataParams));

                // Success removes the stored record so onStop does not send it again. Failure
                // stores the full seconds again, so the next attempt recomputes the minutes.
                saveDoTaskDataRequest.setCallback(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (taskKey != null) {
                            AppLog.info(">>>>接口成功 清楚存储的信息" + taskKey);
                            TaskPlayTimeStore.remove(taskKey);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        AppLog.info(">>>>接口失败 存储信息" + taskKey);
                        // The stored isFree is "1" or "0" from the current purchase state, which
                        // is the value onStop checks before resending under this key.
                        TaskPlayTimeStore.save(AppConfig.getUid(), taskKey, "1", AppConfig.isBuy() ? "1" : "0", String.valueOf(taskNumber));
                    }
                });
                saveDoTaskDataRequest.start();
            } else {
                AppLog.info(">>>>无网络 存储信息" + taskKey);
                TaskPlayTimeStore.save(AppConfig.getUid(), taskKey, "1", AppConfig.isBuy() ? "1" : "0", String.valueOf(taskNumber));
            }

        } catch (Exception e) {
            // Any exception thrown while building or starting the request is printed and
            // swallowed; nothing is stored in that case.
            e.printStackTrace();
        }
    }

    /**
     * 切换Video
     *
     * @param video
     */
    private void switchVideo(Video video) {

        // Pauses running playback before the player is pointed at another video.
        if (playerView != null && playerView.isPlaying()) {
            pause();
        }

        // 获取上次的播放位置
        if (fromPointClick) {
            // A point tap already set its start time through setLastPosition, so the saved
            // position must not overwrite it.
            fromPointClick = false;
        } else {
            loadLastPosition(video);
        }

        // Points of the new video, matched against playback time by syncPoints.
        chapterPoints = PlayHistoryLoader.loadPoints(video.getVideoID(), video.getChapterID(), cware.getCwareID());
        // 设置视频
        PlayerManager.getInstance().setVideo(video);
        // Regular courses register the video by id; mobile-class courses also pass the flag.
        if (TextUtils.isEmpty(mobileClassFlag)) {
            PlayerManager.getInstance().setVideoId(video.getVideoID());
        } else {
            PlayerManager.getInstance().setMobileClassVideo(video.getVideoID(), mobileClassFlag);
        }
        // Updated before the chapter and paper steps, so later progress and next-video lookups
        // work on the new video.
        currentVideo = video;
        // 同步章节列表位置

        try {
            // A failure here is printed only, so the paper still loads.
            syncChapterPosition(video);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 加载讲义信息
        loadPaper(video);
        // Refreshes the panel so it shows the newly attached PaperView.
        paperPanel.refresh();
    }

    /**
     * 播放闪存
     */
    private void playFlash(Video video) {
        // Online playback URL built from the video id, the courseware cwId and the fixed "flash_g"
        // argument.
        String flashUrl = FlashUrlBuilder.build(video.getVideoID(), cware.getCwId(), "flash_g");
        playVideo(flashUrl, video.getVideoName());
    }

    /**
     * 改变亮度
     */
    @Subscriber(tag = "EVENT_BUS_CHANGE_LIGHT")
    private void changLight(float light) {
        // Applies the posted value as this window's screen brightness. Android treats 0 to 1 as a
        // level and a negative value as the system default.
        WindowManager.LayoutParams vl = getWindow().getAttributes();
        vl.screenBrightness = light;
        getWindow().setAttributes(vl);
    }

    /**
     * 继续播放
     */
    @Subscriber(tag = "CONTINUE_PLAY")
    private void continuePlay(String message) {
        // Other messages posted under this tag are ignored.
        if ("CONTINUE_PLAY".equals(message)) {
            resumePlayback();
        }
    }

    /**
     * 加载讲义信息
     */
    private void loadPaper(Video video) {
        // A fresh PaperView is made per video; the old one is released here, and the last one is
        // released in releaseResources.
        if (paperView != null) {
            paperView.release();
        }
        paperView = new PaperView(this);
        // The paper is set up with the courseware ids and URL, the video id, its download path and
        // a storage path from PaperPathUtil, then loaded and colored from the saved player
        // setting.
        String videoPath = PaperPathUtil.getPath(this);
        paperView.init(cware.getCwId(), cware.getCwareID(), cware.getCwareUrl(), video.getVideoID(),
                video.getDownloadPath(), 0, videoPath);
        paperView.loadPaper();
        paperView.setTextColor(PlayerConfig.getInstance().getPaperTextColor());
        // Tapping a block in the paper looks up its start time in the time list and seeks there.
        // This is the reverse of seekPaper, which maps a time to a block.
        paperView.setBasePaperListener(new PaperListener() {

            @Override
            public void onDivClick(String startid) {
                int startTime = paperView.getTimelist().getTime(startid);
                seekTo(startTime);
            }
        });
        // The same instance is handed to PlayerManager and the start panel, so both must be
        // replaced whenever a new paper is built.
        PlayerManager.getInstance().setPaperView(paperView);
        paperPanel.setPaperView(paperView);

        // Tells other subscribers the paper for this video is loading.
        EventBus.getDefault().post(video, "load_paper");
    }

    private void initPlayer(Video video) {
        // Download status 1 plays from disk: proxied files through the proxy player, others
        // through encrypted-file playback. Any other status needs a network connection, and
        // without one an error event is posted.
        if (1 == video.getDownloadStatus()) {
            // 本地播放
            if (video.isProxy()) {
                Log.e("initPlayer", "本地代理播放");
                playProxiedFile(video.getDownloadPath(), video.getVideoName());
            } else {
                Log.e("initPlayer", "开始本地文件加密播放");
                playLocalFile(video.getDownloadPath(), video.getVideoName());
            }
        } else {

            if (NetworkUtil.isConnected(context)) {
                playFlash(video);
            } else {
                postErrorEvent(true, "请连接网络后重试");
            }
        }
    }


    private void trackButtonClick(String button, String mode) {

        // Builds the common statistics fields (page name, mode, tutorship id and name), then adds
        // the button name.
        Map<String, String> params = StatisticsAgent.buildParams("课程播放", mode, "",
                "", TutorshipInstanceBean.getInstance().getTutorshipId(),
                TutorshipInstanceBean.getInstance().getTutorshipName());
        params.put("按钮名称", button);
        StatisticsAgent.track("APP-点击-功能导航按钮", params);
    }

    /**
     * 获取上次播放位置，已购买取本地记录，否则取另一记录
     */
    private void loadLastPosition(Video video) {
        int time = 0;
        // Bought courses read the position from the local store keyed by cwId. Otherwise the
        // remote store keyed by cwareID is used. Either way, the seconds become the start position
        // through setLastPosition.
        if (AppConfig.isBuy()) {
            time = LocalPositionStore.getPosition(cware.getCwId(), video.getVideoID());
        } else {
            time = RemotePositionStore.getPosition(cware.getCwareID(), video.getVideoID());
        }

        setLastPosition(time);
    }

    /**
     * Entry point for playing a video, reached through the "play_onlien" tag, playNextVideo,
     * onRetry and point taps; publishers must post to this exact tag.
     */
    @Subscriber(tag = "play_onlien")
    private void playOnline(final Video video) {
        // Type "3" videos have no video stream, so an error event is posted and the current video
        // is left unchanged.
        if ("3".equals(video.getVideoType())) {
            postErrorEvent(false, "本小节没有视频，先看讲义吧");
            return;
        }

        if (stopped) {
            // Reads the saved position from the same stores as loadLastPosition, only to show it
            // as "last studied" text. The real switch and playback wait until the panel is tapped,
            // which also clears stopped.
            int time = 0;
            if (AppConfig.isBuy()) {
                time = LocalPositionStore.getPosition(cware.getCwId(), video.getVideoID());
            } else {
                time = RemotePositionStore.getPosition(cware.getCwareID(), video.getVideoID());
            }
            paperPanel.showLastStudy(video.getVideoName(), "上次学到：" + TimeUtil.formatTime(time));
            paperPanel.setClickPlayerListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    switchVideo(video);
                    // 开始播放
                    initPlayer(video);
                    stopped = false;
                    StatisticsAgent.trackValue("点击-播放页面-播放", "功能名称", "播放");
                }
            });
        } else {
            // switchVideo comes first so PlayerManager, the start position and the paper are set
            // before initPlayer starts playback.
            switchVideo(video);
            // 开始播放
            initPlayer(video);
        }
    }

    @Subscriber(tag = "open_shopping")
    private void startShopping(boolean fromFullScreen) {

        // The buy button passes true and toggles out of the current screen mode first; the
        // download dialog's buy action passes false.
        if (fromFullScreen) {
            orientationHelper.toggleScreen();
        }
        ShopOpener
                .open(this, courseId, PlayerManager.getInstance().getCwareId(), classId, className);
    }

    /**
     * 切换到音频播放并关闭当前页面
     */
    private void saveProgress() {
        // Opens the audio player for the same courseware and class, passing the current video id
        // or "" when there is none. It then pauses and closes this screen.
        if (cware != null) {
            TabNavigator.openAudioPlayer(context, cware.getCwareID(), cware.getCwId(), cware.getCwareName(),
                    cware.getTeacherName(), cware.getCwareUrl(), cware.getCwareImg(), cware.getEduSubjectId(),
                    classId, className, courseId, "", currentVideo != null ? currentVideo.getVideoID() : "", cware.getCwareType(),
                    AppConfig.isBuy());
        }
        pause();
        finish();
        System.gc();
    }


    /**
     * Playback callbacks from the base player; getPlayController hands this instance out, and the
     * history listener forwards saved history to onHistory.
     */
    private PlayController playerListener = new PlayController() {

        @Override
        public void onPlayNext() {
            playNextVideo();
        }

        @Override
        public void onProgress(int time) {
            // Each tick fans the time out to PlayerManager, the "sycn_paper" subscribers, paper
            // scrolling and point highlighting.
            playedSeconds += 1;
            PlayerManager.getInstance().updateProgress(time);
            EventBus.getDefault().post(time, "sycn_paper");

            seekPaper(time);
            syncPoints(time);

            // Preload hint near the end. For example, with duration 600 and time 592, remainTime
            // is 8, so loadVideo gets the next video's name and "8". At 600, remainTime is 0 and
            // nothing is sent. This runs on every tick inside the window.
            final int remainTime = getDuration() - time;
            // 视频结束前10秒 预加载下一个视频
            if ((remainTime > 0) && (remainTime <= 10)) {
                Video nextVideo = getNextVideo();
                if (nextVideo != null) {
                    loadVideo(nextVideo.getVideoName(), remainTime + "", true);
                } else {
                    loadVideo("", "", false);
                }
            }
        }

        @Override
        public void onHistory(PlaybackHistory history) {
            // History is always saved locally. It is uploaded only when logged in with a current
            // video and a position within the video length; for example, position 310 in a
            // 300-second video is not uploaded.
            if (history != null) {
                CoursePlayerActivity.this.saveHistory(history);
                if (AppConfig.isLogin() && currentVideo != null
                        && history.getPosition() <= currentVideo.getLength()) {
                    WatchProgressUpdater.upload(history, cware, currentVideo, classId);
                }
            }
        }

        @Override
        public void onCanceled() {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onRetry() {
            // Goes back through playOnline, so the stopped and video-type checks apply again.
            playOnline(PlayerManager.getInstance().getCurrentVideo());
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onStarted() {
            if (currentVideo != null) {
                PlayStatsReporter.reportStart(context, currentVideo.getVideoID(), cware.getCwId());
            }
        }

        @Override
        public void onContinue() {
            // Needs a connection. It marks the video not downloaded, resets the local task for its
            // videofile.mp4, decrypts the download again from offset 0, and then replays through
            // onRetry once decryption completes.
            if (NetworkUtil.isConnected(context)) {
                // 重新解密本地文件后重试
                String filePath = currentVideo.getDownloadPath()
                        + File.separator + "videofile.mp4";
                PlayRecordSaver.setDownloaded(false, cware.getCwareID(), currentVideo.getVideoID());
                LocalPlayTask.reset(filePath);
                LocalVideoDecryptor localVideoDecryptor = new LocalVideoDecryptor();
                localVideoDecryptor.decrypt(currentVideo, 0, context, new LocalVideoDecryptor.DecryptCallback() {

                    @Override
                    public void onComplete() {
                        onRetry();
                    }
                });
            } else {
                showToast("请连网修复");
            }
        }

        @Override
        public void onLocalPlayFailed() {
            // 本地播放失败重试
            if (currentVideo != null) {
                // Reconfigures the same video, then plays it from its HD URL. If that is empty it
                // falls back to the plain URL, and if both are empty it posts a retry error.
                switchVideo(currentVideo);
                String playUrl = currentVideo.getVideoHDUrl();
                if (StringCheckUtil.isEmpty(playUrl)) {
                    if (StringCheckUtil.isEmpty(currentVideo.getVideoUrl())) {
                        postErrorEvent(true, "播放地址为空，请点击重试");
                        return;
                    }
                    playUrl = currentVideo.getVideoUrl();
                    playDownloadedCourse(playUrl, currentVideo.getVideoName());
                } else {
                    playDownloadedCourse(playUrl, currentVideo.getVideoName());
                }
            }

        }
    };

    /**
     * Cart button handler, set on the control bar in createControllerConfig.
     */
    private View.OnClickListener shopClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ClickTracker.onClick(v);
            ClickHelper.openShopCart(context);
        }
    };

    @Override
    protected void initData() {

        // Reads the courseware, course id, mobile-class flag and initial stopped state. cware may
        // stay null, which onCreate handles.
        Intent intent = getIntent();

        if (null != intent) {
            cware = (CwareInfo) intent.getSerializableExtra("cware");
            courseId = intent.getStringExtra("courseid");
            mobileClassFlag = intent.getStringExtra("isMobilClass");

            stopped = intent.getBooleanExtra("isStop", false);

            if (cware != null) {
                classId = cware.getClassId();
                className = cware.getClassName();
            }

            // Hands the whole intent to PlayerManager for its own setup.
            PlayerManager.getInstance().init(intent, this, 0);
        }
        // Enables all @Subscriber methods here; releaseResources unregisters them.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(false, "notify_float_view");
        EventBus.getDefault().post(0, "close_his");// 关闭观看历史界面
    }


    public void seekPaper(int time) {
        if (paperView != null) {
            // Scrolls only when the time maps to a non-empty block other than the one shown.
            // Otherwise the paper's unchangedTicks counter grows by one, for example on each tick
            // spent inside the same block.
            String divid = paperView.getTimelist().getDivId(time);
            if (StringUtil.isNotEmpty(divid) && !divid.equals(paperView.getDivID())) {
                paperView.scrollToDiv(divid);
            } else {
                paperView.unchangedTicks++;
            }
        }
    }

    public void syncChapterPosition(Video video) {
        // Finds the video's index in PlayerManager's list and posts it with the id so the chapter
        // list can select the matching row.
        int currPosition = PositionResolver.indexOf(PlayerManager.getInstance().getVideos(), video.getVideoID());
        Bundle vd = new Bundle();
        vd.putInt("position", currPosition);
        vd.putString("videoID", video.getVideoID());

        EventBus.getDefault().post(vd, "sync_chapter_position");
    }

    @Override
    protected void setFullscreen(boolean fullscreen) {
        // Leaving full screen during normal playback refreshes the panel. While stopped, the
        // change is forwarded to the player view's controller instead.
        if (!fullscreen && !stopped) {
            paperPanel.refresh();
        }

        if (stopped && playerView != null) {
            playerView.getPlayerViewCotroller().onScreenChanged(fullscreen);
        }
    }

    @Override
    protected void refreshOnResume() {
        // Updates the cart badge each time the screen resumes.
        if (playerControls != null) {
            // 购物车
            ClickHelper.updateCartBadge(playerControls.cartView);

        }

        EventBus.getDefault().post(0, "set_video_or_mp4");

    }

    public void syncPoints(int time) {
        // Loads the points here when switchVideo has not yet set them.
        if (chapterPoints == null && currentVideo != null) {
            chapterPoints = PlayHistoryLoader.loadPoints(currentVideo.getVideoID(), currentVideo.getChapterID(), cware.getCwareID());
        }
        if (chapterPoints != null && chapterPoints.size() > 0) {
            for (int i = 0; i < chapterPoints.size(); i++) {
                NoteItem point = chapterPoints.get(i);
                if (point != null) {
                    String startId = point.getStartId();
                    String endId = point.getEndId();
                    int start = TimeUtil.toSeconds(startId);
                    int end = TimeUtil.toSeconds(endId);
                    // A point with a non-zero end matches inclusively: with start 60 and end 120,
                    // both 60 and 120 match. A zero end makes the point open-ended but strict, so
                    // 60 does not match and 61 does. Every matching point is posted, so
                    // overlapping points each fire.
                    if (end != 0) {
                        if (time >= start && time <= end) {
                            EventBus.getDefault().post(point.getPointId(),
                                    "sync_point_position");
                        }
                    } else {
                        if (time > start) {
                            EventBus.getDefault().post(point.getPointId(),
                                    "sync_point_position");
                        }
                    }
                }
            }
        }

    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    protected boolean isPortraitOnly() {
        // Returning false lets the full-screen button rotate the screen.
        return false;
    }

    @Subscriber(tag = "change_webhost")
    public void changePlayHost(String playHost) {
        // Needs a non-empty host and a current video. The saved position is reloaded first, so
        // playback on the new line resumes from it. Otherwise a toast is shown, including when the
        // host is set but no video is playing.
        if (!StringCheckUtil.isEmpty(playHost) && currentVideo != null) {
            // 获取上次的播放位置
            loadLastPosition(currentVideo);
            switchLine(playHost);
        } else {
            showToast("线路ip为空");
        }
    }


    @Subscriber(tag = "change_speed")
    public void changePlayer(int kernelType) {
        // kernelType is not read; switching needs the confirmation dialog, which closes this
        // screen.
        showSwitchPlayerDialog();
    }

    @Override
    protected boolean isOnlineMode() {
        return false;
    }


    /**
     * 创建页面
     */

    @Override
    protected ControllerListener createControllerConfig() {
        // Builds the control bar: live reporting, bought/trial mode chosen from the purchase
        // state, paper, audio, buy and cart buttons.
        playerControls = new ShopControlView(this);

        playerControls.liveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                PlayStatsReporter.report(context, 2);
            }
        });
        // 按购买状态切换按钮
        if (AppConfig.isBuy()) {
            playerControls.setBoughtMode();
        } else {
            playerControls.setTrialMode();
        }
        // 讲义按钮
        playerControls.paperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (paperPanel != null) {
                    paperPanel.showPaper();
                }
            }
        });
        playerControls.audioButton.setVisibility(View.VISIBLE);
        playerControls.audioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Goes straight to audio once the tip has been confirmed; otherwise the tip dialog
                // asks first and switches on confirm.
                if (PlayerConfig.getInstance().isTipConfirmed()) {
                    saveProgress();
                } else {

                    new TipDialog(CoursePlayerActivity.this) {

                        @Override
                        public void onConfirm() {
                            CoursePlayerActivity.this.saveProgress();
                        }
                    }.show(1);
                }

            }
        });

        playerControls.buyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                startShopping(true);
            }
        });

        playerControls.setBtnShopClick(shopClickListener);

        return playerControls;
    }

    @Override
    protected PlayerViewControllerListener createViewListener() {
        controlPanel = new SwitchTabView(this);

        // The paper is toggled only with a network connection. The label and video area then
        // follow the actual paper_root visibility, so they stay correct even when no toggle
        // happened. The label names the view a tap switches to.
        controlPanel.paperSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (NetworkUtil.isAvailable(CoursePlayerActivity.this)) {
                    if (paperPanel != null) {
                        paperPanel.switchPaper();
                    }
                }
                if (paperPanel != null && controlPanel != null && controlPanel.paperSwitchButton != null) {
                    View pageRoot = paperPanel.findViewById(R.id.paper_root);
                    if (pageRoot != null && pageRoot.getVisibility() == View.VISIBLE) {
                        controlPanel.paperSwitchButton.setText("视频");
                        playerView.videoLayout.setVisibility(View.GONE);
                    } else {
                        controlPanel.paperSwitchButton.setText("讲义");
                        playerView.videoLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Unlocks orientation before toggling so the rotation is not blocked, then updates the
        // switch label to match the paper's visibility.
        controlPanel.fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (!isPortraitOnly()) {
                    StatisticsAgent.trackValue("点击-播放页面-播放", "功能名称", "全屏");
                    trackButtonClick("全屏", "");
                    orientationHelper.setLocked(false);
                    orientationHelper.toggleScreen();

                    if (paperPanel != null && controlPanel != null && controlPanel.paperSwitchButton != null) {
                        View pageRoot = paperPanel.findViewById(R.id.paper_root);
                        if (pageRoot != null && pageRoot.getVisibility() == View.VISIBLE) {
                            controlPanel.paperSwitchButton.setText("视频");
                        } else {
                            controlPanel.paperSwitchButton.setText("讲义");
                        }
                    }
                }

            }
        });

        controlPanel.nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks for a next video only to show the toast; playNextVideo repeats the
                // lookup.
                ClickTracker.onClick(v);
                Video video = getNextVideo();
                if (video == null) {
                    showToast("已经是最后一讲了");
                } else {
                    playNextVideo();
                }
            }
        });
        return controlPanel;

    }

    private void playNextVideo() {
        // Clears the preload hint before looking up the next video, which is then played through
        // playOnline or reported as the last lesson.
        loadVideo("", "", false);
        Video video = getNextVideo();
        if (video == null) {
            postErrorEvent(false, "已经是最后一讲了");
        } else {
            playOnline(video);
        }
    }

    private Video getNextVideo() {
        Video nextVideo = null;
        if (currentVideo != null) {
            // Bought courses find the next video by order through NextVideoQuery; others by video
            // id through VideoQuery. Without a current video the result is null.
            if (AppConfig.isBuy()) {
                nextVideo = NextVideoQuery.getNextVideo(cware.getCwareID(), cware.getCwId(),
                        currentVideo.getVideoOrder(), 0);
            } else {
                nextVideo = VideoQuery.getNextVideo(cware.getCwareID(), currentVideo
                        .getVideoID());
            }
        }
        return nextVideo;
    }

    @Override
    protected DLStartView createStartView() {
        paperPanel = new PlayStartView(this);
        // The retry button on the start panel resets the player.
        paperPanel.setRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                resetPlayer();
            }
        });
        return paperPanel;
    }


    @Override
    protected HistoryListener createHistoryListener() {
        return new HistoryListener() {
            @Override
            public void onHistoryChanged(PlayerEvent historyChanged) {

                // Playback records are uploaded only for bought courses when the courseware,
                // current video and event are all present.
                StatsUploader.upload(1, null);
                Video crVideo = PlayerManager.getInstance().getCurrentVideo();
                if (cware != null && crVideo != null && AppConfig.isBuy()) {

                    if (historyChanged != null) {
                        // 上传播放记录
                        PlayProgressReporter.upload(cware.getCwId(), crVideo.getVideoID(), historyChanged);
                    }
                }

                // 记录未能上传播放记录的原因
                StringBuilder sb = new StringBuilder();
                if (cware == null) {
                    sb.append("cware=null; ");
                }
                if (crVideo == null) {
                    sb.append("crVideo=null; ");
                }
                if (!AppConfig.isBuy()) {
                    sb.append("isBuy=false; ");
                }
                if (historyChanged == null) {
                    sb.append("history=null; ");
                }
                // Any failed condition adds a reason, so a report is sent whenever the upload
                // above was skipped. For example, a course not bought reports "isBuy=false; ".
                if (sb.length() > 1) {
                    HashMap<String, String> params = new HashMap<>(1);
                    params.put("error", sb.toString());
                    ErrorReporter.report("upload_history_error", params);
                }

            }

            @Override
            public void onHistorySaved(PlaybackHistory history) {
                // Saved history goes through the same path as playerListener's own onHistory.
                playerListener.onHistory(history);
            }
        };
    }

    @Override
    protected PlayController getPlayController() {
        return playerListener;
    }

    @Override
    protected void initViews() {
        // The lesson count is read before the download dialog is created, because the ready
        // callback shows it.
        if (cware != null) {
            courseCount = CourseCounter.getCourseCount(cware.getCwareID());
        }
        // 初始化DialogView
        dialogView = new DownloadDialogView(this);
        dialogView.setDialogCallback(new PlayerDialogCallback.ActionListener() {
            @Override
            public void onBuy() {
                startShopping(false);
            }

            @Override
            public void onLogin() {
                LoginHelper.startLogin(context);
            }
        });
        // The download dialog sits in the base layout's bottom area; its buy and login actions
        // open the shop and the login screen.
        bottomView.addView(dialogView);

        // 初始化PlayerListener
        setPlayerCallback(new PlayerListenerAdapter());
        // 设置播放器加载完成时回调
        PlayerManager.getInstance().setReadyListener(new PlayerReadyListener() {
            @Override
            public void onReady() {
                dialogView.show(courseCount, getSupportFragmentManager());
            }
        });

        // Only slider use is tracked through this listener.
        setCompleteListener(new CompletionListener() {

            @Override
            public void onSlide() {
                trackButtonClick("滑块", "");
            }
        });
    }

    @Override
    protected void initSubViews() {

    }

    @Override
    protected void initExtras() {
        // Screens opened from the music player start in landscape.
        if (getIntent().getBooleanExtra("IS_FROM_MUSIC", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void releaseResources() {
        // Unregisters first so no late event reaches the paper or panels after they are released.
        EventBus.getDefault().unregister(this);
        if (paperView != null) {
            paperView.release();
        }
        PlayerManager.getInstance().release();
        if (paperPanel != null) {
            paperPanel = null;
        }

        if (controlPanel != null) {
            controlPanel = null;
        }

        if (playerControls != null) {
            playerControls = null;
        }

    }

    @Override
    public View.OnClickListener getControlClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Pauses, then opens the screen capture screen with the current time when a player
                // view exists.
                pause();
                if (null != playerView) {
                    ScreenCaptureActivity.start(CoursePlayerActivity.this, System.currentTimeMillis());
                }

            }
        };
    }

    public void showSwitchPlayerDialog() {
        // Confirming opens the player settings and closes this screen; cancelling only dismisses
        // the dialog.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.show();
        confirmDialog.setMessage("切换播放器之前需要关闭当前播放页面，确定切换吗？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setCancelTextColor(getResources().getColor(R.color.text_black1_color));
        confirmDialog.setConfirmText("立即切换");
        confirmDialog.setConfirmTextColor(getResources().getColor(R.color.main_color));
        confirmDialog.setConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                confirmDialog.dismiss();
                Intent intent = new Intent(context, SettingPlayMore.class);
                startActivity(intent);
                finish();

            }
        });

        confirmDialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base setup; without a courseware the screen shows an argument error and
        // finishes.
        if (cware == null) {
            ToastUtil.show(this, getString(R.string.player_error_argument));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the tick count from playedSeconds as text such as "42s".
        StatisticsAgent.trackValue("点击-播放页面-有效播放时长", "时长", new StringBuffer().append(playedSeconds).append("s").toString());
    }

    @Subscriber(tag = "tag_login_and_logout")
    public void onEventMainThread(LoginEvent event) {
        // Logging out closes the player; login events are ignored.
        if (!event.isLogin()) {
            finish();
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Subscriber
    public void onSettingPaper(PaperSettings ps) {
        // paperView exists only after a video has been switched to, so the handler skips without
        // it.
        if (paperView != null) {
            paperView.setTextColor(ps.textColor);
            paperView.setIBackgroundColor(ps.backgroundColor);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 开始播放计时
        if (AppConfig.isLogin()) {
            PlayTimeTracker.getInstance().start(this, AppConfig.getUid());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppConfig.isLogin()) {
            // Clears the progress callback when the screen stops.
            WatchProgressUpdater.setCallback((ProgressTask.ProgressCallback) null);
        }

        // Asks other screens to refresh watch history and courseware state.
        EventBus.getDefault().post(AppConfig.isBuy(), "updata_his");
        EventBus.getDefault().post(0, "rest_cware");
        // 退出计时
        PlayTimeTracker.getInstance().stop();

        if (AppConfig.isLogin()) {
            // Resends stored task time. Bought users use key "kklj_ygk" with isFree "1"; others
            // use "kklj_wgk" with "0". These match the values saveTaskData stores for each
            // purchase state.
            if (AppConfig.isBuy()) {
                // 上传暂存的任务播放时长
                TaskPlayTimeBean splayTime = TaskPlayTimeStore.get(AppConfig.getUid(), "kklj_ygk");
                if (splayTime != null && "1".equals(splayTime.getIsFree())) {

                    String time = splayTime.getTime();
                    if (time != null) {
                        saveTaskData(AppConfig.isBuy() ? 1 : 0, 1, "kklj_ygk", Integer.parseInt(time));
                    }
                }
            } else {
                // 上传暂存的任务播放时长
                TaskPlayTimeBean splayTime = TaskPlayTimeStore.get(AppConfig.getUid(), "kklj_wgk");
                if (splayTime != null && "0".equals(splayTime.getIsFree())) {

                    String time = splayTime.getTime();
                    if (time != null) {
                        saveTaskData(AppConfig.isBuy() ? 1 : 0, 1, "kklj_wgk", Integer.parseInt(time));
                    }
                }
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.info("CoursePlayerActivity", "onTrimMemory level:" + level);
    }

    @Subscriber(tag = "potin_click")
    public void playByPoint(PointInfo point) {

        // fromPointClick is set before any switch so switchVideo keeps the start time set here.
        Video video = point.video;

        fromPointClick = true;
        // With no current video, or with a different video, the point's start becomes the start
        // position and the video is played. For the same video, playback seeks only when it is
        // outside the point: with start 30 and end 90, position 45 stays and position 100 jumps to
        // 30.
        if (currentVideo == null) {
            setLastPosition(point.startTime);
            playOnline(video);
        } else if (currentVideo.getVideoID().equals(video.getVideoID())) {
            int currentPosition = getPosition();
            if (currentPosition < point.startTime || currentPosition > point.endTime) {

                seekTo(point.startTime);
            }
        } else {
            setLastPosition(point.startTime);
            playOnline(video);
        }

    }

    @Subscriber(tag = "paper_size")
    public void setPaperSize(int size) {
        // Size 0 shrinks, 1 resets and 2 enlarges the paper font. When shrinking or enlarging
        // returns 1, a limit message is posted. Other sizes are ignored.
        switch (size) {
            case 0: //小字
                int minIndex = PaperFontSizer.decrease(paperView);
                if (minIndex == 1) {
                    EventBus.getDefault().post("已经是最小字体了", "paper_size_error");
                }
                break;
            case 1: //中字
                PaperFontSizer.reset(paperView);
                break;
            case 2: //大字
                int maxIndex = PaperFontSizer.increase(paperView);
                if (maxIndex == 1) {
                    EventBus.getDefault().post("已经是最大字体了", "paper_size_error");
                }
                break;
        }
    }

    @Subscriber(tag = "sycn_position")
    public void syncPlayer(int time) {
        // Seeks the player to the time posted under "sycn_position".
        seekTo(time);
    }
}
