/*
 * Plays a course's videos, downloaded or streamed, beside a handout view whose sections follow the
 * playback position. initData reads the courseware from the intent, sets up the shared
 * PlayerManager and registers with EventBus, and the overrides supply the top, bottom and start
 * views and the action and history listeners that the base player activity uses. Each item goes
 * through playOnline, which may first show a last-learned prompt, then prepareVideo, which
 * restores the position, loads notes and rebuilds the handout, and then playVideo, which chooses
 * proxy, local or streamed playback. Player and handout positions are kept in step through
 * syncPaperPosition, handout div clicks and the "sycn_position" event, and onStop sends or stores
 * task play time.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.course.db.PlayRecordSaver;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.model.CwareInfo;
import com.obdera.accmobile.coursenew.util.FlashUrlBuilder;
import com.obdera.accmobile.coursenew.util.ShopOpener;
import com.obdera.accmobile.coursenew.util.WatchProgressUpdater;
import com.obdera.accmobile.hlsplayer.data.dao.CoursePositionStore;
import com.obdera.accmobile.hlsplayer.data.dao.PlayHistoryLoader;
import com.obdera.accmobile.hlsplayer.data.dao.RemotePositionStore;
import com.obdera.accmobile.hlsplayer.entity.NoteItem;
import com.obdera.accmobile.hlsplayer.entity.PaperSettings;
import com.obdera.accmobile.hlsplayer.manager.PlayerListenerAdapter;
import com.obdera.accmobile.hlsplayer.manager.PlayerManager;
import com.obdera.accmobile.hlsplayer.manager.PlayerReadyListener;
import com.obdera.accmobile.hlsplayer.util.DownloadDialogHelper;
import com.obdera.accmobile.hlsplayer.util.LocalVideoDecryptor;
import com.obdera.accmobile.hlsplayer.util.PaperFontSizer;
import com.obdera.accmobile.hlsplayer.util.PlayProgressReporter;
import com.obdera.accmobile.hlsplayer.util.PlayStatsReporter;
import com.obdera.accmobile.hlsplayer.util.PlayTimeTracker;
import com.obdera.accmobile.hlsplayer.widget.DownloadDialogView;
import com.obdera.accmobile.hlsplayer.widget.PlayStartView;
import com.obdera.accmobile.hlsplayer.widget.ShopControlView;
import com.obdera.accmobile.hlsplayer.widget.SwitchTabView;
import com.obdera.accmobile.login.event.LoginEvent;
import com.obdera.accmobile.login.helper.LoginHelper;
import com.obdera.accmobile.personal.activity.SettingPlayMore;
import com.obdera.accmobile.personal.bean.TaskPlayTimeBean;
import com.obdera.accmobile.personal.db.TaskPlayTimeStore;
import com.obdera.accmobile.personal.http.api.TaskApi;
import com.obdera.accmobile.personal.http.api.TaskApiHelper;
import com.obdera.accmobile.network.request.TaskRequest;
import com.obdera.accmobile.personal.util.ClickHelper;
import com.obdera.accmobile.personal.util.RequestCallback;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.accmobile.report.sdk.util.StringCheckUtil;
import com.obdera.classplayer.paper.PaperListener;
import com.obdera.classplayer.paper.PaperView;
import com.obdera.classplayer.player.activity.DLClassPlayerActivity;
import com.obdera.classplayer.player.listener.PlayerActionListener;
import com.obdera.classplayer.player.util.LocalPlayTask;
import com.obdera.classroom.cwarepackage.util.PackageCodeUtil;
import com.obdera.framework.http.base.RequestConfig;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.player.bean.PlayEvent;
import com.obdera.player.bean.PlayHistory;
import com.obdera.player.config.PlayerConfig;
import com.obdera.player.listener.PlayerHistoryListener;
import com.obdera.player.playerui.DLBottomView;
import com.obdera.player.playerui.DLStartView;
import com.obdera.player.playerui.DLTopView;
import com.obdera.framework.util.NetworkUtil;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Per-activity state is the current courseware and video, the handout view rebuilt for each item,
 * and the ids passed on to the shop page.
 */
public class RePlayActivity extends DLClassPlayerActivity {

    /**
     * Tab index that dialogView.showTab opens once PlayerManager reports the player ready.
     */
    private static final int TAB_INDEX = 4;

