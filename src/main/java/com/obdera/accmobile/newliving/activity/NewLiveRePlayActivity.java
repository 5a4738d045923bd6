/*
 * Plays back a recorded live session in which a video TextureView and a document view share two
 * slots, a main area and a small draggable window, and the user can swap them, rotate between
 * portrait and full-screen landscape, seek, pause and change speed. findViews builds the document
 * view, the player and the tabs, and setListeners wires the buttons. The replay SDK singleton is
 * given the player and document view once, then started with a Surface whenever the TextureView's
 * surface becomes available or the activity resumes. Rotation requests clear orientationHandled so
 * onConfigurationChanged moves both views between the portrait and full-screen containers. The
 * fields screenMode and viewsSwapped together decide which container holds each view and must
 * match the real view tree.
 */
package com.obdera.accmobile.newliving.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.newliving.adapter.IntroTabAdapter;
import com.obdera.accmobile.newliving.util.ConfirmDialogUtil;
import com.obdera.accmobile.newliving.utils.ReplayController;
import com.obdera.accmobile.newliving.view.BaseRePlayMediaPlayer;
import com.obdera.accmobile.newliving.view.dragview.DragLayout;
import com.obdera.accmobile.newliving.view.dragview.DragViewGroup;
import com.obdera.accmobile.newliving.view.NewLiveIntroduceLayout;
import com.obdera.accmobile.newliving.view.ReplayCataLogLayout;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播回放页面：视频与文档区域可互换，支持横竖屏切换与倍速播放
 */

