/*
 * Drives the screen of an audio lecture player, which sends commands to a playback service and
 * shows the state the service reports back. Commands go out as broadcasts and MusicBroadcastHelper
 * calls: play or pause, previous, next, 15-second skips, seek. State comes back through a
 * DLMusicReciver built around playerListener, which keeps the seek bar, the time labels, the
 * title, the download tag and the play icons current. EventBus tags pass videos, speeds and
 * chapter positions to and from other screens. The fields currentVideo, playing, playSpeed and
 * seeking are shared across the listeners. initViews reads cware and cwareId, so it depends on
 * initData having set them.
 */
package com.obdera.accmobile.musicplayer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.statistics.StatisticsAgent;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.coursenew.entity.CwareInfo;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.hlsplayer.core.PlayerManager;
import com.obdera.accmobile.hlsplayer.core.PlayerReadyListener;
import com.obdera.accmobile.hlsplayer.core.PlayerSetup;
import com.obdera.accmobile.hlsplayer.helper.PlayerDialogCallback;
import com.obdera.accmobile.hlsplayer.helper.PlayHistoryUtils;
import com.obdera.accmobile.hlsplayer.helper.VideoPlayerLauncher;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.musicplayer.data.MusicPlayerManager;
import com.obdera.accmobile.musicplayer.data.PlayerInitData;
import com.obdera.accmobile.musicplayer.manager.MusicActivityManager;
import com.obdera.accmobile.player.baseplayer.event.PlayState;
import com.obdera.accmobile.musicplayer.utils.ChapterDownloadHelper;
import com.obdera.accmobile.musicplayer.utils.SeekBarHelper;
import com.obdera.accmobile.musicplayer.utils.SeekAnimHelper;
import com.obdera.accmobile.musicplayer.utils.ServiceUtils;
import com.obdera.accmobile.musicplayer.utils.TabNavigator;
import com.obdera.accmobile.musicplayer.serivce.MusicMsbService;
import com.obdera.accmobile.musicplayer.serivce.MusicService;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.personal.activity.SettingPlayMore;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.baseui.activity.presenter.BasePresenter;
import com.obdera.framework.log.Logger;
import com.obdera.framework.utils.MyToast;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.musicplayer.control.MusicBroadcastHelper;
import com.obdera.musicplayer.callback.MusicPlayerCallback;
import com.obdera.musicplayer.model.PlayInfo;
import com.obdera.musicplayer.reciver.DLMusicReciver;
import com.obdera.player.config.PlayerConfig;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlayProgress;
import com.obdera.player.playerui.PlayerActionDialog;
import com.obdera.player.playerui.PlayerPopup;

import io.vov.vitamio.utils.CPUUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * <p/>
 * 描述：播放页面
 */
public class MusicPlayerActivity extends BaseModelActivity {

    /**
     * While true, the user is dragging the thumb, and progress reports from the player must not
     * move the bar or overwrite the position label.
     */
    private boolean seeking = false;// 拖动条是否在拖动

    private View courseTab, paperTab, speedTab, downloadTab, videoView, backView;

    private ImageView seekLeftView, seekRightView, fontView, nextView, playView;

    private TextView speedTabText, downloadTagText;
    private TextView videoNameText, positionText, timeText, speedText;

    private LinearLayout speedLayout;
    private SeekBar seekBar;

    private ImageView speedDownView, speedPlusView;
    private ImageView speedIcon;

    private ImageView videoImageView;


    /**
     * Start offset read from the "nextbegintime" intent extra in onCreateContent, defaulting to 0.
     * It is handed to the player in the PlayerInitData built by initMusicPlayer.
     */
    private int nextBeginTime;

    private DLMusicReciver musicReceiver;
    private IntentFilter filter;

    private CwareInfo cware;
    private String cwareId;

    private Video currentVideo;
    private List<Video> videoList;

    /**
     * Mirrors the last onPlaying or onPaused callback. Click handlers read it before toggling, so
     * true means a tap will pause.
     */
    private boolean playing;