    // 只在为 true 时跳过设置上次播放位置
    private boolean skipLoad = false;
    /**
     * Created in createStartView and nulled in releaseResources; prepareVideo and playOnline call
     * it without a null check, so it must exist before any item is played.
     */
    private PlayStartView startView;
    /**
     * Set once in initData from the "cware" extra; position, note, handout and stream URL lookups
     * all read it, so initData must run before any playback path.
     */
    private CwareInfo cware;
    /**
     * Returned by getPlayController and also called from the history listener's onSaveHistory, so
     * history saved by either route takes this one path.
     */
    private PlayerActionListener playerListener = new PlayerActionListener() {

        @Override
        public void onPlayStart() {

        }

        @Override
        public void onPlayPause() {

        }

        @Override
        public void onPlayResume() {

        }

        @Override
        public void onPlayComplete() {

        }

        @Override
        public void onRepair() {
            // Repair needs a connection: the file path is the download folder plus
            // "videofile.mp4", the play record for this courseware and video is updated with false
            // and the local play task for that path is cleared before the decryptor repairs from
            // offset 0.
            if (NetworkUtil.detectAvailable(context)) {
                String videoPath = video.getDownloadPath()
                        + File.separator
                        + "videofile.mp4";
                PlayRecordSaver.update(false, cware.getCwareID(),
                        video.getVideoID());
                LocalPlayTask.clear(videoPath);
                new LocalVideoDecryptor().repair(video, 0, context,
                        new LocalVideoDecryptor.Callback() {

                            @Override
                            public void onFinish() {
                                // After the repair finishes, playback moves to the online path for
                                // PlayerManager's current video.
                                onPlayOnline();
                            }
                        });
            } else {
                // Offline, nothing is cleared or repaired; only the toast is shown.
                showToast("请连网修复");
            }
        }

        @Override
        public void onRetry() {
            // Does nothing when no video has been prepared yet; otherwise the item is prepared
            // again so its position and handout are restored before replay.
            if (video != null) {
                prepareVideo(video);
                String videoHDUrl = video.getVideoHDUrl();
                // The HD URL wins over the normal URL; when both are empty an error event with
                // retry flag true is posted instead of playing.
                if (!StringCheckUtil.isEmpty(videoHDUrl)) {
                    playDownloadedCourse(videoHDUrl, video.getVideoName());
                } else if (!StringCheckUtil.isEmpty(video.getVideoUrl())) {
                    String videoUrl = video.getVideoUrl();
                    playDownloadedCourse(videoUrl, video.getVideoName());
                } else {
                    postErrorEvent(true, "播放地址为空，请点击重试");
                }
            }
        }

        @Override
        public void onPlayOnline() {
            // Uses the video PlayerManager holds as current, which prepareVideo sets together with
            // the video field.
            playOnline(PlayerManager.getInstance()
                    .getCurrentVideo());
        }

        @Override
        public void onSaveHistory(PlayHistory history) {
            if (history != null) {
                saveProgress(history);
                if (AppConfig.isTaskEnabled()) {
                    if (video != null) {
                        // Task progress is only updated when the saved position does not pass the
                        // video length, e.g. length 600 with position 610 is skipped while 600 is
                        // kept.
                        if (history.getPosition() <= video
                                .getLength()) {
                            WatchProgressUpdater.update(history,
                                    cware, video,
                                    wareId);
                        }
                    }
                }
            }
        }

        @Override
        public void onPositionChanged(int index) {
            // The index is stored in PlayerManager, posted under "sycn_paper" for other views, and
            // applied to this activity's handout in the same call.
            PlayerManager.getInstance().setPosition(index);
            EventBus.getDefault().post(index, "sycn_paper");
            syncPaperPosition(index);
        }

        @Override
        public void onNoteClick() {
            if (video != null) {
                // Reports with the current video id and the course id from cware; nothing is sent
                // before a video is set.
                PlayStatsReporter.report(context, video.getVideoID(),
                        cware.getCwID());
            }
        }
    };
    private PaperView paperView;
    private Video video;
    private ShopControlView shopControlView;
    private SwitchTabView controlView;
    private DownloadDialogView dialogView;
    /**
     * Set as the shop button listener in createControllerConfig.
     */
    private View.OnClickListener shopClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ClickTracker.onClick(v);
            ClickHelper.openShop(context);
        }
    };

    /**
     * wareId, courseId and wareCode are filled in initData and passed to ShopOpener; wareId also
     * goes to WatchProgressUpdater.
     */
    private String wareId;
    private String courseId;
    private String wareCode;
    /**
     * Reloaded for each item in prepareVideo from its video, chapter and courseware ids.
     */
    private List<NoteItem> noteList;

    /**
     * Sends task play time when online; when offline or when the request fails, the record is
     * stored under taskKey with the raw time, and a successful request deletes that stored record.
     * Exceptions are printed and go no further.
     */
    private void saveDoTaskData(int isFree, int taskFlag, final String taskKey, final int taskTime) {
        try {
            int taskPlayTime = 0;
            if (NetworkUtil.detectAvailable(this)) {
                // 上报的时长以分钟计
                if (taskFlag == 1) {
                    // Integer division gives whole minutes, e.g. 150 gives 2 and 59 gives 0; with
                    // any taskFlag other than 1 the count sent stays 0.
                    taskPlayTime = taskTime / 60;
                }
                Logger.info(">>>>saveDoTaskData taskPlayTime " + taskPlayTime);
                RequestConfig config = TaskApi.SAVE_DO_TASK_DATA;
                config.addParam("isFree", String.valueOf(isFree));
                config.addParam("taskFlag", String.valueOf(taskFlag));
                // taskType is always "1" here, while isFree, taskFlag and count come from the
                // arguments.
                config.addParam("taskType", "1");
                config.addParam("count", String.valueOf(taskPlayTime));
                String url = TaskApiHelper.getInstance().getUrl(config);
                TaskRequest request = new TaskRequest(url, TaskApiHelper.getInstance().getParams(config));
                request.setCallback(new RequestCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // A null key leaves the store untouched on success.
                        if (taskKey != null) {
                            Logger.debug(">>>>接口成功 清楚存储的信息"
                                    + taskKey);
                            TaskPlayTimeStore.delete(taskKey);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        Logger.debug(">>>>接口失败 存储信息" + taskKey);
                        // The stored record holds the user id, key, "1", the buy flag as "1" or
                        // "0" and the unconverted time, which is what onStop reads back and
                        // resends.
                        TaskPlayTimeStore.save(AppConfig.getUid(), taskKey, "1",
                                AppConfig.isBuy() ? "1" : "0", String.valueOf(taskTime));
                    }
                });
                request.execute();
            } else {
                Logger.debug(">>>>无网络 存储信息" + taskKey);
                TaskPlayTimeStore.save(AppConfig.getUid(), taskKey, "1",
                        AppConfig.isBuy() ? "1" : "0", String.valueOf(taskTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void syncPaperPosition(int position) {
        if (paperView != null) {
            // Looks up the handout div for the playback position; a new div is shown only when the
            // id is non-null and differs from the one on screen.
            String id = paperView.getTimelist().getDivId(position);
            if (StringUtil.isNotNull(id)
                    && !id.equals(paperView.getDivID())) {
                paperView.showDiv(id);
            } else {
                // Same div or no div counts as a skipped sync on the handout view instead of
                // redrawing it.
                paperView.skipCount++;
            }
        }
    }

    @Override
    protected void setFullscreen(boolean flag) {
        // Only leaving fullscreen (flag false) hides the cover; entering fullscreen changes
        // nothing here.
        if (!flag) {
            startView.hideCover();
        }
    }

    @Override
    protected void refreshOnResume() {
        if (shopControlView != null) {
            // Refreshes the shop area each time the base class resumes, once the top view exists.
            ClickHelper.refreshShop(shopControlView.shopLayout);
        }
    }


    @Override
    protected boolean isPortraitOnly() {
        // Returning false lets the rotate button unlock and toggle orientation.
        return false;
    }

    /**
     * 切换线路
     * @param host
     */
    @Subscriber(tag = "change_webhost")
    public void changePlayHost(String host) {
        // Needs a non-empty host and a prepared video; the last position is loaded before
        // switching so the new line starts there. With no video the same toast about an empty host
        // is shown.
        if (!StringCheckUtil.isEmpty(host) && video != null) {
            resumeFromHistory(video);
            switchLine(host);
        } else {
            showToast("线路ip为空");
        }
    }

    /**
     * 切换播放器
     * @param tag
     */
    @Subscriber(tag = "change_speed")
    public void changePlayer(int tag) {
        // The tag value is ignored; any "change_speed" event opens the confirmation dialog.
        handleBackPressed();
    }

    /**
     * 提示关闭当前页面并切换播放器
     */
    public void handleBackPressed() {
        // The dialog is shown first and then given its text and colours; confirm opens
        // SettingPlayMore and finishes this page, cancel only dismisses.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.show();
        confirmDialog.setMessage("切换播放器之前需要关闭当前播放页面，确定切换吗？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setCancelColor(getResources().getColor(R.color.text_black1_color));
        confirmDialog.setConfirmText("立即切换");
        confirmDialog.setConfirmColor(getResources().getColor(R.color.main_color));
        confirmDialog.setConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                confirmDialog.dismiss();
                Intent i = new Intent(context, SettingPlayMore.class);
                startActivity(i);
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

    /**
     * 设置上次播放位置
     */
    private void resumeFromHistory(Video video) {
        // Buyers' positions come from CoursePositionStore keyed by the course id (getCwID), others
        // from RemotePositionStore keyed by the courseware id (getCwareID); the result goes to the
        // base class's setLastPosition.
        if (AppConfig.isBuy()) {
            String videoid = video.getVideoID();
            String courseId = cware.getCwID();
            int lastlearn = CoursePositionStore.getLastPosition(courseId, videoid);
            setLastPosition(lastlearn);
        } else {
            String videoid = video.getVideoID();
            String cwareID = cware.getCwareID();
            int lastlearn = RemotePositionStore.getLastPosition(cwareID,
                    videoid);
            setLastPosition(lastlearn);
        }
    }

    /**
     * Reached both directly and through the "play_onlien" event that saveProgress() posts.
     */
    @Subscriber(tag = "play_onlien")
    private void playOnline(final Video video) {
        // Video type "3" has no video, so an error without retry is posted and nothing is
        // prepared.
        if ("3".equals(video.getVideoType())) {
            postErrorEvent(false, "本小节没有视频，先看讲义吧");
            return;
        }
        // 显示上次学到的位置，点击后再播放
        if (video.isLastPlay()) {
            // Same buyer or free lookup as resumeFromHistory, but the value is only shown
            // formatted on the start view; playback waits for the user's click.
            int lastlearn = 0;
            if (AppConfig.isBuy()) {
                String videoid = video.getVideoID();
                String courseId = cware
                        .getCwID();
                lastlearn = CoursePositionStore.getLastPosition(
                        courseId, videoid);
            } else {
                String videoid = video.getVideoID();
                String cwareID = cware
                        .getCwareID();

                lastlearn = RemotePositionStore
                        .getLastPosition(cwareID, videoid);
            }
            String lastProgress = "上次学到：" + TimeUtil.formatTime(lastlearn);
            startView.showLastProgress(video.getVideoName(),
                    lastProgress);

            startView
                    .setClickPlayerListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ClickTracker.onClick(v);
                            prepareVideo(video);
                            playVideo(video);
                        }
                    });
        } else {
            prepareVideo(video);
            playVideo(video);
        }
    }

    private void prepareVideo(Video item) {
        // When the player is already playing, resumePlayback is called before switching to the new
        // item.
        if (playerView != null && playerView.isPlaying()) {
            resumePlayback();
        }
        // History is restored unless skipLoad is set; it starts false.
        if (skipLoad) {
            skipLoad = true;
        } else {
            resumeFromHistory(item);
        }
        noteList = PlayHistoryLoader.load(item
                        .getVideoID(),
                item.getChapterID(),
                cware.getCwareID());
        // PlayerManager and the video field are updated before initPaper so the handout is built
        // for the new item, and the cover is hidden last.
        PlayerManager.getInstance().setVideo(item);
        PlayerManager.getInstance().setVideoId(item.getVideoID());
        this.video = item;
        initPaper(item);
        startView.hideCover();
    }

    /**
     * 播放视频
     */
    private void playVideo(Video item) {
        // Download status 1 plays the local copy, through the proxy or as an encrypted file; any
        // other status streams and needs a connection.
        if (1 == item.getDownloadStatus()) {
            if (item.isProxy()) {
                Log.e("initPlayer", "本地代理播放");
                playProxiedFile(item.getDownloadPath(), item.getVideoName());
            } else {
                Log.e("initPlayer", "开始本地文件加密播放");
                playLocalFile(item.getDownloadPath(), item.getVideoName());
            }
        } else {
            if (NetworkUtil.detectAvailable(context)) {
                playFlashVideo(item);
            } else {
                postErrorEvent(true, "请连接网络后重试");
            }

        }

    }

    private void playFlashVideo(Video item) {
        // The stream address is built from the video id, the course id and the fixed "flash_g"
        // value, then handed to the base class's URL overload of playVideo.
        String videoPath = FlashUrlBuilder.build(item.getVideoID(), cware.getCwID(), "flash_g");
        playVideo(videoPath, item.getVideoName());
    }

    /**
     * Builds a new handout view for every item, releasing the previous one first so only one stays
     * bound.
     */
    private void initPaper(Video item) {
        // 绑定paperview
        if (paperView != null) {
            paperView.release();
        }
        paperView = new PaperView(this);
        String packageCode = PackageCodeUtil.getCode(this);
        // Uses the courseware's ids and URL, the item's video id and download path, offset 0 and
        // the app's package code.
        paperView.init(cware.getCwID(), cware.getCwareID(),
                cware.getCwareUrl(),
                item.getVideoID(),
                item.getDownloadPath(), 0,
                packageCode);

        paperView.load();
        paperView
                .setTextColor(PlayerConfig.getInstance()
                        .getPaperTextColor());
        paperView.setBasePaperListener(new PaperListener() {

            @Override
            public void onDivClick(String divID) {
                // The reverse of syncPaperPosition: a clicked div is mapped to its time and the
                // player seeks there.
                int position = paperView.getTimelist()
                        .getTime(divID);
                seekTo(position);
            }
        });

        // The same view is shared with PlayerManager and the start view before "load_paper" is
        // posted with the item.
        PlayerManager.getInstance().setPaperView(paperView);
        startView.setPaperView(paperView);
        EventBus.getDefault().post(item, "load_paper");
    }

    @Subscriber(tag = "EVENT_BUS_CHANGE_LIGHT")
    private void changLight(float yy) {
        // The event's float is written as the window's screenBrightness, which Android reads from
        // 0 to 1, with a negative value meaning the user's own setting.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.screenBrightness = yy;
        getWindow().setAttributes(wl);
    }



    @Subscriber(tag = "open_shopping")
    private void startShopping(boolean isFromController) {
        // From the controller the orientation is toggled before the shop opens; the download
        // dialog passes false and skips this.
        if (isFromController) {
            orientationHelper.toggle();
        }
        ShopOpener.open(this, courseId,
                PlayerManager.getInstance().getProductId(), wareId, wareCode);
    }

    private void saveProgress() {
        // Despite the name, nothing is written: for buyers with a last video in PlayerManager,
        // that video is posted to "play_onlien" and lands in playOnline, so playback resumes from
        // the ready callback.
        if (AppConfig.isBuy()) {
            if (PlayerManager.getInstance().getLastVideo() != null) {
                Video video = PlayerManager.getInstance().getLastVideo();
                EventBus.getDefault().post(video, "play_onlien");
            }
        }
    }



    @Override
    protected DLTopView createControllerConfig() {
        // Top bar with buy or free state chosen by AppConfig.isBuy; the ask button gets a stats
        // listener but is hidden before return.
        shopControlView = new ShopControlView(this);
        shopControlView.askButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                PlayStatsReporter.report(context, 2);
            }
        });
        if (AppConfig.isBuy()) {
            shopControlView.showBuyState();
        } else {
            shopControlView.showFreeState();
        }
        shopControlView.menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (startView != null) {
                    startView.showMenu();
                }
            }
        });
        shopControlView.buyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                startShopping(true);
            }
        });
        shopControlView.setBtnShopClick(shopClickListener);
        shopControlView.askButton.setVisibility(View.GONE);
        return shopControlView;
    }

    @Override
    protected DLBottomView createViewListener() {
        controlView = new SwitchTabView(this);
        controlView.switchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The handout is toggled only when connected, but the label below is refreshed
                // either way.
                if (NetworkUtil.isConnected(RePlayActivity.this)) {
                    if (null != startView) {
                        startView.togglePaper();
                    }
                }
                if (startView != null
                        && controlView != null
                        && controlView.switchButton != null) {
                    View v2 = startView
                            .findViewById(R.id.paper_root);
                    // A visible paper_root sets the label to "视频", the view a press returns to;
                    // otherwise it reads "讲义".
                    if (v2 != null
                            && v2.getVisibility() == View.VISIBLE) {
                        controlView.switchButton
                                .setText("视频");
                    } else {
                        controlView.switchButton
                                .setText("讲义");
                    }
                }
            }
        });

        controlView.rotateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (!isPortraitOnly()) {
                    // The orientation is unlocked first so the toggle is not held by an earlier
                    // lock.
                    orientationHelper.setLocked(false);
                    orientationHelper.toggle();
                }
            }
        });
        // The more button is hidden, leaving switch and rotate.
        controlView.moreButton.setVisibility(View.GONE);
        return controlView;
    }

    @Override
    protected DLStartView createStartView() {
        startView = new PlayStartView(this);
        startView.setRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The start view's retry button resets the player rather than calling onRetry.
                resetPlayer();
            }
        });
        return startView;
    }

    @Override
    protected PlayerHistoryListener createHistoryListener() {
        return new PlayerHistoryListener() {

            @Override
            public void onPlayEvent(PlayEvent event) {
                Video item = PlayerManager.getInstance().getCurrentVideo();
                // Progress events are reported only for buyers, with a current video and a
                // non-null event.
                if (item != null && AppConfig.isBuy() && event != null) {
                    PlayProgressReporter.report(cware.getCwID(),
                            item.getVideoID(), event);
                }
            }

            @Override
            public void onSaveHistory(PlayHistory history) {
                playerListener.onSaveHistory(history);
            }
        };
    }

    @Override
    protected PlayerActionListener getPlayController() {
        return playerListener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The play time tracker starts only with tasks enabled, but onStop stops it regardless.
        if (AppConfig.isTaskEnabled()) {
            PlayTimeTracker.getInstance().start(this, AppConfig.getUid());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppConfig.isTaskEnabled()) {
            // The progress callback is cleared, "updata_his" and "rest_cware" are posted, and then
            // any stored task time is sent.
            WatchProgressUpdater.setProgressCallback(null);
        }
        EventBus.getDefault().post(AppConfig.isBuy(),
                "updata_his");
        EventBus.getDefault().post(0, "rest_cware");
        PlayTimeTracker.getInstance().stop();
        boolean taskSwitch = AppConfig.isTaskEnabled();
        if (taskSwitch) {
            // Buyers read the "kklj_ygk" record and need isFree "1"; others read "kklj_wgk" and
            // need "0", matching the buy flag written when a report is stored. The stored time is
            // sent with taskFlag 1, so it is turned into minutes.
            if (AppConfig.isBuy()) {
                TaskPlayTimeBean taskPlayTimeBean = TaskPlayTimeStore
                        .query(
                                AppConfig.getUid(),
                                "kklj_ygk");
                // 是否在数据库中找到播放时间
                if (null != taskPlayTimeBean) {
                    String isFree = taskPlayTimeBean.getIsFree();
                    if ("1".equals(isFree)) {
                        String taskPlayTime = taskPlayTimeBean.getTime();
                        if (taskPlayTime != null) {
                            // 上报任务进度接口
                            int taskPlayTimeInt = Integer.parseInt(taskPlayTime);
                            saveDoTaskData(AppConfig.isBuy() ? 1 : 0,
                                    1, "kklj_ygk", taskPlayTimeInt);
                        }
                    }
                }
            } else {
                TaskPlayTimeBean taskPlayTimeBean = TaskPlayTimeStore
                        .query(
                                AppConfig.getUid(),
                                "kklj_wgk");
                // 是否在数据库中找到播放时间
                if (null != taskPlayTimeBean) {
                    String isFree = taskPlayTimeBean.getIsFree();
                    if ("0".equals(isFree)) {
                        String taskPlayTime = taskPlayTimeBean.getTime();
                        if (taskPlayTime != null) {
                            // 上报任务进度接口
                            int taskPlayTimeInt = Integer.parseInt(taskPlayTime);
                            saveDoTaskData(AppConfig.isBuy() ? 1 : 0,
                                    1, "kklj_wgk", taskPlayTimeInt);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean isOnlineMode() {
        // Returning false tells the base class this player is not in online mode.
        return false;
    }

    @Override
    protected void initData() {
        // The "cware" extra must be present; wareId and wareCode are read from it right away.
        cware = (CwareInfo) getIntent().getSerializableExtra(
                "cware");
        wareId = cware.getWareId();
        courseId = getIntent().getStringExtra("courseid");
        wareCode = cware.getWareCode();
        // PlayerManager is set up from the same intent with this activity and 0 before
        // registering.
        PlayerManager.getInstance().init(getIntent(), this, 0);

        // 注册eventbus
        EventBus.getDefault().register(this);
        // Posts false to "notify_float_view" and 0 to "close_his" for other subscribers once this
        // page opens.
        EventBus.getDefault().post(false, "notify_float_view");
        EventBus.getDefault().post(0, "close_his");
    }

    @Override
    protected void initViews() {
        dialogView = new DownloadDialogView(this);
        // Buying opens the shop with false, so no orientation toggle; login starts the login flow.
        dialogView.setDialogCallback(new DownloadDialogHelper.Callback() {

            @Override
            public void onBuy() {
                startShopping(false);
            }

            @Override
            public void onLogin() {
                LoginHelper.startLogin(context);
            }
        });
        bottomView.addView(dialogView);
        setPlayerCallback(new PlayerListenerAdapter());
        PlayerManager.getInstance().setReadyListener(new PlayerReadyListener() {


            @Override
            public void onReady() {
                // When the player is ready, the dialog opens TAB_INDEX and the last video, if any,
                // is replayed through saveProgress().
                dialogView.showTab(TAB_INDEX, getSupportFragmentManager());
                saveProgress();
            }

        });
        // 隐藏下载按钮
        dialogView.setDownloadBtnVisibility(View.GONE);
    }

    @Override
    protected void releaseResources() {
        // Unregistering comes first so no event reaches the views nulled below.
        EventBus.getDefault().unregister(this);
        if (paperView != null) {
            paperView.release();
        }
        PlayerManager.getInstance().release();
        startView = null;
        controlView = null;
        shopControlView = null;
    }

    @Subscriber(tag = "tag_login_and_logout")
    public void onEventMainThread(LoginEvent event) {// 退出登录则关闭此界面
        // Only a logout closes the page; login events are ignored.
        if (!event.isLogin()) {
            finish();
        }
    }

    @Subscriber
    public void onSettingPaper(PaperSettings paper) {
        // Settings that arrive before the first item is prepared find the handout view unset and
        // are skipped.
        if (paperView == null) {
            return;
        }
        // initPaper later takes its text colour from PlayerConfig, not from this event, and sets
        // no background.
        paperView.setTextColor(paper.textColor);
        paperView.setIBackgroundColor(paper.backgroundColor);
    }

    @Override
    protected void initSubViews() {
    }

    @Override
    protected void initExtras() {
    }

    @Subscriber(tag = "paper_size")
    public void setPaperSize(int what) {
        // 0 makes the font smaller, 1 resets it and 2 makes it larger; other values are ignored.
        switch (what) {
            // 小
            case 0:
                int decreaseResult = PaperFontSizer.decrease(paperView);
                // A result of 1 means the limit is reached, so a message is posted to
                // "paper_size_error" instead.
                if (decreaseResult == 1) {
                    EventBus.getDefault().post("已经是最小字体了",
                            "paper_size_error");
                }
                break;

            // 中
            case 1:
                PaperFontSizer.reset(paperView);
                break;
            // 大
            case 2:
                int increaseResult = PaperFontSizer.increase(paperView);
                if (increaseResult == 1) {
                    EventBus.getDefault().post("已经是最大字体了",
                            "paper_size_error");
                }
                break;
        }
    }

    @Subscriber(tag = "sycn_position")
    public void syncPlayer(int position) {
        // Seeks the player to a position sent by another view.
        seekTo(position);
    }
}
