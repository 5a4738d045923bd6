/*
 * Plays a recorded live session without a document pane, through a LiveReplayPlayer that renders
 * into a TextureView and reports prepare, buffering and completion back to this activity. The
 * findViews step builds the ReplayUtil helper, the player and the pages, then hands the player and
 * a hidden DocView to the DWLiveReplay singleton, which onResume starts. When the player is ready,
 * playback resumes from a trace segment or the saved study position, the progress timer starts and
 * gestures are enabled. Gesture type 1 seeks, 2 sets brightness, 3 sets volume and 4 toggles play.
 * Rotation moves the one TextureView between portrait and landscape containers, and the
 * panelSwitched flag controls whether that move happens.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.livemodule.live.intro.LiveIntroduceLayout;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.ReplayErrorListener;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.tracker.StudyTimeCalculator;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.live.adapter.ViewPagerAdapter;
import com.obdera.accmobile.live.playback.GestureHelper;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.live.playback.PlaybackHelper;
import com.obdera.accmobile.live.playback.ReplayUtil;
import com.obdera.accmobile.replay.player.LiveReplayPlayer;
import com.obdera.accmobile.newliving.entity.RePlayRecordDataInfo;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.newliving.view.BrideRixLoadingView;
import com.obdera.accmobile.newliving.view.RePlayNoDocViewCataLogLayout;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Timer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 无文档回放页面
 */
