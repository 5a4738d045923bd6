/*
 * Runs an audio playback screen for a list of course wares handed over in the launching Intent.
 * initData makes sure MusicMsbService is running and MusicService is stopped, then registers a
 * DLMusicReciver. That receiver's callback keeps the seek bar, time labels, title, download tag
 * and play icons in step with playback. Controls reach the player in two ways: as broadcasts with
 * "dlmusic.action_media_*" actions, or through MusicControlHelper. Starting playback, changing
 * chapters and changing speed are posted as EventBus events. startPlayer reads wareList and
 * videoIndex, so initData must have run before it; its init event is posted through handler 100 ms
 * later.
 */
package com.obdera.accmobile.musicplayer.activity;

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
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.home.utils.DisplayUtils;
import com.obdera.accmobile.musicplayer.data.MusicPlayerManager;
import com.obdera.accmobile.musicplayer.data.PlayerInitData;
import com.obdera.accmobile.musicplayer.data.PlaylistManager;
import com.obdera.accmobile.musicplayer.manager.MusicActivityManager;
import com.obdera.accmobile.musicplayer.utils.MusicPlayExceptionHelper;
import com.obdera.accmobile.musicplayer.utils.SeekAnimHelper;
import com.obdera.accmobile.musicplayer.utils.ServiceUtils;
import com.obdera.accmobile.musicplayer.utils.TabNavigator;
import com.obdera.accmobile.musicplayer.serivce.MusicMsbService;
import com.obdera.accmobile.musicplayer.serivce.MusicService;
import com.obdera.accmobile.musicplayer.widget.MusicLoadingSeekBar;
import com.obdera.accmobile.personal.activity.SettingPlayMore;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;
import com.obdera.baseui.activity.presenter.BasePresenter;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.musicplayer.model.PlayInfo;
import com.obdera.musicplayer.listener.MusicReceiverListener;
import com.obdera.musicplayer.reciver.DLMusicReciver;
import com.obdera.musicplayer.utils.MusicControlHelper;
import com.obdera.player.config.PlayerConfig;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlayProgress;

import io.vov.vitamio.utils.CPUUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Keeps all screen state in fields shared by the view listeners, the broadcast callback and the
 * EventBus subscribers.
 */
public class MusicPlayerMsbActivity extends BaseModelActivity {
    /**
     * Position in videoList of the ware to start with, taken from the "videoIndex" extra (default
     * 0) and copied to MusicPlayerManager in startPlayer.
     */
    int videoIndex = 0;
    /* 底部切换部分 */
    private View tabCourse, tabPaper, tabSpeed, tabDownload;
    private ImageView speedIcon;
    private TextView speedTabText;
    /* 控制面板 */
    private ImageView seekLeftButton, seekRightButton, fontButton, nextButton, playButton, videoImage;

    /* 播放信息面板 */
    private TextView positionText, totalTimeText, videoNameText, downloadTagText;

    /* 进度条 */
    private MusicLoadingSeekBar seekBar;
    /**
     * True from the start of a drag on the seek bar until the finger lifts, so onProgressUpdate
     * does not move the thumb or position text under the user's finger.
     */
    private boolean isSeeking = false;

    /* 变速相关 */
    private LinearLayout speedLayout;
    private ImageView speedDownButton, speedPlusButton;
    private TextView speedText;
    /**
     * Tracks whether the speed panel is open, so the speed tab can switch between showSpeedPanel
     * and hideSpeedPanel.
     */
    private boolean speedPanelShown = false;
    /**
     * Current speed, changed in 0.2 steps between 0.8 and 2.0 by the plus and minus buttons; it is
     * loaded from PlayerConfig only when the speed player is enabled.
     */
    private float playbackSpeed = 1.0f;
    /**
     * 返回按钮
     */
    private View backButton;

    /**
     * Registered in initData with MusicControlHelper's filter and unregistered in onDestroy.
     */
    private DLMusicReciver musicReceiver;
    private IntentFilter receiverFilter;

