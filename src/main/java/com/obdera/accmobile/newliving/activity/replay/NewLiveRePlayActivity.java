/*
 * Plays back a recorded live lesson: a TextureView shows the replay video and a DocView shows the
 * slides, and initPlayer hands the player, the doc view and the listeners to DWLiveReplay. The
 * surface from the texture goes to the player, and onPrepared starts playback and seeks either to
 * a passed-in time segment or to the saved study position. A ReplayUtil controller drives the seek
 * bar, time labels, speed, loading views and gesture dialogs. The swapped, viewMode and
 * layoutSwitched fields decide which of video and doc fills the main frame, and each orientation
 * change moves both views between the portrait and landscape containers. Pausing and resuming in
 * onPause and onResume are skipped while the chat screen is open.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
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
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.tracker.StudyTimeCalculator;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest;
import com.obdera.accmobile.newliving.entity.RePlayRecordDataInfo;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.newliving.view.BrideRixLoadingView;
import com.obdera.accmobile.live.adapter.ViewPagerAdapter;
import com.obdera.accmobile.replay.player.LiveReplayPlayer;
import com.obdera.accmobile.live.playback.GestureHelper;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.live.playback.PlaybackHelper;
import com.obdera.accmobile.live.playback.ReplayUtil;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ExitTimerUtils;

import java.util.ArrayList;
import java.util.Timer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NewLiveRePlayActivity extends BaseModelFragmentActivity implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener, View.OnClickListener, GestureHelper.GestureListener,
        ReplayErrorListener {
    /**
     * Message code removed in onDestroy; onPrepared posts the same message with a literal 1 after
     * 4 seconds, so the two values must stay equal.
     */
    private static final int MSG_SHOW_VIEW = 1;
    /**
     * Values held by viewMode; onConfigurationChanged maps the system orientation onto them, and
     * the swap and layout code branch on them.
     */
    private static final int SCREEN_LANDSCAPE = 2;
    private static final int SCREEN_PORTRAIT = 1;

    /**
     * onDestroy sets this to null, so every later use first checks it for null.
     */
    private Handler mHandler = new ShowViewHandler(this);

    private LinearLayout portraitFrame;
    TextureView videoView;
    private LinearLayout landscapeFrame;
    private RelativeLayout gestureArea;
    private LinearLayout portraitInner;
    private LinearLayout landscapeInner;
    private ImageView backButton;
    TextView currentTimeView;
    private ImageView playPauseButton;
    private TextView durationView;
    private SeekBar progressBar;
    private BrideRixLoadingView secondLoadingView;
    private BrideRixLoadingView loadingView;
    private TextView screenSwitchButton;
    private TextView swapViewButton;
    RelativeLayout toolbarLayout;
    /**
     * Despite its name, after initPlayer this holds the doc view's params, whose size is saved as
     * portraitHeight and portraitWidth; swapVideoAndDoc and switchToPortraitLayout reassign it.
     */
    private ViewGroup.LayoutParams videoParams;
    private ViewGroup.LayoutParams docParams;
    private ImageView backIcon;
    private ImageView chatButton;
    private RelativeLayout portraitBar;
    private ViewPager introPager;
    private ArrayList<View> introPages;
    /**
     * Owned here: it is created from the texture in onSurfaceTextureAvailable and released in
     * onSurfaceTextureDestroyed.
     */
    private Surface surface;
    private LiveReplayPlayer player;
    private boolean prepared = false;
    private DocView docView;
    private TextView titleView;
    /**
     * False means the doc view fills the main frame and the video sits in the inner container;
     * true means the reverse.
     */
    private boolean swapped = false;
    private int viewMode = SCREEN_PORTRAIT;
    private WindowManager windowManager;
    private LayoutInflater inflater;
    private String[] tabTitles = new String[] {
        "介绍"
    };
    boolean controlsHidden = false;
    private boolean paused = false;
    /**
     * Cleared before each requested orientation change so that the next onConfigurationChanged
     * rebuilds the layout once and then sets it again.
     */
    private boolean layoutSwitched;
    private boolean leaveRequested;
    private long leavePosition;

    /**
     * scheduleHideControls posts the auto-hide task on this handler; a tap that hides the toolbar
     * clears it so no stale hide fires later.
     */
    Handler hideHandler = new IdleHandler(this);
    /**
     * Size of the main view's params right after initPlayer, written back by
     * switchToPortraitLayout.
     */
    private int portraitHeight;
    private int portraitWidth;
    /**
     * True from openChat until onActivityResult gets request code 101; while it is set, onPause
     * and onResume leave the player alone.
     */
    private boolean chatJumping = false;
    private LinearLayout tipLayout;
    private TextView speedText;
    private TextView speedButton;
    private ImageView rewindButton;
    private ImageView forwardButton;
    ReplayUtil playerController;
    GestureHelper gestureHelper;
    boolean gestureActive = false;
    /**
     * Playback position captured when a horizontal gesture begins; the seek preview and the final
     * seek are offsets from it, and it is reset to 0 after a completed seek.
     */
    private int seekPosition;
    /**
     * Set when the user pauses with the play button, so that onResume does not restart playback.
     */
    private boolean pausedByUser;
    /**
     * Set by onCompletion and cleared by seekTo, which then restarts playback.
     */
    private boolean completed = false;
    /**
     * One Timer instance, handed to the controller's progress timer by onPrepared and by every
     * onResume.
     */
    private Timer timer = new Timer();
    boolean ready = false;
    private long playPosition;
    private Video video;
    private Cware cware;

    /**
     * Handed to DWLiveReplay in initPlayer together with the player and the doc view.
     */
    private DWLiveReplayListener replayListener = new EmptyReplayListener(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.newliving_activity_live_replay);
        // Keeps the screen on for the whole replay, with no extra step needed while playback runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Intent intent = getIntent();
        if (intent != null) {
            // Kept until onPrepared, which uses a non-empty value as the time segment once, in
            // place of the saved study position.
            traceResult = intent.getStringExtra("traceResult");
            // 显示加载框
            EbookUtils.showLoading(this);
            gestureHelper = new GestureHelper(this);
            // Course and video come from the RePlayStudyRecordInfo singleton, so it must be filled
            // before launch; the title click and the study-position lookup in onPrepared read
            // both.
            cware = RePlayStudyRecordInfo.getInstence().getCware();
            video = RePlayStudyRecordInfo.getInstence().getVideo();
        } else {
            // With no intent the activity finishes, and none of these fields are set.
            finish();
        }
    }

    @Override
    protected void findViews() {
        titleBar.hideView();
        // Must be set before initDocView, which inflates the doc layout with it.
        inflater = LayoutInflater.from(this);
        portraitFrame = (LinearLayout) findViewById(R.id.viewframe_portrait);
        videoView = (TextureView) findViewById(R.id.live_texture_video);
        landscapeFrame = (LinearLayout) findViewById(R.id.viewframe_landscape_container);
        gestureArea = (RelativeLayout) findViewById(R.id.gesture_area);
        portraitInner = (LinearLayout) findViewById(R.id.viewframe_inner_portrait);
        landscapeInner = (LinearLayout) findViewById(R.id.viewframe_inner_landscape);
        backButton = (ImageView) findViewById(R.id.replay_back_button);
        currentTimeView = (TextView) findViewById(R.id.replay_currenttime_text);
        playPauseButton = (ImageView) findViewById(R.id.replay_start_pause);
        TextView air_live_label = (TextView) findViewById(R.id.air_live_label);
        air_live_label.setVisibility(View.GONE);
        durationView = (TextView) findViewById(R.id.replay_totaltime_text);
        progressBar = (SeekBar) findViewById(R.id.replay_seekbar);
        portraitBar = (RelativeLayout) findViewById(R.id.portrait_seebar_all);
        introPager = (ViewPager) findViewById(R.id.replay_intro_pager);
        loadingView = (BrideRixLoadingView) findViewById(R.id.replay_loading_view);
        secondLoadingView = (BrideRixLoadingView) findViewById(R.id.replay_loading_view2);
        screenSwitchButton = (TextView) findViewById(R.id.screen_orientation_switch);
        swapViewButton = (TextView) findViewById(R.id.view_swap_switch);
        toolbarLayout = (RelativeLayout) findViewById(R.id.viewframe_gesture_layout);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        chatButton = (ImageView) findViewById(R.id.button_chat);
        speedButton = (TextView) findViewById(R.id.speed_button);
        tipLayout = (LinearLayout) findViewById(R.id.replay_pop_view);
        rewindButton = (ImageView) findViewById(R.id.speed_rewind_button);
        forwardButton = (ImageView) findViewById(R.id.replay_go_forward_iamge);
        speedText = (TextView) findViewById(R.id.replay_speed_text);
        titleView = (TextView) findViewById(R.id.replay_live_title);
        // initDocView must run before initPlayer, because initPlayer gives docView to DWLiveReplay
        // and adds it to portraitFrame.
        initDocView();
        initPlayer();
        initIntroTabs();
        scheduleHideControls();
        if (playerController != null) {
            // Mode 10 is used for portrait here and in onConfigurationChanged, and 11 for
            // landscape.
            playerController.setDisplayMode(true, 10);
            playerController.setVideoVisibility(titleView, video, false);
        }
    }

    /**
     * Inflates the doc view only once, with scrolling turned off; later calls keep the existing
     * view.
     */
    private void initDocView() {
        if (docView == null) {
            docView = (DocView) inflater.inflate(R.layout.newliving_doc_layout, null);
            docView.setScrollable(false);
        }
    }

    /**
     * Sets the listeners on the player before handing it to DWLiveReplay. A failure there is only
     * printed, so the controller and layout are still built. The controller comes from the player
     * if it has one, or else a new ReplayUtil is made, and it is bound to the seek bar, the time
     * labels and the play button. The doc view then starts in portraitFrame at full-screen size.
     */
    public void initPlayer() {
        player = new LiveReplayPlayer(this);
        // 设置TextureView的监听
        videoView.setSurfaceTextureListener(this);
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        try {
            DWLiveReplay.getInstance().setReplayParams(replayListener, this, player, docView);
            DWLiveReplay.getInstance().setReplayErrorListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (player != null) {
            playerController = player.getController();
            if (playerController == null) {
                playerController = new ReplayUtil(this);
            }
            // These views are bound before initManagers, and the code below uses playerController
            // with no null check.
            playerController.bindViews(progressBar, currentTimeView, durationView, playPauseButton);

        }
        playerController.initManagers(true);

        portraitFrame.addView(docView, playerController.createFullScreenParams(windowManager, this));
        // The size read here is the one switchToPortraitLayout later writes back.
        videoParams = docView.getLayoutParams();
        portraitHeight = videoParams.height;
        portraitWidth = videoParams.width;
    }

    /**
     * Builds one introduction page whose callback is an ActionCallback; tabTitles has one entry to
     * match the one page in introPages.
     */
    private void initIntroTabs() {
        introPages = new ArrayList<>();
        LiveIntroduceLayout liveIntroduceLayout = new LiveIntroduceLayout(this);
        liveIntroduceLayout.setCallback(new ActionCallback(this));
        liveIntroduceLayout.e();
        introPages.add(liveIntroduceLayout);
        ViewPagerAdapter adapter = new ViewPagerAdapter(introPages, tabTitles);
        introPager.setAdapter(adapter);
    }

    @Override
    protected void init() {
        // Marks that a replay record is open; onDestroy clears the flag again.
        RePlayRecordDataInfo.getInstances().setRecord(true);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListeners() {
        chatButton.setOnClickListener(this);
        portraitFrame.setOnClickListener(this);
        landscapeFrame.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        swapViewButton.setOnClickListener(this);
        screenSwitchButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        // Both frames get a click listener, which toggles the toolbar, and a touch listener for
        // gestures.
        portraitFrame.setOnTouchListener(new PlayerTouchListener(this));
        landscapeFrame.setOnTouchListener(new DocTouchListener(this));

        progressBar.setOnSeekBarChangeListener(new ReplaySeekListener(this));

    }

    /**
     * Seeks through the player's user-seek path. If playback had completed, it also calls
     * handlePlay, clears completed and selects the play button, and a selected button means
     * playing.
     */
    public void seekTo(int pt) {
        player.onUserSeek((long) pt);
        if (completed) {
            this.player.handlePlay();
            completed = false;
            playPauseButton.setSelected(true);
        }
    }

    /**
     * Flips which of video and doc fills the main frame in the current orientation. Both views'
     * params are read before they are removed, and the view entering the inner slot takes the
     * params of the one leaving it. For example, in portrait with swapped false, the video leaves
     * portraitInner and the doc leaves portraitFrame. The video then joins the frame with portrait
     * params, and the doc takes the video's old params in the inner slot. The flag flips even if
     * viewMode matches neither branch. Nothing happens if any container is null.
     */
    private void swapVideoAndDoc() {
        if (portraitFrame == null || landscapeFrame == null || portraitInner == null || landscapeInner == null) {
            return;
        }
        if (swapped) {
            docParams = docView.getLayoutParams();
            videoParams = videoView.getLayoutParams();
            if (viewMode == SCREEN_PORTRAIT) {
                // Both views are removed before either is added back, because addView throws if
                // the child still has a parent.
                portraitInner.removeView(docView);
                portraitFrame.removeView(videoView);
                portraitFrame.addView(docView, playerController.createFullScreenParams(windowManager, this));
                portraitInner.addView(videoView, docParams);
            } else if (viewMode == SCREEN_LANDSCAPE) {
                landscapeInner.removeView(docView);
                landscapeFrame.removeView(videoView);
                landscapeFrame.addView(docView, playerController.createFullScreenParams(windowManager, this));
                landscapeInner.addView(videoView, docParams);
            }
            swapped = false;
        } else {
            docParams = docView.getLayoutParams();
            videoParams = videoView.getLayoutParams();
            if (viewMode == SCREEN_PORTRAIT) {
                portraitInner.removeView(videoView);
                portraitFrame.removeView(docView);
                portraitFrame.addView(videoView, playerController.createPortraitParams(windowManager, this));
                portraitInner.addView(docView, videoParams);
            } else if (viewMode == SCREEN_LANDSCAPE) {
                landscapeInner.removeView(videoView);
                landscapeFrame.removeView(docView);
                landscapeFrame.addView(videoView, playerController.createPortraitParams(windowManager, this));
                landscapeInner.addView(docView, videoParams);
            }
            swapped = true;
        }
    }

    /**
     * Marks playback as completed, then syncs the player from the seek bar, saves history and
     * reports the study record. The saved position is set to 0 last, after those steps have used
     * it. Any exception is printed and swallowed.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        try {
            completed = true;
            if (player != null) {
                AppLogger.getInstance().i("accmobile_briderix", "播放完成");
                player.seekFromBar(progressBar);
                player.saveHistory();
                player.reportStudyRecord();
                player.setSavedPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface is wrapped each time a texture arrives, including after a destroy, and the
        // player is switched to it.
        surface = new Surface(surfaceTexture);
        player.updateSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The Surface made for this texture is released here, and returning true lets the system
        // release the texture itself. A new one arrives through onSurfaceTextureAvailable.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onClick(View v) {
        // Every click is reported to EventTracker before it is handled.
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.viewframe_landscape_container:
                // A tap that isFastClick(200) reports as too soon is ignored, so a double tap does
                // not show and hide the toolbar at once.
                if (ExitTimerUtils.isFastClick(200))
                    break;
                // Showing the toolbar restarts the auto-hide countdown, while hiding it cancels
                // the pending hide.
                if (controlsHidden) {
                    toolbarLayout.setVisibility(View.VISIBLE);
                    controlsHidden = false;
                    scheduleHideControls();
                } else {
                    toolbarLayout.setVisibility(View.GONE);
                    controlsHidden = true;
                    hideHandler.removeCallbacksAndMessages(null);
                }
                break;
            case R.id.viewframe_portrait:
                if (ExitTimerUtils.isFastClick(200))
                    break;
                if (controlsHidden) {
                    toolbarLayout.setVisibility(View.VISIBLE);
                    controlsHidden = false;
                    scheduleHideControls();
                } else {
                    toolbarLayout.setVisibility(View.GONE);
                    controlsHidden = true;
                    hideHandler.removeCallbacksAndMessages(null);
                }
                break;
            case R.id.replay_start_pause:
                // A selected button means playing, so a click on it pauses; pausedByUser records
                // the choice for onResume.
                if (playPauseButton.isSelected()) {
                    pausedByUser = true;
                    playerController.updatePlayState(false, this.player);
                } else {
                    pausedByUser = false;
                    playerController.updatePlayState(true, this.player);
                }
                break;
            case R.id.screen_orientation_switch:
                // layoutSwitched is cleared so that the onConfigurationChanged caused by this
                // request rebuilds the layout.
                leaveRequested = true;
                layoutSwitched = false;
                leavePosition = player.getCurrentPosition();
                if (viewMode == SCREEN_PORTRAIT) {
                    setLandscape();
                } else if (viewMode == SCREEN_LANDSCAPE) {
                    setPortrait();
                }
                break;
            case R.id.replay_back_button:
                // In landscape, back returns to portrait; in portrait it asks for confirmation
                // before leaving. onKeyDown does the same.
                if (viewMode == SCREEN_LANDSCAPE) {
                    if (null != player) {
                        leavePosition = player.getCurrentPosition();
                    }

                    layoutSwitched = false;
                    leaveRequested = true;
                    setPortrait();
                } else {
                    LiveRoomLauncher.showMessageDialog(this, "确定离开录播？");
                }
                break;
            case R.id.view_swap_switch:
                // The swap is done only while the player is playing, and an exception from moving
                // the views is printed without undoing the layout.
                if (null != player && player.isPlaying()) {
                    try {
                        swapVideoAndDoc();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.speed_button:
                tipLayout.setVisibility(View.VISIBLE);
                // The popup shows the current speed as reported by DWLiveReplay.
                String speed = String.valueOf(DWLiveReplay.getInstance().getSpeed());
                speedText.setText(speed);
                break;
            case R.id.replay_pop_view:
                tipLayout.setVisibility(View.GONE);
                break;
            case R.id.speed_rewind_button:
                // The boolean picks which way the speed changes, and the controller writes the new
                // speed into speedText.
                playerController.changeSpeed(player, speedText, this, false);
                break;
            case R.id.replay_go_forward_iamge:
                playerController.changeSpeed(player, speedText, this, true);
                break;
            case R.id.replay_live_title:
                // Restarting the replay needs course, video and player, and nothing happens if any
                // is missing.
                if (null != cware && null != video && null != player) {// 前提
                    if (null != playerController) {
                        playerController.startReplay(this, cware.getCwareID(), video.getVideoID(), backButton,
                                secondLoadingView, player);
                    }
                }
                break;
            case R.id.button_chat:
                openChat();
                break;
            default:
                break;
        }
    }

    /**
     * Only requests the orientation and sets the title's visibility; the layout itself is rebuilt
     * when onConfigurationChanged arrives.
     */
    private void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (null != playerController) {
            playerController.setVideoVisibility(titleView, video, false);
        }
    }

    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (null != playerController) {
            playerController.setVideoVisibility(titleView, video, true);
        }
    }

    /**
     * Updates viewMode and rebuilds the layout once per request, guarded by layoutSwitched. It
     * also restarts the auto-hide, sets the controller's mode (10 for portrait, 11 for landscape)
     * and toggles the window's fullscreen flag. Other orientations change nothing but the system
     * bars.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                viewMode = SCREEN_PORTRAIT;
                if (!layoutSwitched) {
                    switchToPortraitLayout();
                    layoutSwitched = true;
                }
                scheduleHideControls();
                if (null != playerController) {
                    this.playerController.setDisplayMode(true, 10);
                    this.playerController.setVideoVisibility(titleView, video, false);
                }
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                viewMode = SCREEN_LANDSCAPE;
                if (!layoutSwitched) {
                    switchToLandscapeLayout();
                    layoutSwitched = true;
                }
                scheduleHideControls();
                if (null != playerController) {
                    this.playerController.setDisplayMode(true, 11);
                    this.playerController.setVideoVisibility(titleView, video, true);
                }
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
        // On KitKat (API 19) and below the method returns early, so only the window flag set above
        // applies there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return;
        }
        updateSystemBars(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Portrait shows the system bars again; landscape hides the status and navigation bars so the
     * video fills the screen (they come back for a moment on a swipe).
     */
    private void updateSystemBars(boolean portrait) {
        View decor = getWindow().getDecorView();
        if (portrait) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Clears any pending hide first, so only one countdown runs; each call restarts the 5 second
     * delay before HideControlsTask runs.
     */
    final void scheduleHideControls() {
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new HideControlsTask(this), 5000);
    }

    /**
     * Picks the main view's current params and writes the saved portrait size into them. It then
     * empties all four containers, so no view keeps a parent, and puts back the main view with new
     * params and the inner view with its own params. Which view is the main one follows swapped.
     */
    private void switchToPortraitLayout() {
        if (swapped) {
            videoParams = videoView.getLayoutParams();
        } else {
            videoParams = docView.getLayoutParams();
        }

        videoParams.height = portraitHeight;
        videoParams.width = portraitWidth;
        landscapeFrame.removeAllViews();
        landscapeInner.removeAllViews();
        portraitFrame.removeAllViews();
        portraitInner.removeAllViews();
        if (swapped) {
            portraitFrame.addView(videoView, playerController.createPortraitParams(windowManager, this));
            portraitInner.addView(docView);
        } else {
            portraitFrame.addView(docView, playerController.createFullScreenParams(windowManager, this));
            portraitInner.addView(videoView);
        }
        landscapeFrame.setVisibility(View.GONE);
        portraitFrame.setVisibility(View.VISIBLE);
        portraitBar.setVisibility(View.VISIBLE);
        introPager.setVisibility(View.VISIBLE);

        portraitInner.setVisibility(View.VISIBLE);
        landscapeInner.setVisibility(View.GONE);
        viewMode = SCREEN_PORTRAIT;
        screenSwitchButton.setBackgroundResource(R.drawable.briderix_full_screen);
        backIcon.setVisibility(View.GONE);
        chatButton.setVisibility(View.VISIBLE);
    }

    /**
     * Same rebuild as for portrait, in the landscape containers. The main view gets portrait-style
     * params here too, and the intro pager, the portrait seek bar and the chat button are hidden.
     */
    private void switchToLandscapeLayout() {
        landscapeFrame.removeAllViews();
        landscapeInner.removeAllViews();
        portraitFrame.removeAllViews();
        portraitInner.removeAllViews();
        if (swapped) {
            landscapeFrame.addView(videoView, playerController.createPortraitParams(windowManager, NewLiveRePlayActivity.this));
            landscapeInner.addView(docView);
        } else {
            landscapeFrame.addView(docView, playerController.createPortraitParams(windowManager, NewLiveRePlayActivity.this));
            landscapeInner.addView(videoView);
        }
        landscapeFrame.setVisibility(View.VISIBLE);
        portraitFrame.setVisibility(View.GONE);
        portraitBar.setVisibility(View.GONE);
        introPager.setVisibility(View.GONE);
        portraitInner.setVisibility(View.GONE);
        landscapeInner.setVisibility(View.VISIBLE);
        viewMode = SCREEN_LANDSCAPE;
        screenSwitchButton.setBackgroundResource(R.drawable.briderix_shrink);
        backIcon.setVisibility(View.GONE);
        chatButton.setVisibility(View.GONE);
    }

    /**
     * Receives events posted under the tag show_toolbar; it shows the toolbar and restarts the
     * auto-hide without reading the int.
     */
    @Subscriber(tag = "show_toolbar")
    public void showToolBar(int a) {
        if (null != toolbarLayout) {
            toolbarLayout.setVisibility(View.VISIBLE);
            controlsHidden = false;
            scheduleHideControls();
        }
    }

    /**
     * Starts the replay with a trace string as an extra; the caller must have filled
     * RePlayStudyRecordInfo before.
     */
    public static void launch(Context activity, String traceResult) {
        Intent intent = new Intent(activity, NewLiveRePlayActivity.class);
        intent.putExtra("traceResult", traceResult);
        activity.startActivity(intent);
    }

    /**
     * Consumed by onPrepared and then set to null, so a later prepare seeks to the saved study
     * position instead.
     */
    private String traceResult;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // A new intent replaces the trace string, and the next onPrepared reads the new one.
            traceResult = intent.getStringExtra("traceResult");
        }
    }

    /**
     * Brightness on a 0 to 255 scale and music-stream volume, both captured in onGestureBegin as
     * the base for the scroll offsets.
     */
    private int originalBrightness;
    private int originalVolume;

    /**
     * Acts only for direction 2. It adds percent times 255 to the base and clamps the result to
     * 0..255. For example, a base of 128 with percent 0.5 gives 128 + 127 = 255, which is
     * brightness 1.0 and shows 100 in the dialog; percent -0.6 gives -25, clamped to 0. The window
     * is changed only if showBrightnessDialog returns true.
     */
    private void adjustBrightness(int direction, float percent) {
        if (direction == 2) {
            WindowManager.LayoutParams params = NewLiveRePlayActivity.this.getWindow().getAttributes();
            final int newOriginalBrightness = originalBrightness + (int) (percent * 255);
            int tempOriginalBrightness = newOriginalBrightness < 0 ? 0 : newOriginalBrightness;
            tempOriginalBrightness = tempOriginalBrightness > 255 ? 255 : tempOriginalBrightness;
            float brightness = tempOriginalBrightness / 255f;
            if (playerController.showBrightnessDialog((int) (brightness * 100), 100)) {
                params.screenBrightness = brightness;
                NewLiveRePlayActivity.this.getWindow().setAttributes(params);
            }

        }
    }

    /**
     * Acts only for direction 3. It adds percent times the stream maximum to the base and clamps
     * to 0..max. For example, max 15, base 5 and percent 0.4 give 5 + 6 = 11; percent -0.5 gives 5
     * - 7 = -2, clamped to 0. The volume is set with no flags only if showGestureDialog returns
     * true.
     */
    private void adjustVolume(int direction, float percent) {
        if (direction == 3) {
            final AudioManager audioManager = playerController.getAudioManager();
            final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int newVolume = originalVolume + (int) (max * percent);
            if (newVolume < 0) {
                newVolume = 0;
            }
            if (newVolume > max) {
                newVolume = max;
            }
            if (playerController.showGestureDialog(newVolume, max)) {
                playerController.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
            }

        }
    }

    /**
     * Acts only for direction 1 in a valid screen mode; the single & evaluates isValidScreenMode
     * even for other directions. The offset is duration times percent, clamped so that start plus
     * offset stays within 0..duration. For example, duration 600, start 500 and percent 0.3 give
     * 180, clamped to 100. It only shows the preview dialog, and onGestureEnd does the seek.
     */
    private void adjustSeek(int direction, float percent) {
        if (direction == 1 & playerController.isValidScreenMode()) {
            final int duration = playerController.getVideoDuration(player);

            if (duration <= 1) {
                return;
            }
            int tempPosition = (int) (duration * percent);
            if (tempPosition < -seekPosition) {
                tempPosition = -seekPosition;
            }
            if (tempPosition > duration - seekPosition) {
                tempPosition = duration - seekPosition;
            }

            playerController.showSeekDialog(gestureArea, progressBar, tempPosition, seekPosition, duration);

        }
    }

    /**
     * All three adjusters are called, and each one filters on direction, so only the one matching
     * the gesture acts.
     */
    @Override
    public void onGestureScroll(int direction, float percent) {
        if (!playerController.canShowControls()) {
            return;
        }
        adjustSeek(direction, percent);
        adjustBrightness(direction, percent);
        adjustVolume(direction, percent);
    }

    @Override
    public void onGestureBegin(int direction) {
        if (!playerController.canShowControls()) {
            return;
        }
        gestureActive = true;
        // Stores the start position that adjustSeek and onGestureEnd offset from.
        if (direction == 1 & playerController.isValidScreenMode()) {
            seekPosition = playerController.getCurrentTime(player);
        }
        if (direction == 2) {
            // A negative window brightness means the window follows the system setting, so the
            // system value on the 0 to 255 scale is read instead, or 0 if it is missing.
            originalBrightness = (int) (NewLiveRePlayActivity.this.getWindow().getAttributes().screenBrightness * 255);
            if (originalBrightness < 0) {
                try {
                    originalBrightness = Settings.System.getInt(NewLiveRePlayActivity.this.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    originalBrightness = 0;
                }
            }
        }
        if (direction == 3) {
            originalVolume = playerController.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Direction 4 toggles play and pause. For direction 1, the seek runs only if the duration is
     * positive and dismissSeekDialog returns true. The new position is the start plus duration
     * times percent, clamped to 0..duration. For example, duration 600, start 100 and percent
     * -0.25 give -50, clamped to 0. Directions 2 and 3 only close their dialogs.
     */
    @Override
    public void onGestureEnd(int direction, float percent) {
        if (!playerController.canShowControls()) {
            return;
        }
        gestureActive = false;
        if (direction == 4) {
            playerController.togglePlay(player, playPauseButton);

        }

        if (direction == 1 & playerController.isValidScreenMode()) {
            int duration = playerController.getVideoDuration(player);
            if (duration <= 0) {
                return;
            }
            if (!playerController.dismissSeekDialog()) {
                return;
            }
            seekPosition = seekPosition + (int) (duration * percent);
            if (seekPosition > duration) {
                seekPosition = duration;
            }
            if (seekPosition < 0) {
                seekPosition = 0;
            }
            player.onUserSeek((long) seekPosition);
            Logger.error("--->", "mSeekTo --tempPosition :" + seekPosition);
            seekPosition = 0;
        }
        if (direction == 2) {
            playerController.dismissBrightnessDialog();
        }
        if (direction == 3) {
            playerController.dismissGestureDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // While the chat screen is open, the player and progress task are left running.
        if (!chatJumping) {
            prepared = false;
            paused = true;
            if (player != null) {
                player.handlePause();
                long pposition = player.getCurrentPosition();
                // A position of 0 does not overwrite an earlier saved playPosition.
                if (pposition != 0) {
                    playPosition = player.getCurrentPosition();
                }
            }
            playerController.cancelProgressTask();
        }
        // Data is synced on every pause, even while the chat screen is open.
        PlaybackHelper.syncData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The replay and the progress timer restart only when the user did not pause and the chat
        // screen is not open.
        if (!chatJumping && !pausedByUser) {
            DWLiveReplay.getInstance().start();
            if (playerController != null) {
                playerController.startProgressTimer(player, this.timer);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // History is synced and the updata_his event is posted only for a signed-in user.
        if (SessionFacade.isSignedIn()) {
            HistoryManager.invokeSuccess((SyncHistoryRequest.SyncListener) null);
            EventBus.getDefault().post(SessionFacade.isFirstLaunch(), "updata_his");
        }
    }

    @Override
    protected void onDestroy() {
        // Pauses if playing, then stops the player, before DWLiveReplay is destroyed. The handlers
        // are cleared and set to null so that later callbacks skip them, and the controller is
        // released last. Any exception is swallowed so that the record flag below is still
        // cleared.
        super.onDestroy();
        try {
            if (null != player) {
                if (player.isPlaying()) {
                    player.handlePause();
                }
                player.handleStop();
            }
            DWLiveReplay.getInstance().onDestroy();
            if (mHandler != null) {
                mHandler.removeMessages(MSG_SHOW_VIEW);
                mHandler = null;
            }
            if (hideHandler != null) {
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler = null;
            }
            if (surface != null) {
                surface = null;
            }
            if(playerController!=null) {
                playerController.initManagers(false);
                playerController.release();
                playerController = null;
            }
        } catch (Exception e) {

        }
        RePlayRecordDataInfo.getInstances().setRecord(false);
    }

    /**
     * The saved study position is read before the null check, and a non-empty traceResult takes
     * precedence over it. setIgnoreNextSeek is set before handlePlay. If normalizeSeekTarget
     * returns 0, a toast says the video has ended and will play again, and the seek then goes to
     * 0. After that the play button, the loading view, the total time, the progress timer and the
     * loading dialog from setContentView are updated.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        playPosition = StudyTimeCalculator.getStudyDuration(cware, video);
        prepared = true;
        if (player == null) {
            return;
        }
        player.setIgnoreNextSeek(true);
        player.handlePlay();
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(1, 4000);
        }

        if (!TextUtils.isEmpty(traceResult)) {
            player.setTimeSegment(traceResult);
            traceResult = null;
        } else {
            if (playPosition > 0) {
                playPosition = player.normalizeSeekTarget(playPosition);
                if (playPosition == 0) {
                    ToastUtil.show(this, "视频已经播完,即将重新播放");
                }
                player.onUserSeek(playPosition);
            }
        }
        playPauseButton.setSelected(player.isPlaying());
        loadingView.setVisibility(View.GONE);
        this.playerController.setTotalTime(this.player.getDuration());
        this.playerController.startProgressTimer(this.player, this.timer);
        EbookUtils.dismissLoading();
        this.playerController.setScreenMode(2);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Buffering start and end show and hide the loading views that suit the current viewMode;
        // returning false leaves the event to other handlers.
        if (IMediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            playerController.toggleLoadingView(loadingView, secondLoadingView, true, viewMode);

        } else if (IMediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
            playerController.toggleLoadingView(loadingView, secondLoadingView, false, viewMode);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: in landscape it returns to portrait, otherwise it asks
        // for confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewMode == SCREEN_LANDSCAPE) {
                if (null != player) {
                    leavePosition = player.getCurrentPosition();
                }
                layoutSwitched = false;
                leaveRequested = true;
                setPortrait();
                return true;
            } else {
                LiveRoomLauncher.showMessageDialog(this, "确定离开录播？");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 101 is taken as the return from the chat screen and clears chatJumping,
            // so onPause and onResume handle the player again.
            case 101:
                chatJumping = false;
                Logger.debug(TAG, "onActivityResult isChatJump: " + chatJumping);
                break;
        }
    }

    final void openChat() {
        // The flag is set before the chat activity starts, so the onPause that follows already
        // sees it.
        chatJumping = true;
        ChatWebActivity.start(this);
    }

    @Override
    public void onError(ErrorCode errorCode, String reason) {
        // Video and doc errors both end in the player's doc error dialog, after the reason is
        // logged.
        Logger.error(TAG, "录播在线回看 video or doc error:" + reason);
        if (null != player) {
            player.showDocErrorDialog();
        }
    }

}