    /**
     * Tracks whether the speed panel is open, so a tap on the speed tab knows whether to show or
     * hide it.
     */
    private boolean speedPanelShown = false;
    /**
     * Current speed, stepped in 0.2 increments and kept between 0.8 and 2.0 by the plus and minus
     * buttons. It is reloaded from PlayerConfig whenever the panel opens.
     */
    private float playSpeed = 1.0f;

    private PlayerDialogCallback playerDialog;


    /**
     * Created only when the speed guide has not yet been shown. Message 1 shows the guide popup
     * and message 2 hides it.
     */
    private PopupTimerHandler popupHandler;

    private PlayerPopup speedPopup;
    private String cpuAbi;

    /**
     * 音频播放回调
     */
    private MusicPlayerCallback playerListener = new MusicPlayerCallback() {
        @Override
        public void onProgress(PlayProgress progress) {
            // The thumb and position text follow playback only when the user is not dragging. The
            // duration label is refreshed on every report either way.
            if (!seeking) {
                positionText.setText(TimeUtil.formatTime(progress.position));
                seekBar.setProgress(progress.position);
            }
            timeText.setText(TimeUtil.formatTime(progress.duration));
        }

        @Override
        public void onRecord(int position, String url) {
            // A position and URL are only recorded against a known lecture. With no current video
            // the report is dropped.
            if (currentVideo != null) {
                ChapterDownloadHelper.getInstance(context).record(position, url,
                        currentVideo);
            }
        }

        @Override
        public void onPreparing() {
            SeekBarHelper.setLoading(MusicPlayerActivity.this, seekBar, true);
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onPlaying() {
            // 播放
            playing = true;
            playView.setImageResource(R.drawable.yp_bfq_btn_zt);
            videoImageView.setImageResource(R.drawable.yp_img_mrt_bf);
        }

        @Override
        public void onPaused() {
            // 暂停
            playing = false;
            playView.setImageResource(R.drawable.yp_bfq_btn_bf);
            videoImageView.setImageResource(R.drawable.yp_img_mrt_zt);
        }

        @Override
        public void onSeekTo(int process) {
            positionText.setText(TimeUtil.formatTime(process));
            seekBar.setProgress(process);
        }

        @Override
        public void onMediaChanged(Intent intent) {
            // Reads the media from the "data" extra and its length from "duration", which defaults
            // to 0. That length becomes the seek bar maximum, so bar progress and positions share
            // one unit.
            MediaInfo mediaInfo = (MediaInfo) intent
                    .getSerializableExtra("data");
            int duration = intent.getIntExtra("duration", 0);
            if (mediaInfo != null) {
                timeText.setText(TimeUtil.formatTime(duration));
                seekBar.setMax(duration);
                if (mediaInfo != null) {
                    videoNameText.setText(mediaInfo.getName());
                    // The download tag shows when the download status is 1 or 2. Any other value
                    // hides it.
                    if (1 == mediaInfo
                            .getDownloadStatus()
                            || 2 == mediaInfo
                            .getDownloadStatus()) {
                        downloadTagText.setVisibility(View.VISIBLE);
                    } else {
                        downloadTagText.setVisibility(View.GONE);
                    }
                }
                // After the title changes, the chapter list is told which entry is now playing.
                notifyChapter();
            }
        }

        @Override
        public void onPrepared(PlayInfo playInfo) {
            // Loading ends on prepare even when playInfo is null, so the bar never stays in its
            // loading look.
            SeekBarHelper
                    .setLoading(MusicPlayerActivity.this, seekBar, false);
            if (playInfo != null) {
                timeText.setText(TimeUtil.formatTime(playInfo.getDuration()));
                seekBar.setMax(playInfo.getDuration());
                MediaInfo mediaInfo = playInfo.getMediaInfo();
                if (mediaInfo != null) {
                    videoNameText.setText(mediaInfo.getName());
                    if (1 == mediaInfo
                            .getDownloadStatus()
                            || 2 == mediaInfo
                            .getDownloadStatus()) {
                        downloadTagText.setVisibility(View.VISIBLE);
                    } else {
                        downloadTagText.setVisibility(View.GONE);
                    }
                }
                notifyChapter();
            }
        }
    };

    /**
     * Fills the title and download tag from the currentVideo field. The tag is visible only for
     * download status 1.
     */
    private void showVideoInfo(Video currentVideo) {
        if (currentVideo != null) {
            videoNameText.setText(this.currentVideo.getVideoName());
            if (this.currentVideo.getDownloadStatus() == 1) {
                downloadTagText.setVisibility(View.VISIBLE);
            } else {
                downloadTagText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 打点点击功能
     *
     * @param btnName 点击的按钮
     */
    private void reportClick(String btnName) {
        // Builds the common tracking parameters for the audio page from the current tutorship id
        // and name, then adds the button label before sending the navigation click event.
        Map<String, String> parameters =
                StatisticsAgent.buildParams("音频播放", "", "", "",
                        TutorshipInstanceBean.getInstance().getTutorshipId(),
                        TutorshipInstanceBean.getInstance().getTutorshipName());
        parameters.put("按钮名称", btnName);
        StatisticsAgent.trackEvent("APP-点击-功能导航按钮", parameters);
    }

    private void updateSpeedText(float playSpeed) {
        boolean bool = PlayerConfig.getInstance().isSpeedEnabled();
        if (bool) {
            // The tab label and highlight change only while speed is enabled. The panel's own
            // number is updated in every case. The callers shown pass the playSpeed field, so both
            // texts show the same value.
            speedTabText.setText(this.playSpeed + "倍速");
            speedIcon.setImageResource(R.drawable.yp_tab_btn_bs_s);
            speedTabText.setTextColor(getResources().getColor(R.color.acc_main_color));
        }
        speedText.setText("" + playSpeed);
    }

    /**
     * 通过事件总线接收切换的视频，进行播放
     *
     * @param video 要播放的视频
     */
    @Subscriber(tag = "change_vidoe")
    private void chapterItemClick(Video video) {
        // Sets the chosen lecture as current and updates the labels before asking the player,
        // through "start_music_player", to play it.
        currentVideo = video;
        showVideoInfo(video);
        EventBus.getDefault().post(currentVideo, "start_music_player");
    }

    /**
     * 切换到视频播放器
     */
    private void switchToVideoPlayer() {
        // Playback here is paused, if it is playing, before the video player opens, and this page
        // then finishes so the two players do not run together.
        if (cware != null && currentVideo != null) {
            if (playing) {
                MusicBroadcastHelper.playOrPause(context);
            }
            // Hands the course fields and the current video ID to the video player. This page then
            // finishes, so only one player stays open.
            VideoPlayerLauncher.startPlay(MusicPlayerActivity.this, cware.getSubjectId(),
                    cware.getCwareName(), cware.getCwareUrl(),
                    cware.getCwId(),
                    cware.getCwareImg(),
                    cware.getTeacherName(),
                    cware.getEduSubjectId(), cwareId,
                    cware.getCourseId(), "", "",
                    currentVideo.getVideoID(),
                    AppConfig.isPurchased());
            finish();
            System.gc();
        }
    }

    /**
     * 未登录或未购买时弹出提示并返回true
     */
    private boolean checkPurchase() {
        // Returns true when the action must be blocked. A user who is not logged in gets the login
        // tip, and a logged-in user who has not purchased gets the purchase tip. Only a logged-in
        // purchaser gets false.
        boolean isNewPurchase = true;
        if (!AppConfig.isLogin()) {
            playerDialog.showLoginTip();
        } else {
            if (!AppConfig.isPurchased()) {
                playerDialog.showTip("您需要购买课程后才能使用");
            } else {
                isNewPurchase = false;
            }
        }
        return isNewPurchase;
    }

    /**
     * Holds at most one lock at a time. acquireWakeLock releases any existing lock first, and
     * releaseWakeLock nulls the field after release.
     */
    protected PowerManager.WakeLock wakeLock;

    // 获取电源锁，保持屏幕常亮
    @SuppressWarnings("deprecation")
    private void acquireWakeLock() {
        Logger.info("MusicPlayerActivity", "屏幕唤醒打开");
        // Releasing the old lock before making a new one keeps repeated calls from stacking held
        // locks.
        if (null != wakeLock) {
            wakeLock.release();
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock keeps the screen bright while the page is open; ON_AFTER_RELEASE keeps the
        // screen on for a short while after release. It is released in onScreenOff or onDestroy.
        wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE, getLocalClassName());
        wakeLock.acquire();

    }

    /**
     * 通知刷新所在位置
     */
    private void notifyChapter() {
        // Finds the index of the current video in PlayerManager's chapter list and posts it, with
        // the video ID, under "notify_chapter" so the chapter list can mark the playing entry.
        if (MusicPlayerActivity.this.currentVideo != null) {
            int position = PlayHistoryUtils.getPosition(
                    PlayerManager.getInstance().getChapterList(),
                    MusicPlayerActivity.this.currentVideo.getVideoID());
            Bundle data = new Bundle();
            data.putInt("position", position);
            data.putString("videoID",
                    MusicPlayerActivity.this.currentVideo.getVideoID());
            EventBus.getDefault().post(data, "notify_chapter");
        }
    }

    private void showSpeedPanel() {
        speedLayout.setVisibility(View.VISIBLE);
        // Opening the panel reloads the saved speed, so the panel shows what PlayerConfig holds,
        // not a stale local value.
        playSpeed = PlayerConfig.getInstance().getSpeed();
        updateSpeedText(playSpeed);
        speedPanelShown = true;
    }

    private void hideSpeedPanel() {
        speedLayout.setVisibility(View.GONE);
        speedPanelShown = false;
        // 修改速度显示
        speedIcon.setImageResource(R.drawable.yp_tab_btn_bs_n);
        speedTabText.setTextColor(getResources().getColor(R.color.text_999999));
    }

    /**
     * 检查当前选择的播放器和设备是否支持倍速
     */
    private void checkSpeedSupport() {
        // Speed support is checked in order: the device must report an ARM ABI, then CPUUtils must
        // accept it, then PlayerConfig must have speed enabled. The first two failures show a
        // toast and disable speed. The last failure offers to switch players.
        cpuAbi = Build.CPU_ABI;
        if (!cpuAbi.toLowerCase().contains("arm")) {
            MyToast.showResource(getApplicationContext(),
                    R.string.player_device_not_support_speed);
            PlayerConfig.getInstance().setSpeedEnabled(false);
        } else if (!CPUUtils.isVitamioSupport()) {
            MyToast.showResource(getApplicationContext(),
                    R.string.player_device_not_support_speed);
            PlayerConfig.getInstance().setSpeedEnabled(false);
        } else if (!PlayerConfig.getInstance().isSpeedEnabled()) {
            // 提示切换播放器
            showSwitchDialog();
        }
    }

    /**
     * 通过事件总线接收当前的视频
     *
     * @param video
     */
    @Subscriber(tag = "reset_video")
    private void notifyCurrentVideo(Video video) {
        // Unlike the player callbacks, this handler shows the download tag only for status 1. A
        // null video is ignored, so the old labels stay.
        if (video != null) {
            currentVideo = video;
            Log.d("music", currentVideo.getVideoName());
            videoNameText.setText(currentVideo.getVideoName());
            if (currentVideo.getDownloadStatus() == 1) {
                downloadTagText.setVisibility(View.VISIBLE);
            } else {
                downloadTagText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 启动音乐服务
     */
    private void restartMusicService() {
        // Stops MusicMsbService if it is running and starts MusicService if it is not, so of the
        // two services only MusicService is left for this page.
        if (ServiceUtils.isServiceRunning(getApplicationContext(),
                MusicMsbService.class.getName())) {
            Intent it = new Intent(MusicPlayerActivity.this,
                    MusicMsbService.class);
            stopService(it);
        }
        if (!ServiceUtils.isServiceRunning(getApplicationContext(),
                MusicService.class.getName())) {
            Intent it = new Intent(MusicPlayerActivity.this,
                    MusicService.class);
            startService(it);
        }
    }

    private static class PopupTimerHandler extends Handler {
        /**
         * A weak reference lets a delayed message run after the page has gone without keeping the
         * activity in memory. Each message checks that the activity is still there.
         */
        private final WeakReference<Activity> activityRef;

        private PopupTimerHandler(Activity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 shows the guide popup only if the activity is alive and not finishing. On
            // API 17 and above it must also not be destroyed. Message 2 dismisses the popup.
            switch (msg.what) {
                case 1:
                    Activity activity = activityRef.get();
                    if (activity != null && activity instanceof MusicPlayerActivity) {
                        if (!activity.isFinishing()) {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                // isDestroyed exists only from API 17, so older devices rely on
                                // the isFinishing check alone.
                                if (!activity.isDestroyed()) {
                                    ((MusicPlayerActivity) activity).showSpeedPopup();
                                }
                            } else {
                                ((MusicPlayerActivity) activity).showSpeedPopup();
                            }

                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    // Clearing any pending hide first means the popup stays up for a full 3
                    // seconds after the latest show.
                    removeMessages(2);
                    sendEmptyMessageDelayed(2, 3000);
                    break;
                case 2:
                    Activity activity1 = activityRef.get();
                    if (activity1 != null && activity1
                            instanceof MusicPlayerActivity) {
                        ((MusicPlayerActivity) activity1).dismissSpeedPopup();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void dismissSpeedPopup() {
        if (speedPopup != null) {
            try {
                // Dismissal errors are logged, not thrown, so a popup whose window is already gone
                // cannot crash the page. The field is always cleared afterwards.
                speedPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            speedPopup = null;
        }
    }

    private void showSpeedPopup() {
        // Each call makes a new popup anchored to the video view, and the field holds the latest
        // one for dismissSpeedPopup.
        speedPopup = new PlayerPopup();
        speedPopup.show(2,
                videoView, this);
    }

    public void setPlaySpeed(float speed) {
        // Posts the speed to "event_set_speed" subscribers and saves it in PlayerConfig, so
        // showSpeedPanel reads it back later.
        EventBus.getDefault().post(speed, "event_set_speed");
        PlayerConfig.getInstance().setSpeed(speed);
    }

    public void showSwitchDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(MusicPlayerActivity.this);
        confirmDialog.setMessage("切换播放器之前需要关闭当前播放页面，确定切换吗？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setCancelTextColor(getResources().getColor(R.color.text_black1_color));
        confirmDialog.setConfirmText("立即切换");
        confirmDialog.setConfirmTextColor(getResources().getColor(R.color.main_color));
        // Confirm opens the player settings screen and finishes this page. Cancel only closes the
        // dialog.
        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                try {
                    confirmDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(context, SettingPlayMore.class);
                startActivity(intent);
                finish();
            }
        });
        confirmDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                try {
                    confirmDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Showing is wrapped so that a failure to attach the dialog window is logged instead of
        // crashing.
        try {
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        courseTab = findViewById(R.id.tab_course);
        paperTab = findViewById(R.id.tab_paper);
        speedTab = findViewById(R.id.tab_speed);
        speedIcon = (ImageView) findViewById(R.id.iv_speed);
        downloadTab = findViewById(R.id.tab_download);
        speedTabText = (TextView) findViewById(R.id.tv_tab_speed);
        seekLeftView = (ImageView) findViewById(R.id.iv_seek_fiveleft);
        seekRightView = (ImageView) findViewById(R.id.iv_seek_fiveright);
        fontView = (ImageView) findViewById(R.id.iv_font);
        nextView = (ImageView) findViewById(R.id.iv_next);
        videoView = findViewById(R.id.iv_video);
        playView = (ImageView) findViewById(R.id.iv_play);
        videoImageView = (ImageView) findViewById(R.id.iv_video_img);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) videoImageView.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The height follows a 96:54 ratio of the screen width, computed in integer steps. For a
        // 1080-pixel width, 1080 / 96 = 11 and 11 * 54 = 594.
        linearParams.height = ScreenUtil.getScreenWidth(this) / 96 * 54;
        positionText = (TextView) findViewById(R.id.tv_position);
        timeText = (TextView) findViewById(R.id.tv_time_f);
        videoNameText = (TextView) findViewById(R.id.tv_video_name);
        downloadTagText = (TextView) findViewById(R.id.tv_download_tag);
        seekBar = (SeekBar) findViewById(R.id.tv_seek_bar);
        speedLayout = (LinearLayout) findViewById(R.id.ll_speed);
        speedDownView = (ImageView) findViewById(R.id.iv_speed_down);
        speedText = (TextView) findViewById(R.id.tv_speed);
        speedPlusView = (ImageView) findViewById(R.id.iv_speed_plus);
        videoNameText.setSelected(true);
        backView = findViewById(R.id.iv_back);

        speedLayout.setVisibility(View.GONE);
        // No player callback may have arrived yet, so the first icons come from the shared
        // PlayState flag.
        if (PlayState.isPlaying) {
            playView.setImageResource(R.drawable.yp_bfq_btn_zt);
            videoImageView.setImageResource(R.drawable.yp_img_mrt_bf);
        } else {
            playView.setImageResource(R.drawable.yp_bfq_btn_bf);
            videoImageView.setImageResource(R.drawable.yp_img_mrt_zt);
        }
        // Relies on cware and cwareId having been set by initData.
        PlayerSetup ps = new PlayerSetup(this, cwareId, "", cware.getCourseId(), PlayerManager.getInstance().getPlaySource());
        playerDialog = new PlayerDialogCallback(MusicPlayerActivity.this, ps);

        // While speed is enabled, the tab shows the saved speed in the normal grey style. While it
        // is disabled, the tab always reads 1.0.
        boolean bool = PlayerConfig.getInstance().isSpeedEnabled();
        if (bool) {
            playSpeed = PlayerConfig.getInstance().getSpeed();
            speedTabText.setText(playSpeed + "倍速");
            speedIcon.setImageResource(R.drawable.yp_tab_btn_bs_n);
            speedTabText.setTextColor(getResources().getColor(R.color.text_999999));
        } else {
            speedTabText.setText("1.0倍速");
            speedTabText.setTextColor(getResources().getColor(R.color.text_999999));
        }
        // The guide popup is scheduled 100 ms after the views are set up. The handler then hides
        // it 3 seconds after it appears.
        if (!PlayerConfig.getInstance().hasShownGuide()) {
            popupHandler = new PopupTimerHandler(this);
            popupHandler.removeMessages(1);
            popupHandler.sendEmptyMessageDelayed(1, 100);
        }
    }

    @Override
    protected void setListeners() {
        // 播放和暂停
        playView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                MusicBroadcastHelper.playOrPause(context);
                // playing still holds the state from before the toggle, so true is logged as a
                // pause and false as a start.
                if (playing) {
                    StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", "暂停");
                    reportClick("暂停");
                } else {
                    StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", "播放");
                    reportClick("开始");
                }
            }
        });
        // 上一首
        fontView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                // Previous, next and the two 15-second skips are plain broadcasts with
                // "dlmusic.action_media_*" actions. Whatever receives them does the actual move.
                sendBroadcast(new Intent()
                        .setAction("dlmusic.action_media_previous"));
                StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", "上一讲");
                reportClick("上一讲");
            }
        });
        // 下一首
        nextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                sendBroadcast(new Intent()
                        .setAction("dlmusic.action_media_next"));
                Log.d(TAG, "onClick: 下一讲 ACTION_MEDIA_NEXT");
                StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", "下一讲");
                reportClick("下一讲");
            }
        });
        // 快退
        seekLeftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                SeekAnimHelper.animateBackward(seekLeftView);
                sendBroadcast(new Intent()
                        .setAction("dlmusic.action_media_seekleft"));
                StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", "退15s");
                reportClick("快退15s");
            }
        });
        // 快进
        seekRightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                SeekAnimHelper.animateForward(seekRightView);
                sendBroadcast(new Intent()
                        .setAction("dlmusic.action_media_seekright"));
                StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", "快15s");
                reportClick("快进15s");
            }
        });
        // 课程
        courseTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", "课程");
                // Tab index 0 opens the course list. The download tab below uses index 2.
                TabNavigator.openTab(MusicPlayerActivity.this.context, 0);
                reportClick("课程列表");
            }
        });
        // 下载
        downloadTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", "下载");
                // checkPurchase returns false only for a logged-in purchaser, so only then does
                // the download tab open. Otherwise it shows its own tip.
                if (!MusicPlayerActivity.this
                        .checkPurchase()) {
                    TabNavigator.openTab(
                            MusicPlayerActivity.this.context, 2);
                    reportClick("下载");
                }
            }
        });
        // 讲义
        paperTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", "讲义");
                // The handout needs a current video. Until one is set, only a toast is shown.
                if (MusicPlayerActivity.this.currentVideo != null) {
                    TabNavigator.openPaper(
                            MusicPlayerActivity.this.context,
                            PlayerManager.getInstance().courseData,
                            MusicPlayerActivity.this.currentVideo,
                            MusicPlayerActivity.this.cware,
                            MusicPlayerActivity.this.playing);
                } else {
                    MyToast.showText(
                            MusicPlayerActivity.this.context,
                            "视频还没准备好");
                }
                reportClick("讲义");
            }
        });
        // 倍速
        speedTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                boolean bool = PlayerConfig.getInstance()
                        .isSpeedEnabled();
                // While speed is enabled, the tab toggles the panel. Otherwise it runs the support
                // check, which may disable speed or offer to switch players.
                if (bool) {
                    if (speedPanelShown) {
                        hideSpeedPanel();
                    } else {
                        showSpeedPanel();
                    }
                } else {
                    // 检查是否支持倍速
                    checkSpeedSupport();
                }
                reportClick("倍速");
            }
        });
        // 倍速加
        speedPlusView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                // The step is applied only below 2.0. From 1.8 the next step reaches 2.0, and the
                // tap after that shows the "fastest" toast.
                if (playSpeed < 2.0f) {
                    // The float sum carries float error, for example 1.0f + 0.2f becomes about
                    // 1.2000000477. Rounding half-up to two decimals gives 1.20, so the stored
                    // speed is 1.2.
                    double num = playSpeed + 0.2f;
                    BigDecimal bigDecimal = new BigDecimal(num);
                    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP); // 四舍五入保留两位小数点
                    playSpeed = (float) bigDecimal.doubleValue();
                    setPlaySpeed(playSpeed);
                    updateSpeedText(playSpeed);
                } else {
                    MyToast.showText(MusicPlayerActivity.this.context,
                            "已经最快了");
                }
                // The speed is logged on every tap, even when it did not change.
                StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", playSpeed
                        + "");
                reportClick("倍加速");

            }
        });
        // 倍速减
        speedDownView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                // The step is applied only above 0.8. From 1.0 it reaches 0.8 after rounding, and
                // the next tap shows the "slowest" toast because 0.8 is not greater than 0.8f.
                if (playSpeed > 0.8f) {
                    double num = playSpeed - 0.2f;
                    BigDecimal bigDecimal = new BigDecimal(num);
                    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP); // 四舍五入保留两位小数点
                    playSpeed = (float) bigDecimal.doubleValue();
                    setPlaySpeed(playSpeed);
                    updateSpeedText(playSpeed);
                } else {
                    MyToast.showText(MusicPlayerActivity.this.context,
                            "已经最慢了");
                }
                StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", playSpeed
                        + "");
                reportClick("倍减速");
            }
        });
        // 拖动条
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            ClickTracker.onSeekStop(this, seekBar);
                // Clearing seeking first lets progress reports move the bar again. The player is
                // then sent the dropped position in the same units as the bar maximum.
                seeking = false;
                MusicBroadcastHelper.seekTo(context, seekBar.getProgress());
                reportClick("拖拽");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Setting seeking at touch start stops onProgress from pulling the thumb back
                // while the user drags.
                seeking = true;
                int progress = seekBar.getProgress();
                if (progress >= 0) {
                    positionText.setText(TimeUtil.formatTime(progress));
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // During a drag the label follows the thumb, so the user sees the target time
                // before releasing. Negative values are skipped.
                progress = seekBar.getProgress();
                if (progress >= 0) {
                    positionText.setText(TimeUtil.formatTime(progress));
                }
            }
        });
        // 返回按钮
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                finish();
            }
        });

        // 视频播放
        videoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            ClickTracker.onClick(v);
                // When PlayerConfig allows playback, the switch to video happens at once.
                // Otherwise a confirmation dialog runs first, and only its confirm switches.
                if (PlayerConfig.getInstance()
                        .isPlayAllowed()) {
                    switchToVideoPlayer();
                } else {
                    PlayerActionDialog dialog = new PlayerActionDialog(
                            MusicPlayerActivity.this) {

                        @Override
                        public void onConfirm() {
                            switchToVideoPlayer();
                        }
                    };
                    dialog.showWithType(2);
                }
                StatisticsAgent.onEvent("点击-听课页面-功能名称", "功能名称", "切换视频播放");
                reportClick("切换视频播放");
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // PlayerManager is initialised from the same intent. Without a cware extra the page
            // shows an error and finishes without starting the service or registering the
            // receiver.
            cware = (CwareInfo) getIntent().getSerializableExtra("cware");
            PlayerManager.getInstance().init(getIntent(), MusicPlayerActivity.this, 1);
        }
        if (cware == null) {
            ToastUtil.show(MusicPlayerActivity.this,
                    R.string.music_init_error);
            finish();
        } else {
            cwareId = cware.getCwareId();
            restartMusicService();
            filter = MusicBroadcastHelper.createIntentFilter();
            // Broadcasts from the service reach this page only through this receiver, which is
            // built around playerListener. It stays registered until onDestroy.
            musicReceiver = new DLMusicReciver(playerListener);
            this.registerReceiver(musicReceiver, filter);
            // Marks the player page as open. onDestroy sets this back to false.
            MusicPlayerManager.setPlayerOpen(true);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateContent() {
        // Registering with EventBus before anything else lets the change_vidoe and reset_video
        // subscribers receive posts from the start.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_music_layout);
        MusicActivityManager.getInstance().addActivity(this);
        nextBeginTime = getIntent().getIntExtra("nextbegintime", 0);
        // The screen lock is taken when the page is created. onScreenOff and onDestroy release it.
        acquireWakeLock();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 保存当前播放信息
        MusicPlayerManager.saveCware(cware);
        MusicPlayerManager.savePurchased(AppConfig.isPurchased());
        MusicPlayerManager.savePlaySource(PlayerManager.getInstance().getPlaySource());
        // 清除播放状态
        MusicPlayerManager.setPlayerOpen(false);
        // Posts true, pairing with the false posted in onStart.
        EventBus.getDefault().post(true, "notify_float_view");
        EventBus.getDefault().unregister(this);
        // 注销广播接收器
        if (musicReceiver != null) {
            this.unregisterReceiver(musicReceiver);
        }
        releaseWakeLock();
        System.gc();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Tells subscribers on resume, with value 0 under "close_his" and 1 under
        // "set_video_or_mp4".
        EventBus.getDefault().post(0, "close_his");
        EventBus.getDefault().post(1, "set_video_or_mp4");
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().post(false, "notify_float_view");
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.debug(TAG, "onTrimMemory level:" + level);
    }

    @Override
    protected void onScreenOff() {
        super.onScreenOff();
        Logger.info("MusicPlayerActivity", "屏幕唤醒关闭");
        releaseWakeLock();
    }

    /**
     * 释放电源锁
     */
    private void releaseWakeLock() {
        // Nulling the field after release lets onScreenOff and onDestroy both call this without
        // releasing the same lock twice.
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void initMusicPlayer() {
        // Once PlayerManager is ready, the video list and current video are read. An empty or null
        // list posts nothing.
        PlayerManager.getInstance().load(new PlayerReadyListener() {
            @Override
            public void onReady() {
                try {
                    videoList = PlayerManager.getInstance().getVideoList();
                    currentVideo = PlayerManager.getInstance().getCurrentVideo();
                    if (videoList != null && videoList.size() > 0) {
                        // With no current video, playback starts at the first item in the list.
                        if (currentVideo == null) {
                            currentVideo = videoList.get(0);
                        }
                        // Gathers the start offset, course, video, list and play source into one
                        // object and posts it under "init_music_player" to start the player.
                        PlayerInitData initData = new PlayerInitData();
                        initData.setBeginTime(nextBeginTime);
                        initData.setCware(cware);
                        initData.setVideo(currentVideo);
                        initData.setVideoList(videoList);
                        initData.setPlaySource(PlayerManager.getInstance().getPlaySource());
                        EventBus.getDefault().post(initData, "init_music_player");
                    }
                } catch (Exception e) {
                    // A failure while building the start data is only logged, so the page stays
                    // open without playback.
                    Logger.error(TAG, e.toString());
                }
            }
        });
    }
}