    /**
     * Set only by the onPlaying and onPaused callbacks; initViews reads it to pick the starting
     * icons.
     */
    boolean isPlaying = false;
    private Video currentVideo;
    private List<MakeUpWare.WareListEntity> wareList;
    /**
     * Filled by startPlayer, which appends one Video per ware and never clears the list.
     */
    private List<Video> videoList = new ArrayList<Video>();
    /**
     * Start offset from the "nextbegintime" extra (default 0), passed on to the player through
     * PlayerInitData.
     */
    private int nextBeginTime;
    private String cpuAbi;
    /**
     * Acquired in initPage through acquireWakeLock and released in releaseResources.
     */
    protected PowerManager.WakeLock wakeLock;

    @Override
    protected void initViews() {
        tabCourse = findViewById(R.id.tab_course);
        tabPaper = findViewById(R.id.tab_paper);
        tabPaper.setVisibility(View.GONE);
        tabSpeed = findViewById(R.id.tab_speed);
        speedIcon = (ImageView) findViewById(R.id.iv_speed);
        tabDownload = findViewById(R.id.tab_download);
        tabDownload.setVisibility(View.GONE);

        speedTabText = (TextView) findViewById(R.id.tv_tab_speed);

        seekLeftButton = (ImageView) findViewById(R.id.iv_seek_fiveleft);
        seekRightButton = (ImageView) findViewById(R.id.iv_seek_fiveright);
        fontButton = (ImageView) findViewById(R.id.iv_font);
        nextButton = (ImageView) findViewById(R.id.iv_next);
        playButton = (ImageView) findViewById(R.id.iv_play);
        videoImage = (ImageView) findViewById(R.id.iv_video_img);
        LinearLayout.LayoutParams videoImageParams = (LinearLayout.LayoutParams) videoImage.getLayoutParams();
        videoImageParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Integer division happens before the multiply, so a 1080 px wide screen gives 1080 / 96 =
        // 11, then 11 * 54 = 594 px, slightly under an exact 16:9 height of 607.5.
        videoImageParams.height = DisplayUtils.getScreenWidth(this) / 96 * 54;

        positionText = (TextView) findViewById(R.id.tv_position);
        totalTimeText = (TextView) findViewById(R.id.tv_time_f);
        videoNameText = (TextView) findViewById(R.id.tv_video_name);
        downloadTagText = (TextView) findViewById(R.id.tv_download_tag);

        seekBar = (MusicLoadingSeekBar) findViewById(R.id.tv_seek_bar);
        speedLayout = (LinearLayout) findViewById(R.id.ll_speed);
        speedDownButton = (ImageView) findViewById(R.id.iv_speed_down);
        speedText = (TextView) findViewById(R.id.tv_speed);
        speedPlusButton = (ImageView) findViewById(R.id.iv_speed_plus);

        // A TextView must be selected for marquee ellipsizing to scroll.
        videoNameText.setSelected(true);
        backButton = findViewById(R.id.iv_back);

        speedLayout.setVisibility(View.GONE);

        // isPlaying is still false here unless a playback callback has already arrived, so the
        // paused icons are normally shown first.
        if (isPlaying) {
            playButton.setImageResource(R.drawable.yp_bfq_btn_zt);
            videoImage.setImageResource(R.drawable.yp_img_mrt_bf);
        } else {
            playButton.setImageResource(R.drawable.yp_bfq_btn_bf);
            videoImage.setImageResource(R.drawable.yp_img_mrt_zt);
        }
        // The tab label shows the stored speed only when the speed player is enabled; otherwise it
        // stays at 1.0 and the icon is left unchanged.
        if (PlayerConfig.getInstance().isSpeedPlayerEnabled()) {
            playbackSpeed = PlayerConfig.getInstance().getSpeed();
            speedTabText.setText(playbackSpeed + "倍速");
            speedIcon.setImageResource(R.drawable.yp_tab_btn_bs_n);
            speedTabText.setTextColor(getResources().getColor(R.color.text_999999));
        } else {
            speedTabText.setText("1.0倍速");
            speedTabText.setTextColor(getResources().getColor(R.color.text_999999));
        }

    }