public class NewLiveReplayNoDocViewActivity extends BaseModelFragmentActivity implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener,
        GestureHelper.GestureListener, ReplayErrorListener {
    /**
     * Course-ware record taken from the RePlayStudyRecordInfo singleton in setContentView;
     * onPrepared uses it with the video to find the resume position.
     */
    Cware cware;
    ReplayUtil replayUtil;
    private LinearLayout landscapeContainer, portraitContainer;
    private RelativeLayout portraitPanel;
    TextureView textureView;
    TextView titleView, currentTimeView;
    private SeekBar seekBar;
    private TextView videoEntryView, totalTimeView;
    /**
     * The only message used on this handler is 1: onPrepared posts it 4000 ms after playback
     * starts, and onDestroy removes it.
     */
    private Handler tipHandler = new ShowTipHandler(this);
    /**
     * Set true in onPrepared and false in onPause, unless the pause came from opening the chat
     * page.
     */
    private boolean prepared = false;
    LiveReplayPlayer player;
    private BrideRixLoadingView primaryLoadingView;
    BrideRixLoadingView secondaryLoadingView;
    ImageView exitButton;
    private ImageView portraitButton, landscapeButton, expandIcon;
    /**
     * Portrait container size captured in initPlayer before any rotation, so switchToPortrait can
     * put the container back to its first size.
     */
    private int savedHeight, savedWidth;

    private LayoutInflater inflater;
    private ArrayList<View> pageViews;
    /**
     * The adapter receives both titles even when only the intro page is added.
     */
    private String[] tabTitles = {"介绍", "目录"};
    private String cwId;
    Video video;
    private String traceResult;
    /**
     * Updated on every configuration change and read by the back key and by the loading-view
     * toggle.
     */
    int currentOrientation = Configuration.ORIENTATION_PORTRAIT;
    boolean docReady;
    private Surface surface;
    private DocView docView;
    private ViewPager viewPager;
    ImageView playButton;
    private TextView toggleButton;
    RelativeLayout toolBar;
    private RelativeLayout rootLayout;
    private ViewGroup.LayoutParams layoutParams;
    TextView speedShowView;
    LinearLayout speedPanel;
    /**
     * Holds the position saved in onPause and, once onPrepared runs, the resume target computed
     * from the study record.
     */
    long playPosition;
    long lastUpdateTime;
    private WindowManager windowManager;
    /**
     * Values captured when a gesture starts: the playback time for seeking, the 0..255 brightness,
     * and the music stream volume; the move and end handlers add offsets to them.
     */
    private int gestureBaseValue, brightnessBase, volumeBase;
    private String replayType;
    /**
     * While true, onPause and onResume leave playback alone so a visit to the chat page does not
     * stop or restart the replay.
     */
    private boolean chatJump= false;
    GestureHelper gestureHelper;
    boolean gestureActive = false;

    /**
     * 方向切换监听
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The portrait and landscape cases only move the TextureView when panelSwitched is false,
        // and set it true afterwards, so a repeated event for the same orientation does not re-add
        // the view; onKeyDown clears the flag before it asks for portrait.
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:// 横屏事件
                currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
                if (!panelSwitched) {
                    switchToLandscape();
                    panelSwitched = true;
                }
                scheduleAutoHide();
                if (replayUtil != null) {
                    // Landscape passes 11 and portrait 10 to setDisplayMode; findViews uses the
                    // portrait value for the first layout.
                    replayUtil.setDisplayMode(true, 11);
                    replayUtil.setVideoVisibility(videoEntryView, video, true);
                }

                break;
            case Configuration.ORIENTATION_PORTRAIT:// 竖屏事件
                currentOrientation = Configuration.ORIENTATION_PORTRAIT;
                if (!panelSwitched) {
                    switchToPortrait();
                    panelSwitched = true;
                }
                scheduleAutoHide();
                if (replayUtil != null) {
                    replayUtil.setDisplayMode(true, 10);
                    replayUtil.setVideoVisibility(videoEntryView, video, false);
                }

                break;
        }
    }

    final void restorePortrait() {
        // The container move happens later, in onConfigurationChanged, once the system reports the
        // new orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (replayUtil != null) {
            replayUtil.setVideoVisibility(videoEntryView, video, false);
        }
    }

    private void switchToPortrait() {
        // Writes the saved size into the container's existing LayoutParams object, undoing any
        // size change made while in landscape.
        layoutParams = portraitContainer.getLayoutParams();
        layoutParams.height = savedHeight;
        layoutParams.width = savedWidth;
        // The view is detached from the landscape container before it is added to the portrait
        // one, because a View can have only one parent at a time.
        landscapeContainer.removeView(textureView);
        portraitContainer.addView(textureView, replayUtil.createVideoLayoutParams(windowManager, player, this));
        landscapeContainer.setVisibility(View.GONE);
        portraitContainer.setVisibility(View.VISIBLE);
        portraitPanel.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        toggleButton.setBackgroundResource(R.drawable.icon_open_landscape);
        expandIcon.setVisibility(View.GONE);
    }

    private void switchToLandscape() {
        // Same detach-then-add order as switchToPortrait; the size comes from ReplayUtil for the
        // current window and player.
        portraitContainer.removeView(textureView);
        landscapeContainer.addView(textureView, replayUtil.createVideoLayoutParams(windowManager, player, this));

        portraitPanel.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        landscapeContainer.setVisibility(View.VISIBLE);
        portraitContainer.setVisibility(View.GONE);
        currentOrientation = Configuration.ORIENTATION_LANDSCAPE;

        toggleButton.setBackgroundResource(R.drawable.icon_close_landscape);
        expandIcon.setVisibility(View.GONE);
    }

    private void initDocView() {
        if (docView == null) {
            // Inflated without a parent and never added to a layout here; it exists so
            // DWLiveReplay.setReplayParams has a doc view, and it does not scroll.
            docView = (DocView) inflater.inflate(R.layout.newplayback_docviewlib,null);
            docView.setScrollable(false);
        }
    }

    private void initPages() {
        pageViews = new ArrayList<>();
        LiveIntroduceLayout liveIntroduceLayout = new LiveIntroduceLayout(this);
        liveIntroduceLayout.setCallback(new ReplayActivityCallback(this));
        liveIntroduceLayout.e();
        pageViews.add(liveIntroduceLayout);
        // The catalog page is added only when the launch type is "showCataLog"; otherwise the
        // pager holds just the intro page.
        if (TextUtils.equals(replayType, "showCataLog")) {
            RePlayNoDocViewCataLogLayout rePlayNoDocViewCataLogLayout = new RePlayNoDocViewCataLogLayout(this);
            rePlayNoDocViewCataLogLayout.loadVideoList(this, cwId);
            pageViews.add(rePlayNoDocViewCataLogLayout);
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews, tabTitles);
        viewPager.setAdapter(pagerAdapter);
    }

// 取消已排队的任务，5秒后重新执行隐藏任务
    final void scheduleAutoHide() {
        // removeCallbacksAndMessages(null) clears every pending item on idleHandler, so each call
        // restarts the 5000 ms countdown instead of stacking hide tasks.
        idleHandler.removeCallbacksAndMessages(null);
        idleHandler.postDelayed(new HideBarRunnable(this), 5000);
    }
    boolean toolBarHidden = false;
    /** True while the user drags the seek bar. */
    boolean ready = false;
    /** True while the screen button switches the orientation. */
    boolean orientationChanging = false;
    /**
     * Carries the delayed HideBarRunnable; onDestroy clears it and sets it to null.
     */
    Handler idleHandler = new IdleNoDocHandler(this);

    @Subscriber(tag = "show_toolbar")
    public void showToolBar(int animationLength) {
        if (toolBar != null) {
            toolBar.setVisibility(View.VISIBLE);
            toolBarHidden = false;
            scheduleAutoHide();
        }
    }

    /**
     * 打开在线客服
     */
    final void openChatService() {
        // Set before the chat page opens so the onPause that follows skips pausing;
        // onActivityResult clears it again.
        chatJump = true;
        Logger.debug(TAG, "openCallService isChatJump: " + chatJump);
        ChatWebActivity.start(this);
    }

    /**
     * Launches this screen with the course-ware id, the page type that controls the catalog tab,
     * and an optional trace string that onPrepared plays first.
     */
    public static void start(Context context, String cwID, String type, String traceResult) {
        Intent intent = new Intent(context, com.obdera.accmobile.newliving.activity.replay.NewLiveReplayNoDocViewActivity.class);
        intent.putExtra("cwID", cwID);
        intent.putExtra("type", type);
        intent.putExtra("traceResult", traceResult);
        context.startActivity(intent);
    }

    /**
     * 亮度调节手势
     */
    private void adjustBrightness(int type, float percent) {

        if (type == 2) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The drag fraction scales to 0..255 and is added to the base from onGestureStart,
            // then clamped; e.g. base 100 and percent 0.2 give 100 + 51 = 151, factor about 0.59,
            // and 59 is shown in the dialog.
            int value = brightnessBase + (int) (percent * 255);
            value = value < 0 ? 0 : value;
            value = value <= 255 ? value : 255;
            float factor = value / 255f;
            // The window brightness changes only when ReplayUtil reports that its dialog was
            // shown.
            if (replayUtil.showBrightnessDialog((int) (100 * factor), 100)) {
                attributes.screenBrightness = factor;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 进度调节手势
     */
    private void adjustSeek(int type, float percent) {
        if ((type == 1) & replayUtil.isValidScreenMode()) {
            int max = replayUtil.getVideoDuration(player);
            // A duration of 0 or 1 means there is nothing to seek through, so no dialog is shown.
            if (max <= 1) {
                return;
            }
            int seek = (int) (max * percent);
            // The offset is clamped so that base plus offset stays within 0..max; e.g. max 600,
            // base 500 and percent 0.3 give 180, clamped to 100.
            seek = seek < -gestureBaseValue ? -gestureBaseValue : seek;
            seek = (seek > max - gestureBaseValue) ? (max - gestureBaseValue) : seek;
            replayUtil.showSeekDialog(rootLayout, seekBar, seek, gestureBaseValue, max);
        }
    }

    /**
     * 音量调节手势
     */
    private void adjustVolume(int type, float percent) {
        if (type == 3) {
            AudioManager audioManager = replayUtil.getAudioManager();
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The fraction scales to the stream maximum and is added to the starting volume; e.g.
            // max 15, base 12 and percent 0.4 give 12 + 6 = 18, clamped to 15.
            int addition = (int) (maxVolume * percent);
            int value = volumeBase + addition;
            value = value < 0 ? 0 : value;
            value = value > maxVolume ? maxVolume : value;

            if (replayUtil.showGestureDialog(value, maxVolume)) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
            }
        }
    }

    public void initPlayer() {
        player = new LiveReplayPlayer(this);
        textureView.setSurfaceTextureListener(this);
        // Captured before the view is ever moved to landscape, so these are the portrait sizes the
        // layout declared.
        layoutParams = portraitContainer.getLayoutParams();
        savedHeight = layoutParams.height;
        savedWidth = layoutParams.width;
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(new BufferingListener(this));
        try {
            // Registers the replay listener, the player and the hidden DocView with the SDK
            // singleton; a failure is only printed, and setup goes on without it.
            DWLiveReplay.getInstance().setReplayParams(replayListener, this, player, docView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paired with initManagers(false) in onDestroy.
        replayUtil.initManagers(true);

    }

    private DWLiveReplayListener replayListener = new ReplayEventListener(this);

    /**
     * Passed to ReplayUtil.startProgressTimer in onPrepared to drive the progress updates.
     */
    private Timer progressTimer = new Timer();

    /**
     * False means the next orientation change must move the TextureView; it is set true after the
     * move and reset by the back key in landscape.
     */
    boolean panelSwitched;

    @Override
    public void onGestureMove(int type, float percent) {
        // Gestures are ignored until ReplayUtil allows controls; onPrepared turns this on with
        // setScreenMode(2). Each adjust method checks its own type, so only one of them acts.
        if(!replayUtil.canShowControls()){return;}
        adjustSeek(type, percent);
        adjustBrightness(type, percent);
        adjustVolume(type, percent);
    }

    @Override
    public void onGestureStart(int type) {
        if(!replayUtil.canShowControls()){return;}
        gestureActive = true;
        if ((type == 1) & replayUtil.isValidScreenMode()) {
            gestureBaseValue = replayUtil.getCurrentTime(player);
        }
        if (type == 2) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // A negative window brightness means the window follows the system setting, so the
            // base is read from Settings.System, whose value is 0..255; if that setting is
            // missing, the base is 0.
            brightnessBase = (int) (lp.screenBrightness * 255);
            if (brightnessBase < 0) {
                try {
                    int ori = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    brightnessBase = ori;
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    brightnessBase = 0;
                }
            }
        }
        if (type == 3) {
            AudioManager audioManager = replayUtil.getAudioManager();
            volumeBase = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onGestureEnd(int type, float percent) {
        if(!replayUtil.canShowControls()){return;}
        gestureActive = false;
        // Type 4 is a tap that toggles play and pause.
        if (type == 4) {
            replayUtil.togglePlay(player, playButton);
        }
        if ((type == 1) & replayUtil.isValidScreenMode()) {
            int max = replayUtil.getVideoDuration(player);
            if (max <= 0) return;
            // The seek is applied only when ReplayUtil reports it had a seek dialog to dismiss.
            if (!replayUtil.dismissSeekDialog()) return;
            // The final drag offset is added to the start time and clamped to 0..max; e.g. max
            // 600, base 500 and percent 0.3 give 680, clamped to 600. The base is then reset to 0
            // for the next gesture.
            gestureBaseValue += (int) (max * percent);
            gestureBaseValue = gestureBaseValue > max ? max : gestureBaseValue;
            gestureBaseValue = gestureBaseValue < 0 ? 0 : gestureBaseValue;
            player.onUserSeek (gestureBaseValue);
            gestureBaseValue = 0;
        }

        if (type == 2) {
            replayUtil.dismissBrightnessDialog();
        }
        if (type == 3) {
            replayUtil.dismissGestureDialog();
        }
    }


    @Override
    protected void findViews() {
        // The views looked up below come from the layout set in setContentView.
        titleBar.hideView();
        inflater = LayoutInflater.from(this);
        portraitContainer = (LinearLayout) findViewById(R.id.portrait_container);
        textureView = (TextureView) findViewById(R.id.video_view);
        landscapeContainer = (LinearLayout) findViewById(R.id.landscape_container);
        rootLayout = (RelativeLayout) findViewById(R.id.parent);
        exitButton = (ImageView) findViewById(R.id.btn_exit);
        currentTimeView = (TextView) findViewById(R.id.tv_currentTime);
        playButton = (ImageView) findViewById(R.id.btn_start_pause);
        totalTimeView = (TextView) findViewById(R.id.tv_totalTime);
        seekBar = (SeekBar) findViewById(R.id.sb_progress);
        portraitPanel = (RelativeLayout) findViewById(R.id.portrait_panel);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        primaryLoadingView = (BrideRixLoadingView) findViewById(R.id.ds_loading_primary);
        secondaryLoadingView = (BrideRixLoadingView) findViewById(R.id.ds_loading_secondary);
        toggleButton = (TextView) findViewById(R.id.btn_switchScreen);
        toolBar = (RelativeLayout) findViewById(R.id.ds_toolbar);
        expandIcon = (ImageView) findViewById(R.id.btn_expand_icon);
        videoEntryView = (TextView) findViewById(R.id.rp_txtinfo);
        // A player that already exists supplies its own controller; otherwise a new ReplayUtil is
        // made, and the later steps need it.
        if (player != null) {
            replayUtil = player.getController();
        }
        if (replayUtil == null) {
            replayUtil = new ReplayUtil(this);
        }
        replayUtil.bindViews(seekBar, currentTimeView, totalTimeView,playButton);
        speedShowView = (TextView) findViewById(R.id.rp_speed_show);
        speedPanel = (LinearLayout) findViewById(R.id.speed_container);
        landscapeButton = (ImageView) findViewById(R.id.speed_landscape);
        portraitButton = (ImageView) findViewById(R.id.speed_portrait);
        titleView = (TextView) findViewById(R.id.tv_lname);
        // Order matters: the doc view must exist before initPlayer passes it to DWLiveReplay, and
        // initPlayer uses the ReplayUtil created above.
        initDocView();
        initPlayer();
        initPages();
        scheduleAutoHide();
        if (replayUtil != null) {
            replayUtil.setDisplayMode(true, 10);
            replayUtil.setVideoVisibility(videoEntryView, video, false);
        }
    }

    @Override
    protected void init() {
        // Marks a replay record as active; onDestroy clears this flag even when its cleanup
        // throws.
        RePlayRecordDataInfo.getInstances().setRecord(true);
    }

    public void seekTo(int progress) {
        player.onUserSeek(progress);
        // After playback has completed, a seek also restarts playback and shows the playing state.
        if (completed) {
            player.handlePlay();
            completed = false;
            playButton.setSelected(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 clears chatJump, so pause and resume control playback again.
        if (requestCode == 101) {
            chatJump = false;
            Logger.debug(TAG, "onActivityResult isChatJump: " + chatJump);
        }
    }

    private boolean completed = false;

    @Override
    public void onCompletion(IMediaPlayer mp) {
        try {
            // Marks completion so the next seekTo resumes playback. History and the study record
            // are saved, and the saved position is reset to 0; any exception is printed and
            // ignored.
            completed = true;
            if (player != null) {
                AppLogger.getInstance().i("accmobile_briderix", "播放完成");
                player.seekFromBar(seekBar);
                player.saveHistory();
                player.reportStudyRecord();
                player.setSavedPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (player != null) {
                // The player is paused before release, then the SDK session ends; the handlers are
                // emptied and nulled, so later posts from queued tasks go nowhere.
                if (player.isPlaying()) {
                    player.handlePause();
                }
                player.release();
            }
            DWLiveReplay.getInstance().onDestroy();
            if (tipHandler != null) {
                tipHandler.removeMessages(1);
                tipHandler = null;
            }
            if (idleHandler != null) {
                idleHandler.removeCallbacksAndMessages(null);
                idleHandler = null;
            }
            if (surface != null) {
                surface = null;
            }
            if (replayUtil != null) {
                replayUtil.initManagers(false);
                replayUtil.release();
                replayUtil = null;
            }
        } catch (Exception e) {
        }
        // Outside the try block, so the record flag is cleared even if the cleanup above throws.
        RePlayRecordDataInfo.getInstances().setRecord(false);
    }

    @Override
    public void onError(ErrorCode errorCode, String errorReason) {
        Logger.error(TAG, "video or doc error:" + errorReason);
    }

    /**
     * onInfo回调
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Buffering start shows the loading view and buffering end hides it; ReplayUtil
                // picks which of the two views to use from the current orientation.
                this.replayUtil.toggleLoadingView(primaryLoadingView, secondaryLoadingView, true, currentOrientation);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                this.replayUtil.toggleLoadingView(primaryLoadingView, secondaryLoadingView, false, currentOrientation);
                break;
            default:
                break;
        }
        // Returning false leaves other info handling to the player.
        return false;
    }

    /**
     * 监听返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back returns to portrait and clears panelSwitched so the portrait
            // change moves the video view back; in portrait it asks for confirmation. Both consume
            // the key.
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                panelSwitched = false;
                restorePortrait();
                return true;
            } else {
                //弹框提示
                LiveRoomLauncher.showMessageDialog(NewLiveReplayNoDocViewActivity.this, "确定离开录播？");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean started = false;
    private boolean wasPaused = false;

    @Override
    protected void onPause() {
        super.onPause();
        if (!chatJump) {
            prepared = false;
            wasPaused = true;
            if (player != null) {
                player.handlePause();
                // A position of 0 is not stored, so an earlier non-zero position is kept.
                if (player.getCurrentPosition() != 0) {
                    playPosition = player.getCurrentPosition();
                }
            }
            replayUtil.cancelProgressTask();
        }
        // Runs on every pause, including pauses for the chat page.
        PlaybackHelper.syncData();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The resume position comes from the study record, replacing any value left by onPause.
        playPosition = StudyTimeCalculator.getStudyDuration(cware, video);
        prepared = true;
        if (player == null) {
            return;
        }
        // Set before play starts; what the next seek is exempt from is decided inside
        // LiveReplayPlayer.
        player.setIgnoreNextSeek(true);
        player.handlePlay();
        if (tipHandler != null) {
            tipHandler.sendEmptyMessageDelayed(1, 4000);
        }
        // A trace segment, when given, takes precedence over the saved position and is used only
        // once, because it is nulled afterwards.
        if (!TextUtils.isEmpty(traceResult) && player != null) {
            player.setTimeSegment(traceResult);
            traceResult = null;
        } else if (playPosition > 0) {
            // If the player maps the saved position to 0, the video was already finished, so a
            // toast says it will replay from the start.
            playPosition = player.normalizeSeekTarget(playPosition);
            if (playPosition == 0) {
                ToastUtils.showCenterToast(this, "视频已经播完,即将重新播放");
            }
            player.onUserSeek(playPosition);
        }
        playButton.setSelected(player.isPlaying());
        primaryLoadingView.setVisibility(View.GONE);
        replayUtil.setTotalTime(player.getDuration());
        replayUtil.startProgressTimer(player, progressTimer);
        EbookUtils.dismissLoading();
        // Mode 2 enables gesture control, which the gesture callbacks check through
        // canShowControls.
        replayUtil.setScreenMode(2);//开启手势
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!chatJump) {
            // Skipped when returning from the chat page, so the session is not restarted.
            DWLiveReplay.getInstance().start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // For a signed-in user, history is synced and an "updata_his" event is posted with the
        // first-launch flag.
        if (SessionFacade.isSignedIn()) {
            HistoryManager.invokeSuccess((SyncHistoryRequest.SyncListener) null);
            EventBus.getDefault().post(SessionFacade.isFirstLaunch(), "updata_his");
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the new texture in a Surface for the player; onSurfaceTextureDestroyed releases
        // it.
        this.surface = new Surface(surface);
        player.updateSurface(this.surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The Surface made for this texture is released, and returning true lets the view
        // release the SurfaceTexture once it is detached.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.newliveinfo_activity_video_cdel);
        // The screen stays on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        windowManager = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        Intent intent = getIntent();
        // Without an intent there is no course-ware id to play, so the activity closes.
        if (intent == null) {
            finish();
            return;
        }
        cwId = intent.getStringExtra("cwID");
        replayType = intent.getStringExtra("type");
        traceResult = intent.getStringExtra("traceResult");
        EbookUtils.showLoading(this);
        gestureHelper = new GestureHelper(this);
        // Both records come from a singleton filled before launch; orientation handling and
        // onPrepared read them.
        cware = RePlayStudyRecordInfo.getInstence().getCware();
        video = RePlayStudyRecordInfo.getInstence().getVideo();

    }

    @Override
    protected void setListeners() {
        // Each container gets both click and touch listeners, because the TextureView can sit in
        // either one.
        portraitContainer.setOnClickListener(new ViewToggleClickListener(this));
        landscapeContainer.setOnClickListener(new NoDocToggleClickListener(this));
        portraitContainer.setOnTouchListener(new NoDocViewTouchListener(this));
        landscapeContainer.setOnTouchListener(new NoDocSurfaceTouchListener(this));
        seekBar.setOnSeekBarChangeListener(new NoDocSeekListener(this));
        playButton.setOnClickListener(new SpeedToggleClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        toggleButton.setOnClickListener(new SavePositionClickListener(this));
        speedShowView.setOnClickListener(new SpeedShowClickListener(this));
        speedPanel.setOnClickListener(new SpeedHideClickListener(this));
        landscapeButton.setOnClickListener(new LandscapePanelClickListener(this));
        portraitButton.setOnClickListener(new PortraitPanelClickListener(this));
        videoEntryView.setOnClickListener(new PlayInfoClickListener(this));
    }

    @Override
    protected void updateUI() {
    }

    /**
     * Called once the intro page reports it is ready: starts the replay session.
     */
    public final void startReplay() {
        DWLiveReplay.getInstance().start();
    }

    /**
     * Hides the tip on the UI thread, pauses any current playback, then starts the SDK replay
     * session again.
     */
    public void restartPlayback() {
        runOnUiThread(new HideTipRunnable(NewLiveReplayNoDocViewActivity.this));
        if (player.isPlaying()) {
            player.handlePause();
        }
        DWLiveReplay.getInstance().start();
    }

    boolean extraFlag = false;

    final void forceLandscape() {//强制转横屏
        // The view is moved to the landscape container only when onConfigurationChanged receives
        // the change with panelSwitched false.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (videoEntryView != null) {
            videoEntryView.setVisibility(View.VISIBLE);
        }
    }
}