public class NewLiveRePlayActivity extends BaseModelFragmentActivity
        implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener {
    // 两个根布局
    private RelativeLayout rootLayout;
    /**
     * In landscape fullScreenRootView is the small window and in portrait portraitRootView is;
     * each holds whichever of video or document is not in the main area.
     */
    private DragLayout fullScreenRootView;
    private DragViewGroup portraitRootView;

    // 返回按钮
    private ImageView backButton;
    // 当前进度
    private TextView nowTimeText;
    // 播放按钮
    private ImageView playButton;
    // 全屏/竖屏切换按钮
    private TextView zoomButton;
    // 视频与文档互换按钮
    private TextView videoCutButton;
    //全屏总时间
    private TextView totalTimeText;
    //全屏播放进度
    private SeekBar progressBar;
    //竖屏与全屏下的主显示区域
    private LinearLayout bigLiveLayout;
    /**
     * Main area in full-screen mode; it is VISIBLE only while screenMode is 2, and bigLiveLayout
     * is GONE then.
     */
    private LinearLayout fullScreenLayout;
    //更多Tab布局
    private TabLayout tabLayout;
    private ViewPager viewPager;
    //等待Loading
    private ProgressBar loadingBar;

    /**
     * Both titles go to the adapter even when initTabs adds only the introduction page.
     */
    private String[] tabTitles = {"介绍", "目录"};
    private LayoutInflater inflater;
    //点击出现布局 播放键与进度条等
    private RelativeLayout menuLayout;
    //目录图标
    private ImageView catalogButton;

    private DocView docView; //文档区域
    private TextureView videoTextureView;  //视频播放区域
    /**
     * Swapping reads one view's params here and the other's into docLayoutParams before moving
     * anything, so each view can be added back with the other's params.
     */
    private ViewGroup.LayoutParams tempLayoutParams;  //交换docView和视频时暂存的布局参数
    private ViewGroup.LayoutParams docLayoutParams;  //保存doc的布局参数
    /**
     * Read once in initDocView; exitFullScreen writes this and docWidth back into the main-area
     * view's params.
     */
    private int docHeight;//用户记录docView在竖屏时的高度
    private int docWidth;//用户记录docView在竖屏时的宽度
    private BaseRePlayMediaPlayer mediaPlayer;   //播放器
    private boolean prepared = false;    //播放器是否已准备好

    /**
     * Written in onPause only when the position is nonzero, and applied in onPrepared only when
     * greater than zero.
     */
    private long savedPosition;  //当直播活动退到后台,保存退到后台那个时刻,mediaPlayer的播放位置
    private boolean viewsSwapped = false; //标识视频和doc是否交换位置，true时视频在主区域、文档在小窗
    /**
     * Written by enterFullScreen and exitFullScreen and also directly by onConfigurationChanged.
     */
    private int screenMode = 1;// 1为竖屏小屏模式，2为全屏模式
    //横竖请求的标识
    private boolean orientationHandled;

    private ImageView customerButton;
    //倍速设置布局
    private LinearLayout speedLayout;

    //减号按钮
    private ImageView speedRetreatButton;
    //加号按钮
    private ImageView speedAdvanceButton;
    //倍速TextView
    private TextView speedText;

    //回放接口类
    private DWLiveReplay replayManager = DWLiveReplay.getInstance();

    //倍速
    private TextView speedButton;
    //视频surface
    private Surface surface;
    //延时显示视频区域的handler
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message, whatever its what value, reveals the video; onPrepared posts one 4000
            // ms after preparation, undoing the INVISIBLE set by restartPlayback.
            if (videoTextureView != null) {
                videoTextureView.setVisibility(View.VISIBLE);
            }
        }

    };
    //存放Tab页面
    private ArrayList<View> pages;

    /**
     * The extras are read back in setContentView; a mode of "showCataLog" adds the catalogue tab,
     * which receives cwid.
     */
    public static void start(Context context, String cwid, String mode) {
        Intent intent = new Intent(context, NewLiveRePlayActivity.class);
        intent.putExtra("cwID", cwid);
        intent.putExtra("type", mode);
        context.startActivity(intent);
    }

    private WindowManager windowManager;
    /**
     * Set when the zoom button, or Back in full screen, requests a rotation. Moving the
     * TextureView to another parent recreates its surface, so onSurfaceTextureAvailable uses this
     * flag to reattach and seek instead of starting the replay again.
     */
    private boolean pendingSeek; // 切换横竖屏后需要恢复播放位置
    private long pendingSeekPosition; // 切换横竖屏时的播放位置

    private ReplayController replayController;
    private String pageMode;
    private String cwId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_live_re_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //设置屏幕常亮
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // initTabs reads cwId and pageMode, so they must be set before findViews calls it.
        cwId = getIntent().getStringExtra("cwID");
        pageMode = getIntent().getStringExtra("type");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void findViews() {
        titleBar.hideView();
        inflater = LayoutInflater.from(this);
        bigLiveLayout = (LinearLayout) findViewById(R.id.replay_big_live_layout);
        videoTextureView = (TextureView) findViewById(R.id.replay_textureview_live_play);
        fullScreenLayout = (LinearLayout) findViewById(R.id.replay_big_fulkl_scereen);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_new_live_play);
        portraitRootView = (DragViewGroup) findViewById(R.id.replay_portrait_rootView);
        fullScreenRootView = (DragLayout) findViewById(R.id.replay_fullScreen_rootView);
        backButton = (ImageView) findViewById(R.id.new_live_replay_back_iv);
        nowTimeText = (TextView) findViewById(R.id.tv_replay_now_time);
        playButton = (ImageView) findViewById(R.id.replay_on_off_iv);
        TextView zoomText = (TextView) findViewById(R.id.full_tv_circuit_cut);
        // This label is hidden and not kept in a field.
        zoomText.setVisibility(View.GONE);
        totalTimeText = (TextView) findViewById(R.id.tv_all_time);
        progressBar = (SeekBar) findViewById(R.id.replay_progressbar);
        tabLayout = (TabLayout) findViewById(R.id.newLive_replay_tablayout);
        viewPager = (ViewPager) findViewById(R.id.newLive_replay_viewPager);
        loadingBar = (ProgressBar) findViewById(R.id.new_live_replay_portrait_progressBar);
        zoomButton = (TextView) findViewById(R.id.full_tv_portrait_cut);
        videoCutButton = (TextView) findViewById(R.id.full_tv_video_cut);
        menuLayout = (RelativeLayout) findViewById(R.id.replay_menu_layout);
        catalogButton = (ImageView) findViewById(R.id.replay_menu_couser_list_iv);
        customerButton = (ImageView) findViewById(R.id.new_live_customer_iv_docView);
        // The controller gets the seek bar, both time labels and the play button; the activity
        // later drives it through setDuration, startProgressUpdate, updateBufferProgress and
        // changeSpeed.
        replayController = new ReplayController(this, progressBar, nowTimeText, totalTimeText, playButton);

        speedButton = (TextView) findViewById(R.id.replay_speed_tv);
        speedLayout = (LinearLayout) findViewById(R.id.new_live_replay_speed_layout);
        speedRetreatButton = (ImageView) findViewById(R.id.speed_retreat_iv);
        speedAdvanceButton = (ImageView) findViewById(R.id.speed_advance_iv);
        speedText = (TextView) findViewById(R.id.speed_Times_tv);

        // initDocView must run before initPlayer, because initPlayer hands docView to the replay
        // SDK; scheduleHideControls then hides the menu 5 seconds after the page opens.
        initDocView();
        initPlayer();
        initTabs();
        scheduleHideControls();

    }

    /**
     * 初始化Tab,创建Adapter
     */
    private void initTabs() {
        pages = new ArrayList<>();
        NewLiveIntroduceLayout getLiveIntroduceLayout = new NewLiveIntroduceLayout(this);
        getLiveIntroduceLayout.setRePlayIntroduce();
        pages.add(getLiveIntroduceLayout);
        // TextUtils.equals returns false for a null pageMode, so a missing extra gives a single
        // introduction tab.
        if (TextUtils.equals(pageMode, "showCataLog")) {
            ReplayCataLogLayout replayCataLogLayout = new ReplayCataLogLayout(this);
            replayCataLogLayout.setActivity(this, cwId);
            pages.add(replayCataLogLayout);
        }
        IntroTabAdapter adapter = new IntroTabAdapter(pages, tabTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 初始化文档添加到竖屏的布局中
     */
    private void initDocView() {
        if (docView == null) {
            // Inflated with a null parent, the XML layout params are not applied; addView then
            // supplies the LinearLayout's default params, and those are what the lines below
            // record.
            docView = (DocView) inflater.inflate(R.layout.new_live_drag_doc_view, null);
            bigLiveLayout.addView(docView);
        }
        //SDK的文档布局参数
        docLayoutParams = docView.getLayoutParams();
        docHeight = docLayoutParams.height;
        docWidth = docLayoutParams.width;
    }


    // video 和doc 交换位置
    private void swapVideoAndDoc() {
        // Does nothing until all four containers have been found.
        if (bigLiveLayout != null && fullScreenLayout != null
                && portraitRootView != null && fullScreenRootView != null) {
            if (viewsSwapped) { //换回：文档在主区域，视频在小窗
                // Each view must be removed from its parent before being added to another, or
                // addView throws IllegalStateException. In this branch the document sits in the
                // small window (params S) and the video in the main area (params M); after the
                // moves the document takes M and the video takes S.
                tempLayoutParams = docView.getLayoutParams();
                docLayoutParams = videoTextureView.getLayoutParams();
                if (screenMode == 1) {
                    portraitRootView.removeView(docView);
                    bigLiveLayout.removeView(videoTextureView);
                    bigLiveLayout.addView(docView, docLayoutParams);
                    portraitRootView.addView(videoTextureView, tempLayoutParams);
                } else if (screenMode == 2) {
                    fullScreenRootView.removeView(docView);
                    fullScreenLayout.removeView(videoTextureView);
                    fullScreenLayout.addView(docView, docLayoutParams);
                    fullScreenRootView.addView(videoTextureView, tempLayoutParams);
                }
                viewsSwapped = false;
            } else { // 交换：视频在主区域，文档在小窗
                // Here the document is in the main area and the video in the small window; the
                // document moves to the small window with the video's old params, while the video
                // gets params computed by ReplayController.
                tempLayoutParams = docView.getLayoutParams();
                docLayoutParams = videoTextureView.getLayoutParams();
                if (screenMode == 1) {
                    portraitRootView.removeView(videoTextureView);
                    bigLiveLayout.removeView(docView);
                    bigLiveLayout.addView(videoTextureView, replayController.getVideoLayoutParams(windowManager, mediaPlayer, this));
                    portraitRootView.addView(docView, docLayoutParams);
                } else if (screenMode == 2) {
                    fullScreenRootView.removeView(videoTextureView);
                    fullScreenLayout.removeView(docView);
                    fullScreenLayout.addView(videoTextureView, replayController.getVideoLayoutParams(windowManager, mediaPlayer, this));
                    fullScreenRootView.addView(docView, docLayoutParams);
                }
                viewsSwapped = true;
            }
        }
    }

    // 设置横屏
    private void setLandscape() {
        // Only requests the rotation; the views are moved later in onConfigurationChanged when the
        // new orientation arrives.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    //进入全屏模式
    private void enterFullScreen() {
        //将doc和video移至全屏布局
        if (viewsSwapped) {
            //交换过位置：视频在主区域
            bigLiveLayout.removeView(videoTextureView);
            portraitRootView.removeView(docView);
            // The main-area view gets params computed by ReplayController; the small-window view
            // is added with no new params, so it keeps the params it already holds, converted by
            // DragLayout if they do not fit.
            fullScreenLayout.addView(videoTextureView, replayController.getVideoLayoutParams(windowManager, mediaPlayer, this));
            fullScreenRootView.addView(docView);

        } else {
            //未交换位置：文档在主区域
            bigLiveLayout.removeView(docView);
            portraitRootView.removeView(videoTextureView);
            // When not swapped, the document in the main area also receives the computed params.
            fullScreenLayout.addView(docView, replayController.getVideoLayoutParams(windowManager, mediaPlayer, this));
            fullScreenRootView.addView(videoTextureView);
        }
        fullScreenLayout.setVisibility(View.VISIBLE);
        bigLiveLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        portraitRootView.setVisibility(View.GONE);
        fullScreenRootView.setVisibility(View.VISIBLE);
        // After this the full-screen containers are visible and the portrait ones GONE; the
        // catalogue and customer buttons are hidden in landscape.
        screenMode = 2;
        zoomButton.setBackgroundResource(R.drawable.zhibo_zoomout);
        catalogButton.setVisibility(View.GONE);
        customerButton.setVisibility(View.GONE);
    }

    // 设置竖屏
    private void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        // Picks the params object of whichever view is in the main area and resets its size to the
        // portrait values saved in initDocView; that object stays in docLayoutParams for the next
        // swap.
        if (viewsSwapped) {
            docLayoutParams = videoTextureView.getLayoutParams();
        } else {
            docLayoutParams = docView.getLayoutParams();
        }
        docLayoutParams.height = docHeight;
        docLayoutParams.width = docWidth;

        if (viewsSwapped) {
            //交换过位置：视频在主区域
            fullScreenLayout.removeView(videoTextureView);
            fullScreenRootView.removeView(docView);
            // The main-area view is again given params from ReplayController; the small-window
            // view keeps its own.
            bigLiveLayout.addView(videoTextureView, replayController.getVideoLayoutParams(windowManager, mediaPlayer, this));
            portraitRootView.addView(docView);
        } else {
            //未交换位置：文档在主区域
            fullScreenLayout.removeView(docView);
            fullScreenRootView.removeView(videoTextureView);
            bigLiveLayout.addView(docView, replayController.getVideoLayoutParams(windowManager, mediaPlayer, this));
            portraitRootView.addView(videoTextureView);
        }
        fullScreenLayout.setVisibility(View.GONE);
        bigLiveLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        portraitRootView.setVisibility(View.VISIBLE);
        fullScreenRootView.setVisibility(View.GONE);
        screenMode = 1;
        zoomButton.setBackgroundResource(R.drawable.zhibo_zoomin);
        // The customer button returns only in portrait, while the catalogue button stays GONE in
        // both modes.
        catalogButton.setVisibility(View.GONE);
        customerButton.setVisibility(View.VISIBLE);
    }

    //隐藏的标志位
    private boolean controlsHidden = false;
    //播放开始的标志位
    private boolean playbackStarted = false;
    //暂停的标志位
    private boolean paused = false;
    //主线程中用来往主线程中抛消息
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This handler is used only for postDelayed runnables and for cancelling them, so
            // handleMessage does no work.
            super.handleMessage(msg);
        }
    };

    // 定时隐藏控制条
    private void scheduleHideControls() {
        // Clearing first restarts the countdown instead of stacking runnables; calls at 0 s and 3
        // s hide the menu at 8 s, not 5 s.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                menuLayout.setVisibility(View.GONE);
                controlsHidden = true;
            }
        }, 5000);
    }

    //初始化播放器，已存在时停止并重置
    public void initPlayer() {
        // An existing player is paused if playing, stopped and reset, and keeps the listeners and
        // SDK params it got when it was created; only the first call runs the setup branch.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.mPausePlay();
            }
            mediaPlayer.mStopPlay();
            mediaPlayer.reset();
        } else {
            mediaPlayer = new BaseRePlayMediaPlayer();
            // With the activity as surface listener, onSurfaceTextureAvailable is what starts the
            // replay on first display.
            videoTextureView.setSurfaceTextureListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    // Buffering percent goes straight to the controller.
                    replayController.updateBufferProgress(percent);
                }
            });
            // The SDK receives the listener, this activity, the player and docView; later
            // start(surface) calls play through them.
            replayManager.setReplayParams(replayListener, this, mediaPlayer, docView);
        }
    }

    /**
     * Every callback is empty, so exceptions, Q&A, chat, page lists and init completion from the
     * SDK are received and dropped.
     */
    private DWLiveReplayListener replayListener = new DWLiveReplayListener() {
        @Override
        public void onException(DWLiveException e) {

        }

        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> treeSet) {

        }

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> treeSet) {

        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> list) {

        }

        @Override
        public void onInitFinished() {

        }
    };

    /**
     * Passed to ReplayController.startProgressUpdate in onPrepared.
     */
    private Timer progressTimer = new Timer();

    public void seekTo(int time) {
        // time is the seek bar progress passed unchanged. After completion the seek also restarts
        // playback and marks the play button as playing; the flag is cleared so only the first
        // seek does this.
        mediaPlayer.mSeekTo(time);
        if (resumeAfterSeek) {
            //播放结束后拖动进度，重新开始播放
            mediaPlayer.mStartPlay();
            resumeAfterSeek = false;
            //改变播放按钮的显示
            playButton.setSelected(true);
        }
    }

    public void setPlaying(boolean playing) {
        // The play button flips its own selected state before calling here.
        if (playing) {
            mediaPlayer.mStartPlay();
        } else {
            mediaPlayer.mPausePlay();
        }
    }

    /**
     * Set by onCompletion and cleared by the first seekTo afterwards.
     */
    private boolean resumeAfterSeek = false;

    public void restartPlayback() {
        // The video is hidden while the replay restarts; the delayed message from onPrepared shows
        // it again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoTextureView.setVisibility(View.INVISIBLE);
            }
        });
        if (mediaPlayer.isPlaying())
            mediaPlayer.mPausePlay();
        // Without a current surface the SDK is not restarted and playbackStarted keeps its value.
        if (surface != null) {
            replayManager.start(surface);
            playbackStarted = true;
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        //播放结束，下次拖动进度后重新播放
        resumeAfterSeek = true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Returning false reports info events as not handled.
        return false;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The Surface wrapper is released and cleared so the next onSurfaceTextureAvailable builds
        // a new one; returning true lets the TextureView release the SurfaceTexture itself.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The views move only when orientationHandled is false, which the zoom button and Back set
        // before requesting a rotation; a rotation without such a request only updates screenMode
        // and leaves the views where they are.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                screenMode = 1;
                if (!orientationHandled) {
                    exitFullScreen();// 竖屏
                    orientationHandled = true;
                }
                // Each rotation restarts the 5-second hide timer.
                scheduleHideControls();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                screenMode = 2;
                if (!orientationHandled) {
                    enterFullScreen();//横屏
                    orientationHandled = true;
                }
                scheduleHideControls();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The player is paused, stopped and released and the SDK torn down; uiHandler is
            // nulled so onPrepared's null check skips a late reveal.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.mPausePlay();
                }
                mediaPlayer.mStopPlay();
                mediaPlayer.release();
            }
            replayManager.onDestroy();
            if (uiHandler != null) {
                uiHandler.removeMessages(1);
                uiHandler = null;
            }
            if (surface != null) {
                surface = null;
            }
        } catch (Exception e) {
            // 释放过程中的异常忽略
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back in full screen saves the position and requests portrait like the zoom button; in
        // portrait it asks for confirmation. true is returned in both cases, so the default Back
        // never runs from this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (screenMode == 2) {
                pendingSeek = true;
                pendingSeekPosition = mediaPlayer.getCurrentPosition();
                orientationHandled = false;
                setPortrait();
            } else {
                //弹出退出
                ConfirmDialogUtil.showConfirmDialog(this, "确定离开录播？");
            }
            return true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Example: paused at 125000 stores 125000, and onPrepared seeks there after the replay
        // restarts; a pause at position 0 keeps the older value.
        prepared = false;
        paused = true;
        if (mediaPlayer != null) {
            mediaPlayer.mPausePlay();
            if (mediaPlayer.getCurrentPosition() != 0) {
                savedPosition = mediaPlayer.getCurrentPosition();
            }
        }
        // The SDK and progress updates stop here; onResume or the surface callback restarts the
        // replay.
        replayManager.stop();
        replayController.stopProgressUpdate();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback starts at once, a reveal of the video is scheduled for 4000 ms later, and a
        // saved position is applied.
        prepared = true;
        mediaPlayer.mStartPlay();
        if (uiHandler != null) {
            uiHandler.sendEmptyMessageDelayed(1, 4000);
        }
        if (savedPosition > 0) {
            mediaPlayer.mSeekTo(savedPosition);
        }
        // The button mirrors the player's state after start and seek.
        playButton.setSelected(mediaPlayer.isPlaying());
        loadingBar.setVisibility(View.GONE);
        replayController.setDuration(mediaPlayer.getDuration());
        // Progress updates start only once the duration is known.
        replayController.startProgressUpdate(mediaPlayer, progressTimer);
    }


    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume surface is still null, so the start comes from
        // onSurfaceTextureAvailable instead.
        playbackStarted = false;
        if (surface != null) {
            replayManager.start(surface);
            playbackStarted = true;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width,
                                          int height) {
        // A new Surface is wrapped on every call, since the previous one is released in
        // onSurfaceTextureDestroyed.
        surface = new Surface(texture);
        // If the player is already playing at a nonzero position, the new surface is only
        // attached. After a rotation from the zoom button or Back, the new surface is attached and
        // the player seeks to the saved position. Otherwise the replay is started on this surface.
        if (mediaPlayer.getCurrentPosition() > 0 && mediaPlayer.isPlaying()) {
                mediaPlayer.setSurface(surface);
                // Clearing pendingSeek in both attach branches means a later surface without a new
                // rotation request falls through to the normal paths.
                pendingSeek = false;
        } else if (pendingSeek) {
            mediaPlayer.setSurface(surface);
            mediaPlayer.seekTo(pendingSeekPosition);
            pendingSeek = false;
        } else {
            replayManager.start(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    protected void setListeners() {
        // Opens the chat web page.
        customerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                ChatWebActivity.start(NewLiveRePlayActivity.this);
            }
        });
        //点击视频区域
        bigLiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // A tap shows the hidden menu and restarts the 5-second timer, or hides it and
                // cancels the timer; the full-screen area below repeats this.
                if (controlsHidden) {
                    menuLayout.setVisibility(View.VISIBLE);
                    controlsHidden = false;
                    scheduleHideControls();
                } else {
                    menuLayout.setVisibility(View.GONE);
                    controlsHidden = true;
                    hideHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        fullScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (controlsHidden) {
                    menuLayout.setVisibility(View.VISIBLE);
                    controlsHidden = false;
                    scheduleHideControls();
                } else {
                    menuLayout.setVisibility(View.GONE);
                    controlsHidden = true;
                    hideHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        //滚动条监听事件
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The last progress is kept so the seek happens once on release, not on every move;
            // dragging to 300 and letting go calls seekTo(300).
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Auto-hide is cancelled while dragging and rescheduled on release.
                hideHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ClickTracker.onStopTrackingTouch(this, seekBar);
                seekTo(progress);
                scheduleHideControls();
            }
        });
        //播放按钮
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The selected state stands for playing, so a selected button pauses and an
                // unselected one plays.
                if (playButton.isSelected()) {
                    playButton.setSelected(false);
                    setPlaying(false);
                }else {
                    playButton.setSelected(true);
                    setPlaying(true);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Same handling as the hardware Back key in onKeyDown.
                if (screenMode == 2) {
                    pendingSeek = true;
                    pendingSeekPosition = mediaPlayer.getCurrentPosition();
                    orientationHandled = false;
                    setPortrait();
                } else {
                    //弹出退出
                    ConfirmDialogUtil.showConfirmDialog(NewLiveRePlayActivity.this, "确定离开录播？");
                }
            }
        });
        videoCutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Swapping is allowed only while the player is playing.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    swapVideoAndDoc();
                }
            }
        });
        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The position and pendingSeek are saved before the rotation request, so
                // onSurfaceTextureAvailable can seek back once the moved TextureView gets its new
                // surface.
                pendingSeek = true;
                orientationHandled = false;
                pendingSeekPosition = mediaPlayer.getCurrentPosition();
                if (screenMode == 1) {
                    setLandscape();
                } else if (screenMode == 2) {
                    setPortrait();
                }
            }
        });
        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                speedLayout.setVisibility(View.VISIBLE);
                // The panel shows the speed currently held by the SDK singleton.
                speedText.setText(String.valueOf(DWLiveReplay.getInstance().getSpeed()));
            }
        });

        //点击倍速布局时隐藏
        speedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Tapping the panel itself hides it.
                speedLayout.setVisibility(View.GONE);

            }
        });

        // Both speed buttons hand the player and speedText to ReplayController.changeSpeed,
        // differing only in the direction flag.
        speedRetreatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                //减慢时，给予false
                replayController.changeSpeed(mediaPlayer, speedText, NewLiveRePlayActivity.this, false);
            }
        });

        speedAdvanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                //加快 给予true
                replayController.changeSpeed(mediaPlayer, speedText, NewLiveRePlayActivity.this, true);
            }
        });
    }
}