    @Override
    protected void initListeners() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // Play and pause share one button; MusicControlHelper decides which action to
                // send.
                MusicControlHelper.togglePlay(MusicPlayerMsbActivity.this.context);
            }
        });

        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // Previous, next and the two seek buttons only send broadcasts with these action
                // strings; whichever receiver listens for them does the work.
                sendBroadcast(new Intent().setAction("dlmusic.action_media_previous"));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                sendBroadcast(new Intent().setAction("dlmusic.action_media_next"));
                Log.d(tag, "onClick: 下一讲 ACTION_MEDIA_NEXT");
            }
        });
        seekLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // The button animation starts before the broadcast goes out.
                SeekAnimHelper.playSeekLeftAnim(seekLeftButton);
                sendBroadcast(new Intent().setAction("dlmusic.action_media_seekleft"));
            }
        });

        seekRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                SeekAnimHelper.playSeekRightAnim(seekRightButton);
                sendBroadcast(new Intent().setAction("dlmusic.action_media_seekright"));
            }
        });

        tabCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                TabNavigator.openTab(MusicPlayerMsbActivity.this.context, 3);
            }
        });

        tabSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // With the speed player enabled the tab opens or closes the panel; otherwise it
                // checks whether the device can support it.
                if (PlayerConfig.getInstance().isSpeedPlayerEnabled()) {
                    if (speedPanelShown) {
                        hideSpeedPanel();
                    } else {
                        showSpeedPanel();
                    }
                } else {
                    checkSpeedSupport();
                }
            }
        });

        speedPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // Adding a float to a float and widening it leaves noise, so BigDecimal rounds
                // half-up to two decimals: 1.0f + 0.2f widens to 1.2000000476837158, which becomes
                // 1.2. Once the speed reaches 2.0 the guard blocks further steps and shows a toast
                // instead.
                if (playbackSpeed < 2.0f) {
                    double speed = playbackSpeed + 0.2f;
                    BigDecimal bigDecimal = new BigDecimal(speed);
                    playbackSpeed = (float) bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    setPlaybackSpeed(playbackSpeed);
                    updateSpeedDisplay(playbackSpeed);
                } else {
                    ToastUtil.showToast(MusicPlayerMsbActivity.this.context, "已经最快了");
                }
            }
        });

        speedDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // The guard compares against 0.8f, which equals the stored value after stepping
                // down, so stepping stops at 0.8. For example, 1.0 - 0.2 rounds to 0.8, and the
                // next press only shows the toast.
                if (playbackSpeed > 0.8f) {
                    double speed = playbackSpeed - 0.2f;
                    BigDecimal bigDecimal = new BigDecimal(speed);
                    playbackSpeed = (float) bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    setPlaybackSpeed(playbackSpeed);
                    updateSpeedDisplay(playbackSpeed);
                } else {
                    ToastUtil.showToast(MusicPlayerMsbActivity.this.context, "已经最慢了");
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the bar's current progress, the same value as the progress parameter, and
                // mirrors it into the position text while dragging or during updates.
                int duration = seekBar.getProgress();
                if (duration >= 0) {
                    positionText.setText(TimeUtil.formatTime(duration));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Raising isSeeking here stops broadcast progress updates from fighting the drag.
                isSeeking = true;
                int duration = seekBar.getProgress();
                if (duration >= 0) {
                    positionText.setText(TimeUtil.formatTime(duration));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ClickTracker.onSeekStop(this, seekBar);
                isSeeking = false;
                // Seeks only on release, using the bar's progress in the same units as the max set
                // from the media duration.
                MusicControlHelper.seekTo(MusicPlayerMsbActivity.this.context, seekBar.getProgress());
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        // Services are swapped before the receiver is registered and the playlist is set.
        restartMusicServices();
        receiverFilter = MusicControlHelper.getIntentFilter();
        musicReceiver = new DLMusicReciver(receiverCallback);
        registerReceiver(musicReceiver, receiverFilter);
        // Unchecked cast; it is null when the extra is missing, which startPlayer treats the same
        // as an empty list.
        wareList = (List<MakeUpWare.WareListEntity>) getIntent().getSerializableExtra("wareListEntityList");
        PlaylistManager.getInstance().setWareList(wareList);
        videoIndex = getIntent().getIntExtra("videoIndex", 0);
        // Cleared again in onDestroy.
        MusicPlayerManager.setMsbPlayerOpen(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void initPage() {
        // Registering lets the @Subscriber methods receive the "change_vidoe" and "reset_video"
        // events until onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.audio_activtiy);
        MusicActivityManager.getInstance().addActivity(this);
        nextBeginTime = getIntent().getIntExtra("nextbegintime", 0);
        acquireWakeLock();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On teardown the ware list goes back to MusicPlayerManager, the playlist is cleared, and
        // "notify_float_view" is posted with true, the opposite of the false posted in onStart.
        MusicPlayerManager.setWareList((ArrayList<MakeUpWare.WareListEntity>) wareList);
        PlaylistManager.getInstance().clear();
        MusicPlayerManager.setCourseId(AppConfig.getCourseId());
        MusicPlayerManager.setMsbPlayerOpen(false);
        EventBus.getDefault().post(true, "notify_float_view");
        EventBus.getDefault().unregister(this);
        /***************** DLMusicPlayer BEGIN ******************/
        if (musicReceiver != null) {
            unregisterReceiver(musicReceiver);
        }
        // Drops any pending init message (what = 1) so the delayed event cannot fire after
        // destruction; the field is then nulled.
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
        /***************** DLMusicPlayer END ******************/
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts 0 under "close_his" each time the screen returns to the foreground.
        EventBus.getDefault().post(0, "close_his");

    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().post(false, "notify_float_view");
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        Logger.info("MusicPlayerActivity", "屏幕唤醒关闭");
        // Null check plus nulling keeps a repeated call from releasing the lock twice.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void startPlayer() {
        // With a null or empty wareList, videoList stays empty and currentVideo is not set here,
        // yet the init data is still posted. A videoIndex at or beyond the list size makes get
        // throw IndexOutOfBoundsException.
        if (wareList != null && wareList.size() > 0) {
            for (MakeUpWare.WareListEntity ware : wareList) {
                Video video = new Video();
                video.setVideoName(ware.getCwName());
                video.setVideoUrl(ware.getCwUrl());
                video.setVideoID(ware.getCwID());
                videoList.add(video);
            }
            currentVideo = videoList.get(videoIndex);
        }
        PlayerInitData playerInitData = new PlayerInitData();
        playerInitData.setNextBeginTime(nextBeginTime);
        playerInitData.setVideo(currentVideo);
        playerInitData.setVideoList(videoList);
        MusicPlayerManager.setVideoIndex(videoIndex);
        // The delayed message uses what = 1, which is the code onDestroy removes.
        Message msg = Message.obtain();
        msg.obj = playerInitData;
        msg.what = 1;
        handler.sendMessageDelayed(msg, 100);
    }

    // 通知章节列表当前播放的位置
    private void sendChapterPosition(int position) {
        // Posts the index and URL under "notify_chapter" so the chapter list can mark the playing
        // item, and switches to the playing icons; nothing happens while currentVideo is null.
        if (currentVideo != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("videoUrl", currentVideo.getVideoUrl());
            EventBus.getDefault().post(bundle, "notify_chapter");
            playButton.setImageResource(R.drawable.yp_bfq_btn_zt);
            videoImage.setImageResource(R.drawable.yp_img_mrt_bf);
        }

    }

    /**
     * Created on the thread that builds the activity, so messages are handled on that thread's
     * looper; it forwards only PlayerInitData payloads, whatever their what code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object object = msg.obj;
            // instanceof is already false for null, so this test alone decides whether the init
            // event is posted.
            if (object != null && object instanceof PlayerInitData) {
                EventBus.getDefault().post(object, "init_msb_music_player");
            }
        }
    };

    /**
     * 广播事件监听
     */
    private MusicReceiverListener receiverCallback = new MusicReceiverListener() {
        @Override
        public void onLoading() {
            // Shows the loading state until onPrepared clears it.
            seekBar.setLoading(true);
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onPositionChanged(int position) {
            // Unlike onProgressUpdate, this updates the position even while the user is dragging.
            positionText.setText(TimeUtil.formatTime(position));
            seekBar.setProgress(position);
        }

        @Override
        public void onPlaying() {
            isPlaying = true;
            playButton.setImageResource(R.drawable.yp_bfq_btn_zt);
            videoImage.setImageResource(R.drawable.yp_img_mrt_bf);
        }

        @Override
        public void onPrepared(PlayInfo playInfo) {
            // The bar's max is set to the reported duration, so later progress values and seekTo
            // use the same scale.
            seekBar.setLoading(false);
            if (playInfo != null) {
                totalTimeText.setText(TimeUtil.formatTime(playInfo.getDuration()));
                seekBar.setMax(playInfo.getDuration());
                MediaInfo info = playInfo.getMediaInfo();
                if (info != null) {
                    videoNameText.setText(info.getTitle());
                    // The download tag is shown for status 1 or 2 and hidden for any other value.
                    if (1 == info.getDownloadStatus() || 2 == info.getDownloadStatus()) {
                        downloadTagText.setVisibility(View.VISIBLE);
                    } else {
                        downloadTagText.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onMediaChanged(Intent intent) {
            // Duration falls back to 0 when the extra is missing; then the bar max becomes 0 too.
            MediaInfo info = (MediaInfo) intent.getSerializableExtra("data");

            int duration = intent.getIntExtra("duration", 0);
            if (info != null) {
                totalTimeText.setText(TimeUtil.formatTime(duration));
                seekBar.setMax(duration);
                MediaInfo mediaInfo = info;
                if (mediaInfo != null) {
                    videoNameText.setText(mediaInfo.getTitle());
                    if (1 == mediaInfo.getDownloadStatus() || 2 == mediaInfo.getDownloadStatus()) {
                        downloadTagText.setVisibility(View.VISIBLE);
                    } else {
                        downloadTagText.setVisibility(View.GONE);
                    }
                }
            }
            // Runs even when no MediaInfo came with the intent, using the index stored in
            // MusicPlayerManager.
            sendChapterPosition(MusicPlayerManager.getVideoIndex());
        }

        @Override
        public void onProgressUpdate(PlayProgress PlayProgress) {
            // Position is skipped while the user is dragging, but the total time below is always
            // refreshed.
            if (!isSeeking) {
                positionText.setText(TimeUtil.formatTime(PlayProgress.position));
                seekBar.setProgress(PlayProgress.position);
            }
            totalTimeText.setText(TimeUtil.formatTime(PlayProgress.duration));
        }

        @Override
        public void onPaused() {
            isPlaying = false;
            playButton.setImageResource(R.drawable.yp_bfq_btn_bf);
            videoImage.setImageResource(R.drawable.yp_img_mrt_zt);
        }

        @Override
        public void onError(int errorCode, String errormsg) {
            // Errors are passed to the helper only when a current video is known; otherwise they
            // are ignored.
            if (currentVideo != null) {
                MusicPlayExceptionHelper.getInstance(context)
                        .handleError(errorCode, errormsg, currentVideo);
            }
        }
    };

    /**
     * The tab label is built from the playbackSpeed field while the panel text uses the argument;
     * both callers pass playbackSpeed, so the two match, e.g. "1.2倍速" and "1.2".
     */
    private void updateSpeedDisplay(float speed) {
        if (PlayerConfig.getInstance().isSpeedPlayerEnabled()) {
            speedTabText.setText(playbackSpeed + "倍速");
            speedIcon.setImageResource(R.drawable.yp_tab_btn_bs_s);
            speedTabText.setTextColor(getResources().getColor(R.color.acc_main_color));
        }
        speedText.setText(speed + "");
    }

    // 更换章节
    @Subscriber(tag = "change_vidoe")
    private void chapterItemClick(Video video) {
        // The tag string is used exactly as subscribers and posters spell it; the new video is
        // posted back out to start playback.
        currentVideo = video;
        EventBus.getDefault().post(currentVideo, "start_music_player");
    }

    private void acquireWakeLock() {
        Logger.info("MusicPlayerActivity", "屏幕唤醒打开");
        // Any earlier lock is released first, so repeated calls leave at most one lock held.
        if (this.wakeLock != null)
            this.wakeLock.release();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen bright while this page is open, under a tag taken from the class name.
        this.wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE, getLocalClassName());
        this.wakeLock.acquire();
    }

    private void showSpeedPanel() {
        speedLayout.setVisibility(View.VISIBLE);
        // The speed is reloaded from PlayerConfig each time the panel opens, so the panel starts
        // from the saved value rather than the last local one.
        playbackSpeed = PlayerConfig.getInstance().getSpeed();
        updateSpeedDisplay(playbackSpeed);
        speedPanelShown = true;
    }

    private void hideSpeedPanel() {
        speedLayout.setVisibility(View.GONE);
        speedPanelShown = false;
        // Puts the tab back to its normal icon and grey label, undoing the highlight from
        // updateSpeedDisplay.
        speedIcon.setImageResource(R.drawable.yp_tab_btn_bs_n);
        speedTabText.setTextColor(getResources().getColor(R.color.text_999999));
    }

    private void checkSpeedSupport() {
        // Checks are tried in order: a non-ARM ABI, then missing Vitamio support, each with a
        // toast and the speed player kept disabled. Only if both pass and the player is still
        // disabled does the switch dialog appear.
        cpuAbi = Build.CPU_ABI;
        if (!cpuAbi.toLowerCase().contains("arm")) {
            ToastUtil.showToast(getApplicationContext(),
                    R.string.player_device_not_support_speed);
            PlayerConfig.getInstance().setSpeedPlayerEnabled(false);
        } else if (!CPUUtils.isVitamioSupport()) {
            ToastUtil.showToast(getApplicationContext(),
                    R.string.player_device_not_support_speed);
            PlayerConfig.getInstance().setSpeedPlayerEnabled(false);
        } else if (!PlayerConfig.getInstance().isSpeedPlayerEnabled()) {
            showSwitchPlayerDialog();
        }
    }

    /**
     * 设置播放速度的同时，发出事件更新service当中的速度
     */
    public void setPlaybackSpeed(float speed) {
        // The service learns the new speed through the event, and PlayerConfig stores it so
        // showSpeedPanel and initViews can read it back later.
        EventBus.getDefault().post(speed, "event_set_speed");
        PlayerConfig.getInstance().setSpeed(speed);
    }

    /**
     * 停止MusicService并启动MusicMsbService
     */
    private void restartMusicServices() {
        // Either service is started or stopped only when its running state calls for it, so
        // calling this again does not start a second copy.
        if (ServiceUtils.isServiceRunning(getApplicationContext(), MusicService.class
                .getName())) {
            stopService(new Intent(this, MusicService.class));
        }
        if (!ServiceUtils.isServiceRunning(getApplicationContext(),
                MusicMsbService.class.getName())) {
            startService(new Intent(this, MusicMsbService.class));
        }
    }

    @Subscriber(tag = "reset_video")
    private void notifyCurrentVideo(Video video) {
        // A null video is ignored and leaves the current one in place.
        if (video != null) {
            currentVideo = video;
            Log.d("music", currentVideo.getVideoName());
            videoNameText.setText(currentVideo.getVideoName());
            // Only status 1 shows the tag here, while the broadcast callbacks also accept 2.
            if (1 == currentVideo.getDownloadStatus()) {
                downloadTagText.setVisibility(View.VISIBLE);
            } else {
                downloadTagText.setVisibility(View.GONE);
            }
        }
    }

    public void showSwitchPlayerDialog() {
        // The dialog is shown first and then filled in. Confirming opens SettingPlayMore and
        // finishes this screen; cancelling only dismisses the dialog.
        final ConfirmDialog dialog = new ConfirmDialog(MusicPlayerMsbActivity.this);
        dialog.show();
        dialog.setMessage("切换播放器之前需要关闭当前播放页面，确定切换吗？");
        dialog.setCancelText("取消");
        dialog.setCancelTextColor(getResources().getColor(
                R.color.text_black1_color));
        dialog.setConfirmText("立即切换");
        dialog.setConfirmTextColor(getResources().getColor(
                R.color.main_color));
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.dismiss();
                Intent intent = new Intent(context,
                        SettingPlayMore.class);
                startActivity(intent);

                finish();
            }
        });

        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.dismiss();
            }
        });
    }
}
