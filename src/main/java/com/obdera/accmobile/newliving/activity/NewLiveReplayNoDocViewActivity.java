/*
 * Plays back a recorded live session on a TextureView without a document, with a menu of seek bar,
 * play toggle, speed controls and a rotate button, and tabs below the video. findViews looks up
 * the views, creates the player once in preparePlayer and hands it to the DWLiveReplay singleton
 * along with a listener and a DocView. Playback begins when the texture's surface becomes
 * available and goes to replay.start. The player's onPrepared callback then starts play, restores
 * any position saved in onPause and drives the ReplayController's progress updates. Rotation is
 * driven by flags: a control records the position and sets seekPending, onConfigurationChanged
 * moves the TextureView between containers, and the surface callback rebinds and seeks back.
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
import com.obdera.accmobile.newliving.adapter.ReplayPagerAdapter;
import app.answer.upload.DialogUtil;
import com.obdera.accmobile.newliving.util.ReplayController;
import com.obdera.accmobile.newliving.view.BaseRePlayMediaPlayer;
import com.obdera.accmobile.newliving.view.NewLiveIntroduceLayout;
import com.obdera.accmobile.newliving.view.RePlayNoDocViewCataLogLayout;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 无文档的直播回放页面
 */

public class NewLiveReplayNoDocViewActivity extends BaseModelFragmentActivity implements TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * Any message, whatever its what value, makes the video view visible. onPrepared sends one
     * 4000 ms after play starts, and startReplay hides the view beforehand, so the picture appears
     * only after that delay.
     */
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (textureView != null) {
                textureView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Replay engine singleton. It receives the player, listener and DocView in preparePlayer and
     * is started, stopped and destroyed by this activity's lifecycle methods.
     */
    private DWLiveReplay replay = DWLiveReplay.getInstance();
    private boolean prepared = false;
    private ReplayController controller;
    private int orientationState = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Playback position taken just before a rotation; onSurfaceTextureAvailable seeks back to it
     * while seekPending is set.
     */
    private long seekPosition;
    private RelativeLayout playLayout;
    private LinearLayout bigLiveLayout;//小屏时textureView加到LinearLayout上沾满宽度
    private TextureView textureView;
    private SeekBar seekBar;
    private TextView allTimeTv;
    private TextView nowTimeTv;
    private ImageView playIv;
    private LinearLayout fullScreenLayout;//全屏时大布局
    private BaseRePlayMediaPlayer mediaPlayer;
    private LayoutInflater inflater;
    private ProgressBar progressBar;
    private DocView docView;
    private ArrayList<View> viewList;
    /**
     * Holds bigLiveLayout's own params object, so restoreNormalLayout resizes that layout by
     * writing width and height here in place.
     */
    private ViewGroup.LayoutParams layoutParams;
    private String[] tabTitles = new String[]{"介绍", "目录"};
    /**
     * False means a rotation was requested from the back key, back icon or rotate button and the
     * layout still has to be switched. onConfigurationChanged switches only while it is false,
     * then sets it true so later changes leave the layout alone. It starts false, so the first
     * orientation change received also switches.
     */
    private boolean fullScreenFlag;
    /**
     * Whether menuLayout is currently hidden; the tap handlers on both video containers read it to
     * toggle the menu.
     */
    private boolean menuHidden = false;
    private RelativeLayout menuLayout;
    private boolean surfaceStarted = false;
    private boolean paused = false;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Position kept across onPause; onPrepared seeks to it when it is above zero. A zero reading
     * in onPause keeps the previous value.
     */
    private long savedPosition;
    private TextView portraitCutTv;
    private WindowManager windowManager;
    /**
     * Size of bigLiveLayout captured once in preparePlayer, before any full-screen switch, and
     * written back by restoreNormalLayout.
     */
    private int savedHeight;
    private int savedWidth;
    private ImageView courseListIv;
    private ImageView customerIv;
    private String courseWareId;
    /**
     * Used only for postDelayed runnables and for cancelling them; its handleMessage adds nothing
     * to the default.
     */
    private Handler menuHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private Surface surface;
    /**
     * Passed to the controller on each prepare to schedule progress updates; the same Timer
     * instance serves the whole activity.
     */
    private Timer timer = new Timer();
    private ImageView backIv;
    private String type;
    /**
     * Set together with seekPosition when a rotation is requested. onSurfaceTextureAvailable then
     * rebinds the new surface and seeks instead of starting replay again, and clears it. It is
     * also cleared whenever the player is already playing there.
     */
    private boolean seekPending;
    private TextView speedTv;
    private LinearLayout speedLayout;
    private ImageView speedRetreatIv;
    private ImageView speedAdvanceIv;
    private TextView speedTimesTv;
    /**
     * Set by onCompletion and consumed by seekTo, which resumes play and marks the play icon
     * selected.
     */
    private boolean playOnResume = false;//播放完成后，拖动进度时需重新开始播放

    /**
     * Starts the activity with the courseware id and type under the keys "cwID" and "type", which
     * setContentView reads back. A type of "showCataLog" adds the catalog tab.
     */
    public static void launch(Context context, String cwId, String type) {
        Intent intent = new Intent(context, NewLiveReplayNoDocViewActivity.class);
        intent.putExtra("cwID", cwId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The introduction page is always added. The catalog page, bound to courseWareId, is added
     * only when type is "showCataLog". The two-entry title array goes to the adapter either way.
     */
    private void initViewPager() {
        viewList = new ArrayList<>();
        NewLiveIntroduceLayout newLiveIntroduceLayout = new NewLiveIntroduceLayout(this);
        newLiveIntroduceLayout.setRePlayIntroduce();
        viewList.add(newLiveIntroduceLayout);
        if (TextUtils.equals(type, "showCataLog")) {
            RePlayNoDocViewCataLogLayout rePlayNoDocViewCataLogLayout = new RePlayNoDocViewCataLogLayout(this);
            rePlayNoDocViewCataLogLayout.setActivity(this, courseWareId);
            viewList.add(rePlayNoDocViewCataLogLayout);
        }
        ReplayPagerAdapter adapter = new ReplayPagerAdapter(viewList, tabTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Inflated once with no parent. It is never added to this layout but is passed to
     * replay.setReplayParams, so it must exist before preparePlayer runs.
     */
    private void initDocView() {
        if (docView == null)
            docView = (DocView) inflater.inflate(R.layout.new_live_drag_doc_view, null);
    }

    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Moves the TextureView from the small container into the full-screen one. The controller
     * sizes it from the window and the player. The tabs, pager and side icons are hidden.
     */
    private void switchToFullScreen() {
        bigLiveLayout.removeView(textureView);
        fullScreenLayout.addView(textureView, controller.getVideoLayoutParams(windowManager, mediaPlayer, this));
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        fullScreenLayout.setVisibility(View.VISIBLE);
        bigLiveLayout.setVisibility(View.GONE);
        orientationState = Configuration.ORIENTATION_LANDSCAPE;
        portraitCutTv.setBackgroundResource(R.drawable.zhibo_zoomout);
        courseListIv.setVisibility(View.GONE);
        customerIv.setVisibility(View.GONE);
    }

    private void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Reverses switchToFullScreen: bigLiveLayout gets back the size saved in preparePlayer, the
     * TextureView moves back into it and the tabs return. The customer icon is shown, while the
     * course list icon stays hidden in both modes.
     */
    private void restoreNormalLayout() {
        layoutParams = bigLiveLayout.getLayoutParams();
        layoutParams.height = savedHeight;
        layoutParams.width = savedWidth;
        fullScreenLayout.removeView(textureView);
        bigLiveLayout.addView(textureView, controller.getVideoLayoutParams(windowManager, mediaPlayer, this));
        fullScreenLayout.setVisibility(View.GONE);
        bigLiveLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        portraitCutTv.setBackgroundResource(R.drawable.zhibo_zoomin);
        courseListIv.setVisibility(View.GONE);
        customerIv.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels any pending hide, including ones from earlier calls, then hides the menu after 5000
     * ms. Callers use it to restart the countdown after each interaction or rotation.
     */
    private void scheduleMenuHide() {
        menuHandler.removeCallbacksAndMessages(null);
        menuHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                menuLayout.setVisibility(View.GONE);
                menuHidden = true;
            }
        }, 5000);
    }

    /**
     * Play starts at once, the view is revealed 4000 ms later through playHandler, and a position
     * saved by onPause is restored. For example, if onPause saved 90000, playback resumes there;
     * with 0 it starts from the beginning. The icon follows isPlaying, the spinner hides, and the
     * controller gets the duration before progress updates begin.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        prepared = true;
        mediaPlayer.mStartPlay();
        if (playHandler != null)
            playHandler.sendEmptyMessageDelayed(1, 4000);
        if (savedPosition > 0) {
            mediaPlayer.mSeekTo(savedPosition);
        }
        playIv.setSelected(mediaPlayer.isPlaying());
        progressBar.setVisibility(View.GONE);

        //进度条相关
        controller.setDuration(mediaPlayer.getDuration());
        controller.startUpdateProgress(mediaPlayer,timer);
    }

    /**
     * Only marks that playback finished; the next seek from the bar resumes play.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        playOnResume = true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {

    }

    /**
     * Listener handed to replay.setReplayParams. Every callback is empty, so init, error, page,
     * question and chat data from the replay are ignored here.
     */
    private DWLiveReplayListener replayListener = new DWLiveReplayListener() {
        @Override
        public void onInitFinished() {
            //初始化完成
        }

        @Override
        public void onException(DWLiveException exception) {
            //错误信息
        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfoList) {
            //获取当前文档信息
        }

        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> questionAnswerSet) {
            //获取问答数据
        }

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> chatQueue) {
            //获取聊天数据
        }
    };

    /**
     * Sets the layout and keeps the screen on during playback. It also reads the extras written by
     * launch, which initViewPager later uses to choose the tabs.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_live_replay_no_doc_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        courseWareId = getIntent().getStringExtra("cwID");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void init() {
    }

    /**
     * In landscape, back does not leave. Like the back icon, it saves the position, sets
     * seekPending, clears fullScreenFlag and asks for portrait. In portrait it shows the exit
     * confirmation. The key is reported handled in both cases; other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orientationState == Configuration.ORIENTATION_LANDSCAPE) {
                seekPending = true;
                seekPosition = mediaPlayer.getCurrentPosition();
                fullScreenFlag = false;
                setPortrait();
            } else
                DialogUtil.showExitDialog(this, "确定离开录播？");
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    /**
     * Looks up the views and builds the controller over the seek bar, time labels and play icon.
     * The closing order matters: the DocView must exist before preparePlayer passes it on, and
     * preparePlayer needs bigLiveLayout and textureView already found. The menu countdown starts
     * last.
     */
    @Override
    protected void findViews() {
        titleBar.hideView();
        inflater = LayoutInflater.from(this);
        bigLiveLayout = (LinearLayout) findViewById(R.id.replay_big_live_layout);
        textureView = (TextureView) findViewById(R.id.replay_textureview_live_play);
        fullScreenLayout = (LinearLayout) findViewById(R.id.replay_big_fulkl_scereen);
        playLayout = (RelativeLayout) findViewById(R.id.activity_new_live_play);
        backIv = (ImageView) findViewById(R.id.new_live_replay_back_iv);
        nowTimeTv = (TextView) findViewById(R.id.tv_replay_now_time);
        playIv = (ImageView) findViewById(R.id.replay_on_off_iv);
        allTimeTv = (TextView) findViewById(R.id.tv_all_time);
        seekBar = (SeekBar) findViewById(R.id.replay_progressbar);
        tabLayout = (TabLayout) findViewById(R.id.newLive_replay_tablayout);
        viewPager = (ViewPager) findViewById(R.id.newLive_replay_viewPager);
        progressBar = (ProgressBar) findViewById(R.id.new_live_replay_portrait_progressBar);
        portraitCutTv = (TextView) findViewById(R.id.full_tv_portrait_cut);
        menuLayout = (RelativeLayout) findViewById(R.id.replay_menu_layout);
        courseListIv = (ImageView) findViewById(R.id.replay_menu_couser_list_iv);
        customerIv = (ImageView) findViewById(R.id.new_live_customer_iv_docView);
        controller = new ReplayController(this, seekBar, nowTimeTv, allTimeTv, playIv);
        speedTv = (TextView) findViewById(R.id.replay_speed_tv);
        speedLayout = (LinearLayout) findViewById(R.id.new_live_replay_speed_layout);
        speedRetreatIv = (ImageView) findViewById(R.id.speed_retreat_iv);
        speedAdvanceIv = (ImageView) findViewById(R.id.speed_advance_iv);
        speedTimesTv = (TextView) findViewById(R.id.speed_Times_tv);

        initDocView();
        preparePlayer();
        initViewPager();
        scheduleMenuHide();
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

        // The surface is rebuilt on every texture availability, which includes re-attachment after
        // the TextureView moves between bigLiveLayout and fullScreenLayout; the branches decide
        // whether to rebind or start from scratch. The previous Surface was already released in
        // onSurfaceTextureDestroyed.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.setSurface(surface);// 重新设置surface给播放器
            seekPending = false;
        } else if (seekPending) {
            mediaPlayer.setSurface(surface);// 横竖屏切换后重新设置surface并回到切换前的进度
            mediaPlayer.seekTo(seekPosition);
            seekPending = false;
        }else {
            // Otherwise, such as on the first layout, replay.start receives the new surface.
            replay.start(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The Surface made for this texture is released, and returning true lets the view
        // release the SurfaceTexture once it is detached.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Marks the player unprepared, pauses it and keeps the current position unless it reads zero.
     * It then stops the replay and the progress updates. onPrepared later restores the kept
     * position.
     */
    @Override
    protected void onPause() {
        super.onPause();
        prepared = false;
        paused = true;
        if (mediaPlayer != null) {
            mediaPlayer.mPausePlay();
            if (mediaPlayer.getCurrentPosition() != 0) {
                savedPosition = mediaPlayer.getCurrentPosition();
            }
        }
        replay.stop();
        controller.stopUpdateProgress();
    }

    /**
     * Restarts the replay on the kept surface if one still exists. If the texture was destroyed
     * instead, onSurfaceTextureAvailable starts it once a new surface arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        surfaceStarted = false;
        if (surface != null) {
            replay.start(surface);
            surfaceStarted = true;
        }
    }

    /**
     * Switches layout only when a control cleared fullScreenFlag; a change arriving with the flag
     * already true only updates orientationState and the countdown. Example: tapping rotate in
     * portrait clears the flag and requests landscape, then this calls switchToFullScreen and sets
     * the flag true again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientationState = Configuration.ORIENTATION_PORTRAIT;
                if (!fullScreenFlag) {//切回小屏
                    restoreNormalLayout();
                    fullScreenFlag = true;
                }
                scheduleMenuHide();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                orientationState = Configuration.ORIENTATION_LANDSCAPE;
                if (!fullScreenFlag) {
                    switchToFullScreen();
                    fullScreenFlag = true;
                }
                scheduleMenuHide();
                break;

        }
    }

    /**
     * On the first call it creates the player and registers this activity as texture and player
     * listener. It also records bigLiveLayout's starting size and gives the player, listener and
     * DocView to the replay. Later calls only stop and reset the existing player; parameters and
     * listeners are not set again.
     */
    public void preparePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.mPausePlay();
            }
            mediaPlayer.mStopPlay();
            mediaPlayer.reset();
        } else {
            mediaPlayer = new BaseRePlayMediaPlayer();
            textureView.setSurfaceTextureListener(this);
            layoutParams = bigLiveLayout.getLayoutParams();
            savedHeight = layoutParams.height;
            savedWidth = layoutParams.width;
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            // Each buffering percentage is passed straight to the controller.
            mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    controller.updateBufferProgress(percent);
                }
            });
            replay.setReplayParams(replayListener, this, mediaPlayer, docView);
        }
    }

    /**
     * Seeks to the seek bar value. After playback has completed, it also restarts play once and
     * clears the flag, so later seeks do not restart by themselves.
     */
    public void seekTo(int i) {
        mediaPlayer.mSeekTo(i);
        if (playOnResume) {
            mediaPlayer.mStartPlay();
            playOnResume = false;
            playIv.setSelected(true);
        }
    }

    /**
     * True starts and false pauses the player; the caller keeps the play icon's selected state in
     * step.
     */
    public void setPlaying(boolean flag) {
        if (flag) {
            mediaPlayer.mStartPlay();
        }else {
            mediaPlayer.mPausePlay();
        }
    }

    /**
     * Hides the video view on the UI thread and pauses the player. It then restarts the replay on
     * the current surface if there is one. The view stays hidden until a playHandler message shows
     * it.
     */
    public void startReplay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textureView.setVisibility(View.INVISIBLE);
            }
        });
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.mPausePlay();
        }
        if (surface != null) {
            replay.start(surface);
            surfaceStarted = true;
        }
    }

    @Override
    protected void setListeners() {
        customerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                ChatWebActivity.start(NewLiveReplayNoDocViewActivity.this);
            }
        });

        // Tapping the container toggles the menu: showing it restarts the 5000 ms hide countdown,
        // and hiding it cancels that countdown.
        bigLiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (menuHidden) {
                    menuLayout.setVisibility(View.VISIBLE);
                    menuHidden = false;
                    scheduleMenuHide();
                } else {
                    menuLayout.setVisibility(View.GONE);
                    menuHidden = true;
                    menuHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        // Same menu toggle as the small container, used in full-screen mode.
        fullScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (menuHidden) {
                    menuLayout.setVisibility(View.VISIBLE);
                    menuHidden = false;
                    scheduleMenuHide();
                } else {
                    menuLayout.setVisibility(View.GONE);
                    menuHidden = true;
                    menuHandler.removeCallbacksAndMessages(null);
                }
            }
        });

        // Seeks only when the drag ends, using the last value reported to onProgressChanged, which
        // starts at 0. The auto-hide is cancelled while dragging and rescheduled afterwards.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                menuHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ClickTracker.onStopTrackingTouch(this,seekBar);
                seekTo(progress);
                scheduleMenuHide();
            }
        });

        // The icon's selected state stands for playing; a tap flips it and starts or pauses to
        // match.
        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (playIv.isSelected()) {
                    playIv.setSelected(false);
                    setPlaying(false);
                } else {
                    playIv.setSelected(true);
                    setPlaying(true);
                }
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {//退出录播
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (orientationState == Configuration.ORIENTATION_LANDSCAPE) {
                    seekPending = true;
                    seekPosition = mediaPlayer.getCurrentPosition();
                    fullScreenFlag = false;
                    setPortrait();
                } else
                    DialogUtil.showExitDialog(NewLiveReplayNoDocViewActivity.this, "确定离开录播？");
            }
        });
        // Records the position, sets seekPending and clears fullScreenFlag before requesting the
        // other orientation. onConfigurationChanged then swaps the layout, and the new surface
        // seeks back to where play was.
        portraitCutTv.setOnClickListener(new View.OnClickListener() {//竖横屏切换
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                seekPending = true;
                fullScreenFlag = false;
                seekPosition = mediaPlayer.getCurrentPosition();
                if (orientationState == Configuration.ORIENTATION_PORTRAIT) {
                    setLandscape();
                } else if (orientationState == Configuration.ORIENTATION_LANDSCAPE) {
                    setPortrait();
                }
            }
        });
        // Opens the speed panel showing the replay's current speed; tapping the panel itself
        // closes it.
        speedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                speedLayout.setVisibility(View.VISIBLE);
                speedTimesTv.setText(String.valueOf(DWLiveReplay.getInstance().getSpeed()));
            }
        });
        speedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                speedLayout.setVisibility(View.GONE);
            }
        });
        // The retreat and advance icons let the controller step the speed down or up and update
        // the label.
        speedRetreatIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                controller.changeSpeed(mediaPlayer,speedTimesTv,NewLiveReplayNoDocViewActivity.this,false);
            }
        });
        speedAdvanceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                controller.changeSpeed(mediaPlayer,speedTimesTv,NewLiveReplayNoDocViewActivity.this,true);
            }
        });
    }

    /**
     * Pauses, stops and releases the player, destroys the replay, drops pending reveal messages
     * and releases the surface. Any exception during this teardown is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.mPausePlay();
                mediaPlayer.mStopPlay();
                mediaPlayer.release();
            }
            replay.onDestroy();
            if (playHandler != null) {
                playHandler.removeMessages(1);
                playHandler = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
        } catch (Exception e) {
        }
    }
}
