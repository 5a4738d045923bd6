/*
 * Drives a full-screen player for a list of courseware items passed in through the launching
 * Intent, built on the base player activity's surface, gesture and control hooks. getIntentData
 * reads the start position and ware list, and initData turns each ware entry into a Video inside a
 * single Chapter. It hands that list to PlayListController, which tracks the current index, and
 * then creates the handler and the ListenPlayUI player view. Playback first starts from
 * onSurfaceCreated through prepareMedia, and the PlayerListener callbacks report loading, errors,
 * progress and completion back to the views, partly by posting handler messages. Episode changes
 * move the controller's index first and move it back when playEpisode fails, and every
 * network-backed play checks the connection and the Wi-Fi-only preference before the lifecycle
 * methods pause, rotate and finally release the player, timer and handler.
 */
package com.obdera.accmobile.player.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.config.AppPreference;
import com.obdera.accmobile.course.entity.Chapter;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.player.adapter.VideoListAdapter;
import com.obdera.accmobile.player.controller.PlayListController;
import com.obdera.accmobile.player.ui.widget.LoadingView;
import com.obdera.accmobile.player.ui.widget.PlayerToast;
import com.obdera.accmobile.player.ui.widget.SideBar;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;
import com.obdera.baseplayer.BasePlayerActivity;
import com.obdera.baseplayer.listener.OrientationListener;
import com.obdera.baseplayer.listener.PlayerListener;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.classroom.cdelplayer.AvPlayUI;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.UiUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放页
 */
public class ListenPlayActivity extends BasePlayerActivity {
    private int resumeCount = 0;
    /**
     * Checked in onResume: when true and the screen is not locked, playback is paused and autoPlay
     * is cleared.
     */
    private boolean needPauseOnResume = false;
    protected boolean autoPlay = true;

    /**
     * -1 means no horizontal drag is in progress; otherwise it holds the position in milliseconds
     * where the current drag began, the base that seekBy adds each gesture offset to.
     */
    private int seekOrigin = -1;
    /**
     * Clamped target position built by seekBy and applied by applySeek when the touch ends.
     */
    private int seekTarget;

    private String TAG = "PlayController";

    /**
     * Ticks once a second from startClock to refresh timeText; cancelled and cleared in onDestroy.
     */
    private Timer timer;// 系统时间定时器

    private int lastPosition;
    private int progressTicks = 0;
    private String playSpeed = "1.0";

    private VideoListAdapter playListAdapter;
    private AvPlayUI playerView;
    private PlayListController playController;

    private TextView timeText, titleText;// 系统当前时间
    private int startPosition;
    private boolean needsResize;
    private LinearLayout videoLayout;

    private RelativeLayout seekbarLayout;//进度条
    private RelativeLayout surfaceLayout;//surfaceView

    private LoadingView loadingView;
    private SideBar sideBar;
    private RelativeLayout smallTitleLayout, smallControlLayout, bigBottomLayout;
    private ViewGroup rootLayout;
    private RelativeLayout videoListLayout;// 视频列表
    private ImageView videoListButton;

    private RelativeLayout titleRightLayout;
    private LinearLayout brControlLayout;

    private ExpandableListView expandableVideoList;
    private ListView videoList;
    private Button translucentButton;

    private PopupWindow popupWindow;

    /**
     * Created in initHandler and set to null in onDestroy, which is why several callbacks check it
     * for null before posting.
     */
    private Handler handler;

    /**
     * Message codes handled by the handler from initHandler; each one selects a single UI change
     * carried out on the main thread.
     */
    private static final int SURFACE_CREATED = 4099;

    private static final int REFRESH_PROGRESS = 131072;
    private static final int FINISH_AFTER_BACK = 131074;
    private static final int NO_CONNECTION = 131000;

    private static final int START_LOADING_MEDIA = 998;
    private static final int MEDIA_LOAD_FINISH = 997;
    private static final int HIDE_MEDIAPLAYER_CONTROLS = 999;

    static final int CLOSE_PLAYER_FRAGE = 8196;

    /**
     * Set in initData from startPosition, with any value not above zero turned into 0.
     */
    protected int startIndex = 1;// 从那个课件开始播放

    private ImageView overlayView;

    /**
     * Video objects built from wareList in initData and set as the video list of the one chapter.
     */
    protected ArrayList playItems;

    protected String currentUrl = "";

    /**
     * Percent of the maximum at the first and at the latest volume change; -1 in the first slot
     * means nothing has been recorded yet.
     */
    private int[] volumeRange = {-1, -1};
    private int[] brightnessRange = {-1, -1};

    private ImageView progressImage;
    private TextView progressText;
    /**
     * Ware entries read from the Intent; when null or empty, courseList stays empty and initData
     * shows a toast.
     */
    private List<MakeUpWare.WareListEntity> wareList;
    private Button payButton;
    private View networkErrorView;
    private TextView networkErrorText;

    private ViewGroup brightVolumeLayout;//音量亮度
    private TextView brightVolumeTitleText, brightVolumeValueText;//音量亮度
    private ViewGroup progressLayout;
    /**
     * Holds at most one Chapter, added by initData only when wareList has entries; an empty list
     * is still handed to PlayListController.
     */
    private ArrayList<Chapter> courseList = new ArrayList<>();


    /**
     * 遮罩层点击事件
     */
    private View.OnClickListener overlayRemoveListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 第一次打开程序，以后不显示
            AppPreference.getInstance().setPlayerGuideShown();
            // Taking the guide image out of rootLayout uncovers the player beneath it, and the
            // field is cleared so nothing keeps hold of the removed view.
            rootLayout.removeView(overlayView);
            overlayView = null;

        }
    };
    /**
     * Created fresh in each onResume and disabled and cleared in onPause, so it only listens while
     * the activity is in the foreground.
     */
    private OrientationListener orientationListener;


    /**
     * Player callbacks attached in initPlayerView. Loading changes become handler messages, while
     * errors, completion and preparation update the views directly; the field is set to null in
     * onDestroy.
     */
    private PlayerListener playerListener = new PlayerListener() {

        @Override
        public void onLoading(int light) {
            // A light value of 0 shows the loading view and any other value hides it; once
            // onDestroy has cleared the handler, nothing is sent.
            if (handler != null) {
                if (light == 0) {
                    handler.sendEmptyMessage(START_LOADING_MEDIA);
                } else {
                    handler.sendEmptyMessage(MEDIA_LOAD_FINISH);
                }
            }
        }

        /***
         * 当播放出现异常时调用
         */
        @Override
        public boolean onError(int error) {
            // Codes are matched in order: -1 means no URL, and -2 and -3 come from this activity's
            // own surface callbacks and stay silent. -5 and -6 show a message and then retry
            // through loadMedia, and 4100, 4097 and 4099 show fixed messages and end the loading
            // view (4100 through the NO_CONNECTION message). Any other code picks its message from
            // the play mode.
            if (error == -1) {
                ToastUtil.showRes(context, R.string.player_no_url);// 视频地址为空
                loadingView.setVisibility(View.GONE);
            } else if (error == -2 || error == -3) {
                // surface 创建或销毁时的通知，不提示
            } else if (error == -4) {
                ToastUtil.showRes(context, R.string.player_error_file);// 找不到文件
            } else if (error == -5) {
                ToastUtil.showRes(context, R.string.player_sdcard_notexists);// sdcard不存在
                // loadMedia rechecks the connection and the Wi-Fi-only preference before playing
                // the current URL again.
                loadMedia();
            } else if (error == -6) {
                // 文件不存在或已被破坏
                // 直接在线播放
                ToastUtil.showRes(context, R.string.player_file_notexists);// 文件不存在或已被破坏
                loadMedia();
            } else if (error == 4100) {
                ToastUtil.showRes(getApplicationContext(), R.string.player_error_connection);
                if (handler != null) {
                    handler.sendEmptyMessage(NO_CONNECTION);
                }
            } else if (error == 4097) {
                ToastUtil.showRes(getApplicationContext(), R.string.global_no_internet);
                loadingView.setVisibility(View.GONE);
            } else if (error == 4099) {
                ToastUtil.showRes(getApplicationContext(), R.string.player_error_connection);
                loadingView.setVisibility(View.GONE);
            } else {
                try {
                    // A play mode other than 1, or a player view in online mode, is reported as a
                    // connection error; otherwise the failure is reported as a missing file.
                    if ((playController != null && playController.getPlayMode() != 1)
                            || (playerView != null && playerView.isOnlineMode())) {
                        ToastUtil.showRes(ListenPlayActivity.this, R.string.player_error_connection);

                    } else {
                        // 找不到文件
                        ToastUtil.showRes(ListenPlayActivity.this, R.string.player_error_file);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e.toString());
                }
            }
            // Returns false whichever branch ran.
            return false;
        }

        @Override
        public void onStarted() {
            // The REFRESH_PROGRESS message hides the controls and the lock image, so they
            // disappear ten seconds after playback starts.
            handler.sendEmptyMessageDelayed(REFRESH_PROGRESS, 10000);// 视频一开始10秒钟后，隐藏control
        }

        @Override
        public boolean onProgressUpdate() {
            // Called repeatedly during playback; updateProgress ignores the call unless the player
            // is actually playing.
            updateProgress();// 利用UI组件记录当前进度message循环更新，便捷
            return false;
        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onCompleted() {
            // The finished item is stopped before deciding what comes next.
            if (playerView != null) {
                playerView.stop();
            }
            // On the last item, any screen lock is released and the controls are shown so the user
            // is left with working buttons; otherwise playNext advances.
            if (playController.isLastVideo()) {
                if (isScreenLocked()) {
                    lockImage.setImageResource(R.drawable.player_lock_selector);
                    setLocked(false);
                    showControls();
                }
                ToastUtil.showRes(context, R.string.player_last_video);// 最后一个视频
            } else {
                playNext();// 播放下一课程

            }
        }

        @Override
        public void onPrepared() {
            if (playerView == null) {
                Logger.info(TAG, "onPrepared()----->avplayUI=null");

            } else {

                // Once prepared, playback starts at once, the play button switches to its stop
                // look, and the list highlights the controller's current index so it matches the
                // item now playing.
                loadingView.setVisibility(View.GONE);
                playerView.start();
                playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
                playListAdapter.setSelectedPosition(playController.getCurrentIndex());
                playerView.getDisplayView().invalidate();

            }
        }
    };

    /**
     * Advances the controller and plays from chapter index 0. When playEpisode fails,
     * moveToPrevious restores the index so the controller does not point at an item that never
     * started; exceptions are logged rather than thrown.
     */
    private void playNext() {
        //播放下一集
        try {
            if (playController.moveToNext()) {
                if (!playEpisode(0)) {
                    playController.moveToPrevious();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }

    }

    /**
     * Builds the handler whose messages drive the delayed hiding of controls, the loading view,
     * the popup dismissal and the network error view. initData calls it before initPlayerView, so
     * the listener has a handler to post to.
     */
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REFRESH_PROGRESS:
                        // Despite its name, this message only hides the controls and the lock
                        // image; the progress itself is refreshed by onProgressUpdate.
                        hideControls();
                        if (lockImage.getVisibility() == View.VISIBLE) {
                            lockImage.setVisibility(View.GONE);
                        }
                        break;
                    case HIDE_MEDIAPLAYER_CONTROLS:
                        lockImage.setVisibility(View.GONE);
                        break;
                    case NO_CONNECTION:
                        ToastUtil.showRes(getApplicationContext(), R.string.player_error_connection);
                        loadingView.setVisibility(View.GONE);
                        break;
                    case MEDIA_LOAD_FINISH:
                        loadingView.setVisibility(View.GONE);
                        break;
                    case START_LOADING_MEDIA:
                        loadingView.setVisibility(View.VISIBLE);
                        break;
                    // Dismisses the popup only if one exists and is showing, so a repeated message
                    // does nothing.
                    case CLOSE_PLAYER_FRAGE:
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        break;
                    // Reveals both the network error text and its view.
                    case SURFACE_CREATED:
                        networkErrorText.setVisibility(View.VISIBLE);
                        networkErrorView.setVisibility(View.VISIBLE);
                        break;
                }
                super.handleMessage(msg);
            }

        };

    }

    private View.OnClickListener toolsToggleListener = new View.OnClickListener() {
        @TargetApi(8)
        public void onClick(View v) {
            com.f.b.b_2.a(context, "Player_Contents");
            // Shows or hides the video list together with the translucent button, so the
            // translucent layer is visible only while the list is; tapping that layer closes both
            // through hideToolsListener.
            if (videoListLayout.getVisibility() == View.GONE) {
                videoListLayout.setVisibility(View.VISIBLE);
                translucentButton.setVisibility(View.VISIBLE);
            } else {
                videoListLayout.setVisibility(View.GONE);
                translucentButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 横屏的时候，点击该按钮是锁屏，再点击是解锁
     */
    private View.OnClickListener lockListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts only when there is no player view or it is prepared. Both branches flip
            // isLocked and swap the lock icon. While playing, locking hides all controls and posts
            // HIDE_MEDIAPLAYER_CONTROLS, so the lock image also disappears after three seconds.
            if (playerView == null || playerView.isPrepared()) {
                if (playerView != null && playerView.isPlaying()) {

                    if (isLocked) {
                        PlayerToast.show(context, "已解锁");
                        lockImage.setImageResource(R.drawable.player_lock_selector);

                        setLocked(false);

                        showControls();
                    } else {
                        PlayerToast.show(context, "已锁屏");
                        lockImage.setImageResource(R.drawable.player_unlock_selector);

                        setLocked(true);

                        hideControls();

                        handler.sendEmptyMessageDelayed(HIDE_MEDIAPLAYER_CONTROLS, 3000);

                    }

                } else {
                    if (isLocked) {
                        PlayerToast.show(context, "已解锁");
                        lockImage.setImageResource(R.drawable.player_lock_selector);

                        setLocked(false);

                        showControls();
                    } else {
                        PlayerToast.show(context, "已锁屏");
                        lockImage.setImageResource(R.drawable.player_unlock_selector);

                        setLocked(true);

                        // When paused, locking hides the tool button and the lock image in full
                        // screen, but shows the tool button otherwise. It then marks the controls
                        // as shown, closes the tool popup and the video list, and still hides the
                        // lock image after three seconds.
                        if (fullScreen) {
                            showToolButton.setVisibility(View.GONE);
                            lockImage.setVisibility(View.GONE);
                        } else {
                            showToolButton.setVisibility(View.VISIBLE);
                        }

                        controlsHidden = false;
                        if (toolPopup != null) {
                            toolPopup.hide();
                        }

                        videoListLayout.setVisibility(View.GONE);
                        translucentButton.setVisibility(View.GONE);
                        handler.sendEmptyMessageDelayed(HIDE_MEDIAPLAYER_CONTROLS, 3000);

                    }
                }
            }
        }
    };

    private View.OnClickListener hideToolsListener = new View.OnClickListener() {
        public void onClick(View v) {
            videoListLayout.setVisibility(View.GONE);
            translucentButton.setVisibility(View.GONE);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Offline, an item can be chosen only if its download state is 1; any other item gets
            // a no-internet toast and nothing changes.
            if (!NetworkUtil.isConnected(context)
                    && (playController.getVideo(position) == null || playController
                    .getVideo(position).getDownloadState() != 1)) {
                ToastUtil.showRes(getApplicationContext(),
                        R.string.global_no_internet);
            } else {
                // 点击列表换集
                if (playerView != null) {
                    playerView.stop();
                }
                // The old index is kept so that a failed playEpisode can select it again, leaving
                // the controller on the item that was playing; the list closes only on success.
                int fromIndex = playController.getCurrentIndex();
                if (playController.select(position)) {
                    if (playEpisode(0)) {
                        videoListLayout.setVisibility(View.GONE);
                        translucentButton.setVisibility(View.GONE);
                    } else {
                        playController.select(fromIndex);
                    }
                }
            }
        }
    };


    private View.OnClickListener controlsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideControls();
        }
    };

    /**
     * 中间锁屏的控制事件
     */
    private View.OnClickListener lockSwitchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showControls();
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_player_layout);
    }

    @Override
    protected void findViews() {
        // Looks up every view and sets the starting visibility for this layout: the side bar,
        // small title and control bars, expandable list and brightness controls are hidden, while
        // the plain video list and the big bottom bar are shown. Many of the assigned fields are
        // inherited from BasePlayerActivity rather than declared here.
        rootLayout = (ViewGroup) findViewById(R.id.root_player_layout);


        sideBar = (SideBar) findViewById(R.id.sideBar);
        sideBar.setVisibility(View.GONE);
        //小的控制布局
        smallControlLayout = (RelativeLayout) findViewById(R.id.samall_control_layout);
        smallControlLayout.setVisibility(View.GONE);

        //最大的底部布局
        bigBottomLayout = (RelativeLayout) findViewById(R.id.big_bottom_layout);
        bigBottomLayout.setVisibility(View.VISIBLE);

        videoLayout = (LinearLayout) findViewById(R.id.video_layout);
        videoLayout.setVisibility(View.GONE);

        surfaceLayout = (RelativeLayout) findViewById(R.id.surface_layout);
        surfaceLayout.setVisibility(View.GONE);

        seekbarLayout = (RelativeLayout) findViewById(R.id.seekbar_layout);
        seekbarLayout.setVisibility(View.VISIBLE);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceView.setVisibility(View.VISIBLE);

        //获取surfaceview的holer
        surfaceHolder = surfaceView.getHolder();

        loadingView = (LoadingView) findViewById(R.id.loadingView);


        paperView = (LinearLayout) findViewById(R.id.paperView);

        showToolButton = findViewById(R.id.player_show_tool_btn);

        smallTitleLayout = (RelativeLayout) findViewById(R.id.small_title_layout);
        smallTitleLayout.setVisibility(View.GONE);

        titleLayout = (ViewGroup) findViewById(R.id.title_layout);
        titleLayout.setVisibility(View.VISIBLE);

        titleRightLayout = (RelativeLayout) findViewById(R.id.title_right_layout);
        titleRightLayout.setVisibility(View.VISIBLE);

        videoListLayout = (RelativeLayout) findViewById(R.id.videoList_layout);
        videoListButton = (ImageView) findViewById(R.id.videolist_view);
        videoListButton.setVisibility(View.GONE);

        titleText = (TextView) findViewById(R.id.titleTextView);
        titleText.setVisibility(View.VISIBLE);

        backButton = (View) findViewById(R.id.backButton);
        // Enlarges the back button's touch area by 80 on each side so it is easier to hit.
        UiUtil.expandTouchArea(backButton, 80, 80, 80, 80);

        payButton = (Button) findViewById(R.id.payButton);
        payButton.setVisibility(View.GONE);

        timeText = (TextView) findViewById(R.id.sysTimeText);
        timeText.setVisibility(View.GONE);

        toolsLayout = (ViewGroup) findViewById(R.id.tools_layout);

        lockImage = (ImageView) findViewById(R.id.imageLock);

        translucentButton = (Button) findViewById(R.id.translucentButton);


        expandableVideoList = (ExpandableListView) findViewById(R.id.videoListView);
        expandableVideoList.setVisibility(View.GONE);


        videoList = (ListView) findViewById(R.id.videoList);
        videoList.setVisibility(View.VISIBLE);


        controlLayout = (ViewGroup) findViewById(R.id.controlLayout);

        seekBar = (SeekBar) findViewById(R.id.trackSeekbar);
        progressTextView = (TextView) findViewById(R.id.progressTextView);

        playButton = findViewById(R.id.playButton);
        previousButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.nextButton);

        brControlLayout = (LinearLayout) findViewById(R.id.br_control_layout);
        brControlLayout.setVisibility(View.GONE);

        speedButton = findViewById(R.id.speed_btn);


        brightVolumeLayout = (ViewGroup) findViewById(R.id.bright_volume_layout);
        brightVolumeTitleText = (TextView) findViewById(R.id.bright_volume_title_text);
        brightVolumeValueText = (TextView) findViewById(R.id.bright_volume_value_text);

        progressImage = (ImageView) findViewById(R.id.play_progress_image);
        progressText = (TextView) findViewById(R.id.play_progress_text);
        progressLayout = (ViewGroup) findViewById(R.id.play_progress_layout);

    }


    @Override
    protected void initData() {
        // Uses wareList and startPosition as filled in by getIntentData. Each ware entry becomes a
        // Video with its name, its URL and media type 1, and all of them go into one new Chapter;
        // with no entries a toast is shown, but setup continues with an empty course list.
        if (wareList != null && wareList.size() > 0) {
            //有数据
            videoListButton.setVisibility(View.VISIBLE);
            Chapter course = new Chapter();
            playItems = new ArrayList();
            for (int i = 0; i < wareList.size(); i++) {
                Video item = new Video();
                MakeUpWare.WareListEntity entity = wareList.get(i);
                item.setName(entity.getCwName());
                item.setMediaType("1");
                item.setUrl(entity.getCwUrl());
                playItems.add(item);

            }
            course.setVideoList(playItems);
            courseList.add(course);
        } else {
            //没数据
            ToastUtil.showText(context, "地址不可为空");
        }


        // Negative start positions fall back to 0: for example, -2 becomes 0 while 3 stays 3.
        startIndex = startPosition > 0 ? startPosition : 0;
        playController = new PlayListController(startIndex,
                courseList);

        // playController is created first because the player view and the adapter both take it,
        // and initHandler runs before initPlayerView so the listener attached to the new player
        // view can post messages.
        startClock();
        addOverlay();
        initHandler();
        initPlayerView();

        playListAdapter = new VideoListAdapter(context,
                playController.getVideoList());
        videoList.setAdapter(playListAdapter);
        initPlayerLayout();

        // When a current video exists, the title shows its name and the play state is set to 3 for
        // chapter 0, the same call that playEpisode makes before preparing media.
        if (playController.getCurrentVideo() != null) {
            titleText.setText(playController.getCurrentVideo().getName());
            playController.setPlayState(3, 0);
        }


    }

    @Override
    protected void getIntentData() {
        // Reads the start index from the position extra, defaulting to 0, and the ware list from
        // the wareListEntityList extra in the Intent's extras bundle.
        Intent intent = getIntent();
        startPosition = intent.getIntExtra("position", 0);
        wareList = (List) intent.getExtras().get("wareListEntityList");
    }

    @Override
    protected void setListeners() {
        // Calls the base version first, then wires the list toggle, lock, tool button, translucent
        // layer and list item clicks.
        super.setListeners();
        videoListButton.setOnClickListener(toolsToggleListener);
        lockImage.setOnClickListener(lockListener);
        showToolButton.setOnClickListener(lockSwitchListener);
        translucentButton.setOnClickListener(hideToolsListener);

        videoList.setOnItemClickListener(itemClickListener);


    }

    private void startClock() {

        // Schedules a task every 1000 ms, starting at once. It reads the system time on the timer
        // thread into the shared calendar and posts the text update to timeText. Minutes below 10
        // get a leading zero but hours do not, so 9:05 shows as 9:05 and 14:30 shows as 14:30.
        timer = new Timer();
        final Calendar calendar = Calendar.getInstance();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                long timeInMillis = System.currentTimeMillis();
                calendar.setTimeInMillis(timeInMillis);
                timeText.post(new Runnable() {
                    @Override
                    public void run() {
                        if (calendar.get(Calendar.MINUTE) < 10) {
                            timeText.setText(calendar.get(Calendar.HOUR_OF_DAY)
                                    + ":" + "0" + calendar.get(Calendar.MINUTE));
                        } else {
                            timeText.setText(calendar.get(Calendar.HOUR_OF_DAY)
                                    + ":" + calendar.get(Calendar.MINUTE));
                        }

                    }
                });
            }

        }, 0, 1000);

    }

    /**
     * 手势操作显示引导
     */
    private void addOverlay() {
        // The guide overlay is added only when the stored guide count is 0; it covers the whole
        // root layout until it is tapped.
        int timesLeft = AppPreference.getInstance().getPlayerGuideCount();
        if (timesLeft == 0) {
            overlayView = new ImageView(this);
            overlayView.setOnClickListener(overlayRemoveListener);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            rootLayout.addView(overlayView, layoutParams);
        }

    }


    private void initPlayerLayout() {
        // Switches to the full-screen arrangement: the paper view, tool button and video layout
        // are hidden and the lock image is shown. playEpisode calls this again after each
        // successful prepare.
        fullScreen = true;
        paperView.setVisibility(View.GONE);
        progressTextView.setTextColor(getResources().getColor(R.color.player_time_text));
        showToolButton.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        lockImage.setVisibility(View.VISIBLE);

    }


    private void initPlayerView() {
        // needsResize starts false, so onResume does not push screen sizes unless something sets
        // it.
        needsResize = false;
        // Before Honeycomb, the surface holder is set to push buffers, which those Android
        // versions require for video output.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The player view is built with the controller and registered as the base activity's
        // player.
        playerView = new ListenPlayUI(context, 0, playController);
        playerView.setPlayerListener(playerListener);
        setPlayer(playerView);
    }

    /***
     * 此处更新进度条
     */
    private void updateProgress() {

        // Only while playing: moves the seek bar to the current position and shows current/total
        // as formatted seconds. For example, 65000 ms of 600000 ms passes 65 and 600 to
        // TimeUtil.formatTime.
        if (playerView != null && playerView.isPlaying()) {
            progressTicks++;
            setSeekProgress(playerView.getCurrentPosition());
            String currentTimeString = TimeUtil.formatTime(playerView.getCurrentPosition() / 1000);
            String maxTimeString = TimeUtil.formatTime(playerView.getDuration() / 1000);
            progressTextView.setText(currentTimeString + "/" + maxTimeString);
        }
    }


    private boolean playEpisode(int chapterIndex) {
        // Plays the controller's current video and reports whether prepareMedia accepted it. It
        // returns false without playing when there is no current video, no connection, or the
        // Wi-Fi-only preference is on while the network is not Wi-Fi; callers then move the
        // controller's index back.
        boolean success = false;
        Video playItem = playController.getCurrentVideo();
        if (playItem != null) {
            if (NetworkUtil.isConnected(context)) {
                if (AppPreference.getInstance().isOnlyWifi()
                        && !NetworkUtil.isWifi(context)) {
                    ToastUtil.showRes(getApplicationContext(), R.string.global_open_only_wifi);
                    // Under the Wi-Fi-only setting on a non-Wi-Fi network, this counts as a
                    // failure, so callers move the index back since nothing is played.
                    success = false;
                } else {
                    // The title and play state are set before prepareMedia, so they already show
                    // the new item even if prepareMedia then returns false.
                    titleText.setText(playItem.getName());
                    playController.setPlayState(3, chapterIndex);
                    if (prepareMedia()) {
                        success = true;
                        initPlayerLayout();
                    }
                }
            } else {
                ToastUtil.showRes(getApplicationContext(), R.string.global_no_internet);
            }
        }
        return success;
    }

    @Override
    protected void onBackClick() {
        // Pauses, which also resets the play button, then closes the screen.
        pausePlayback();
        finish();
    }

    @Override
    protected void onSpeedClick() {
    }


    @Override
    protected void hideControls() {
        // After the base class hides the controls, the video list and its translucent layer are
        // closed too, but only if controlsHidden is now true.
        super.hideControls();
        if (controlsHidden) {
            videoListLayout.setVisibility(View.GONE);
            translucentButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPlayRequest() {
        // Play and pause requests from the base class act only when the player view reports that
        // it needs the network.
        if (playerView != null && playerView.needsNetwork()) {
            startPlayback();
        }
    }

    @Override
    protected void onPauseRequest() {
        if (playerView != null && playerView.needsNetwork()) {
            pausePlayback();
        }
    }

    @Override
    protected void onPreviousClick() {
    }

    @Override
    protected void onNextClick() {
        try {
            // Offline, moving on is allowed only when the next video exists and has download state
            // 1. A missing next video gets the last-video toast, and any other case gets a
            // no-internet toast.
            if (!NetworkUtil.isConnected(context)) {
                if (playController == null) {
                    return;
                } else if (!(playController.getNextVideo() != null && playController
                        .getNextVideo().getDownloadState() == 1)) {
                    if (playController.getNextVideo() == null) {
                        ToastUtil.showRes(context, R.string.player_last_video);
                    } else {
                        ToastUtil.showRes(getApplicationContext(),
                                R.string.global_no_internet);
                    }
                    return;
                }
            }
            // The current item is stopped only when there is a next one, so pressing next on the
            // last item leaves it playing.
            if (playerView != null && !playController.isLastVideo()) {
                playerView.stop();// 停掉当前视频
            }

            if (playController.isLastVideo()) {
                ToastUtil.showRes(context, R.string.player_last_video);// 最后一个视频

            } else if (playController.moveToNext()) {
                // Online mode is switched off before the new item is prepared, which affects the
                // first branch of prepareMedia's flag choice; if playEpisode fails, the index goes
                // back one step.
                if (playerView != null && playerView.isOnlineMode()) {
                    playerView.setOnlineMode(false);
                }
                if (!playEpisode(0)) {
                    playController.moveToPrevious();
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    @Override
    protected void showControls() {
        super.showControls();
        // The lock image appears with the controls only in full screen and only when the base
        // class left controlsHidden false.
        if (!controlsHidden && fullScreen) {
            lockImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPlayClick() {
        // Toggles playback when the player is prepared; after starting, the controls hide again in
        // ten seconds.
        if (playerView == null || playerView.isPrepared()) {
            if (playerView != null && playerView.isPlaying()) {
                pausePlayback();
            } else {
                startPlayback();
                handler.sendEmptyMessageDelayed(REFRESH_PROGRESS, 10000);
            }
        }
    }

    //选择音量，亮度
    @Override
    protected void onTouchEnd(BasePlayerActivity.TouchMode touchMode) {

        try {
            // Ending either a volume or a brightness gesture hides the shared value panel.
            if (touchMode == BasePlayerActivity.TouchMode.VolumeTouch) {
                brightVolumeLayout.setVisibility(View.GONE);
            } else if (touchMode == BasePlayerActivity.TouchMode.BrightTouch) {
                brightVolumeLayout.setVisibility(View.GONE);
            }
            // The seek is applied only when a horizontal drag set an origin during this touch, so
            // a drag that ends at 0 still seeks. The target is cleared afterwards.
            if (seekOrigin != -1) {
                applySeek();
                seekTarget = 0;
            }
            // Runs on every touch end, whether or not a seek happened, so the next drag takes a
            // fresh origin.
            resetSeekState();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }

    }

    private void resetSeekState() {
        // Sets both the base class's touch start and the drag origin back to -1 and hides the seek
        // progress panel.
        touchStartPosition = -1;
        seekOrigin = -1;
        progressLayout.setVisibility(View.INVISIBLE);
    }

    private void applySeek() {
        playerView.seekTo(seekTarget);
    }

    /**
     * 同步SeekBar进度条状态
     *
     * @param position
     */
    private void setSeekProgress(int position) {
        // A duration of 0, as before the length is known, is replaced by 180000 ms (three minutes)
        // so the bar has a usable maximum. Positions outside 0 to max-1 leave the bar where it
        // was; for example, 180000 with that fallback maximum is ignored.
        int max = playerView.getDuration();

        max = max == 0 ? 1000 * 60 * 3 : max;

        seekBar.setMax(max);
        if (position < seekBar.getMax() && position >= 0) {
            seekBar.setProgress(position);
        }

    }

    @Override
    protected void onHorizontalScroll(float distance) {
        // Each scroll distance is divided by 5 to get a fraction of the total duration: a distance
        // of 0.5 gives 0.1, one tenth of the clip.
        seekBy(distance / 5.0F);
    }

    /**
     * 按手势滑动比例计算拖动后的进度并显示
     */
    private void seekBy(float ratio) {
        // The first call of a drag fixes seekOrigin at the current position, with a negative value
        // treated as 0, and shows the progress panel; later calls keep that origin. For example,
        // origin 30000 ms, duration 600000 ms and ratio 0.1 give 90000 ms, and a result above the
        // duration or below 0 is clamped to that bound.
        if (seekOrigin == -1) {
            seekOrigin = playerView.getCurrentPosition();
            if (seekOrigin < 0) {
                seekOrigin = 0;
            }
            progressLayout.setVisibility(View.VISIBLE);
        }
        try {
            // The icon depends on the sign of the duration times the ratio. An OutOfMemoryError
            // while loading it is printed, so the seek still goes on.
            if (playerView.getDuration() * ratio > 0.0F) {
                progressImage.setImageResource(R.drawable.fast_rewind);
            } else {
                progressImage.setImageResource(R.drawable.fast_foward);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        seekTarget = (int) (playerView.getDuration() * ratio) + seekOrigin;
        if (seekTarget > playerView.getDuration()) {
            seekTarget = playerView.getDuration();
        } else if (seekTarget < 0) {
            seekTarget = 0;
        }
        // The seek bar, the bottom time text and the centred panel all show the target; the target
        // part of the panel text is coloured through an HTML font tag.
        setSeekProgress(seekTarget);
        progressTextView.setText(TimeUtil.formatTime(seekTarget / 1000) + "/" + TimeUtil.formatTime(playerView.getDuration() / 1000));
        progressTextView.invalidate();
        progressText.setText(Html.fromHtml("<font color='#0E85C5'>" + TimeUtil.formatTime(seekTarget / 1000) + "</font>/"
                + TimeUtil.formatTime(playerView.getDuration() / 1000)));
        progressText.invalidate();
    }

    @Override
    protected void onVolumeChanged(int volume, int maxVolume) {
        // Shows current/max volume in the shared panel and keeps percentages. While slot 0 is -1
        // both slots are filled, and afterwards only the second; integer division truncates, so 7
        // of 15 becomes 46.
        brightVolumeLayout.setVisibility(View.VISIBLE);
        brightVolumeTitleText.setText("音量");
        brightVolumeValueText.setText(volume + "/" + maxVolume);
        if (volumeRange[0] == -1) {
            volumeRange[0] = volume * 100 / maxVolume;
            volumeRange[1] = volume * 100 / maxVolume;
        } else {
            volumeRange[1] = volume * 100 / maxVolume;
        }
    }

    @Override
    protected void onBrightnessChanged(int brightness, int maxBrightness) {
        // Same scheme as onVolumeChanged, using the brightness values and brightnessRange, with
        // the same truncation, e.g. 100 of 255 becomes 39.
        brightVolumeLayout.setVisibility(View.VISIBLE);
        brightVolumeTitleText.setText("亮度");
        brightVolumeValueText.setText(brightness + "/" + maxBrightness);
        if (brightnessRange[0] == -1) {
            brightnessRange[0] = brightness * 100 / maxBrightness;
            brightnessRange[1] = brightness * 100 / maxBrightness;
        } else {
            brightnessRange[1] = brightness * 100 / maxBrightness;
        }
    }

    //seekbar指导改变的代码
    @Override
    protected void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only updates the time text while the seek bar moves; the actual seek waits for
        // onSeekEnd. Exceptions here are printed and ignored.
        try {
            progressTextView.setText(TimeUtil.formatTime(progress / 1000)
                    + "/"
                    + TimeUtil.formatTime(playerView.getDuration() / 1000));
            progressTextView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onSeekEnd(SeekBar seekBar) {
        // Seeks to the bar's progress only once the player is prepared; releasing the bar earlier
        // does nothing.
        if (playerView != null && playerView.isPrepared()) {
            playerView.seekTo(seekBar.getProgress());
        }
    }

    @Override
    protected void onSeekStart(SeekBar seekBar) {

    }

    /***
     * 开始播放 自动播放，点击暂停播放，已暂停播放，都调用该方法
     */
    private void startPlayback() {
        // Acts as a toggle: a prepared player that is playing gets paused, and otherwise it
        // starts, with the controls set to hide in ten seconds. A player that needs the network
        // must first pass the connection and Wi-Fi-only checks, and a toast replaces playback when
        // they fail.
        if (playerView != null && playerView.needsNetwork()) {
            if (NetworkUtil.isConnected(context)) {// 网络在线
                if (NetworkUtil.isWifi(context)
                        || !AppPreference.getInstance().isOnlyWifi()) {
                    if (playerView == null || playerView.isPrepared()) {
                        if (playerView != null && playerView.isPlaying()) {
                            pausePlayback();
                        } else {
                            playerView.start();
                            playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
                            handler.sendEmptyMessageDelayed(REFRESH_PROGRESS, 10000);
                        }
                    }
                } else {
                    ToastUtil.showRes(context, R.string.global_please_use_wifi);
                }
            } else {
                ToastUtil.showRes(context, R.string.global_no_internet);
            }
        } else {
            if (playerView == null || playerView.isPrepared()) {
                if (playerView != null && playerView.isPlaying()) {
                    pausePlayback();
                } else {
                    playerView.start();
                    playButton.setBackgroundResource(R.drawable.vd_btn_stop_n);
                    handler.sendEmptyMessageDelayed(REFRESH_PROGRESS, 10000);
                }
            }
        }
    }

    private void pausePlayback() {
        if (playerView != null) {
            playerView.pause();
        }
        // The play button switches back to its play look even when there is no player view.
        playButton.setBackgroundResource(R.drawable.vd_btn_play_n);
    }


    @Override
    protected void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    protected void onSurfaceCreated(SurfaceHolder holder) {
        // Hands the new surface to the player view, reports code -3 (which onError ignores) and
        // then prepares the current item; this is where playback first starts. Once onDestroy has
        // cleared the listener, the report is skipped.
        surfaceHolder = holder;
        playerView.setSurfaceView(surfaceView);
        playerView.setSurfaceHolder(surfaceHolder);
        Logger.info(TAG, "surfaceCreated............");
        if (playerListener != null) {
            playerListener.onError(-3);
        }
        prepareMedia();
    }

    @Override
    protected void onSurfaceDestroyed(SurfaceHolder holder) {
        // Reports -2, which onError also ignores, then stops the player, so a new surface needs
        // prepareMedia again in onSurfaceCreated.
        Logger.info(TAG, "surfaceDestroyed..........");
        if (playerListener != null) {
            playerListener.onError(-2);
        }
        // 当销毁的时候,如果播放器已经初始化了,停止当前的播放
        if (playerView != null) {
            playerView.stop();
        }
    }


    protected void loadMedia() {
        // Retry path used by onError for codes -5 and -6. With a connection and the Wi-Fi rule
        // met, it plays the current URL with the flag set to true; otherwise it shows the reason
        // and hides the loading view.
        if (!NetworkUtil.isConnected(context)) {
            // 提示没有连接网络
            ToastUtil.showRes(getApplicationContext(),
                    R.string.global_no_internet);
            loadingView.setVisibility(View.GONE);
        } else if (AppPreference.getInstance().isOnlyWifi()
                && !NetworkUtil.isWifi(context)) {
            ToastUtil.showRes(getApplicationContext(),
                    R.string.global_open_only_wifi);
            loadingView.setVisibility(View.GONE);
        } else {
            playerView.play(
                    playController.getCurrentVideo(),
                    true,
                    playController.getCurrentUrl(),
                    AppConfig.getUid());
        }
    }

    protected boolean prepareMedia() {
        // Chooses the flag passed to play() and returns true only after play() has been called;
        // the loading view is shown first and hidden again on every early return. Online, the flag
        // is true for local state 1 in online mode, false for download state 1, true for a
        // non-empty URL, and an empty URL stops with a no-URL toast. Offline, any local state
        // other than -1 gives false, and -1 stops with a no-internet toast.
        boolean prepared = false;

        if (playController.getCurrentVideo() == null) {
            return prepared;
        }
        loadingView.setVisibility(View.VISIBLE);

        boolean hasLocalVideo = true;

        int localCount = playController.getLocalState();

        if (NetworkUtil.isConnected(context)) {// 有网的情况
            if (localCount == 1 && playerView.isOnlineMode()) {
                hasLocalVideo = true;
            } else if (playController.getCurrentVideo().getDownloadState() == 1) {
                hasLocalVideo = false;
            } else if (StringUtil.isNotEmpty(playController.getCurrentUrl())) {
                hasLocalVideo = true;
            } else {
                ToastUtil.showRes(getApplicationContext(), R.string.player_no_url);
                loadingView.setVisibility(View.GONE);
                return prepared;
            }
        } else {
            // 在没网络的时候，播放其他章节
            if (localCount != -1) {
                hasLocalVideo = false;
            } else {

                ToastUtil.showRes(getApplicationContext(),
                        R.string.global_no_internet);
                loadingView.setVisibility(View.GONE);
                return prepared;
            }
        }
        // The Wi-Fi-only preference can block only the cases where the flag is true, so a
        // download-state-1 item or an offline play is never stopped by it.
        if (hasLocalVideo) {
            if (AppPreference.getInstance().isOnlyWifi()
                    && !NetworkUtil.isWifi(context)) {
                ToastUtil.showRes(getApplicationContext(),
                        R.string.global_open_only_wifi);
                loadingView.setVisibility(View.GONE);
                return prepared;
            }
        }

        playerView.play(
                playController.getCurrentVideo(),
                hasLocalVideo,
                playController.getCurrentUrl(),
                AppConfig.getUid());
        prepared = true;
        return prepared;
    }


    @Override
    protected void onStart() {
        Logger.info(TAG, "onStart");
        // onPlayerStart runs before the base onStart and only restarts a player that is already
        // prepared, so the first launch waits for the surface instead.
        onPlayerStart();
        super.onStart();
    }

    @Override
    protected void onPlayerStart() {
        if (playerView != null && playerView.isPrepared()) {
            startPlayback();
            hideControls();
        }
    }

    @Override
    protected void onPlayerStop() {
        // Pauses a prepared player and brings the controls back.
        if (playerView != null && playerView.isPrepared()) {
            pausePlayback();
            showControls();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        // Controls come back unless the screen is locked.
        if (!isLocked) {
            showControls();
        }
        if (!isLocked && needPauseOnResume) {
            pausePlayback();
            autoPlay = false;
        }
        // When needsResize is set, the player gets the longer side first: a 720 by 1280 display
        // gives setScreenSize(1280, 720).
        if (needsResize && playerView != null) {
            int w = getWindowManager().getDefaultDisplay().getWidth();
            int h = getWindowManager().getDefaultDisplay().getHeight();
            if (w > h)
                playerView.setScreenSize(w, h);
            else
                playerView.setScreenSize(h, w);
        }

        // A new orientation listener starts on every resume, paired with the stop in onPause.
        startOrientationListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(TAG, "onPause");
        // Stops the orientation listener, so rotation is not requested while the activity is not
        // in the foreground.
        stopOrientationListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        // Cancels pending requests tagged with TAG, stops the clock timer, then clears and
        // releases the player.
        BaseApplication.getInstance().cancelPendingRequests(TAG);
        if (timer != null) {
            timer.cancel();
        }
        if (playerView != null) {
            playerView.clear();
            playerView.release();
        }
        if (handler != null) {
            // Dropping queued messages keeps delayed hides from running after destruction; nulling
            // the handler and playerListener makes the later null checks in the listener and
            // surface callbacks skip their work.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        playController = null;
        timer = null;
        playerListener = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code of 0 with result 1 carries a position extra: the player seeks there, the
        // seek bar follows, and playback resumes with the controls shown.
        if (requestCode == 0 && resultCode == 1) {
            Logger.error(TAG, "position=" + data.getIntExtra("position", 0));
            lastPosition = data.getIntExtra("position", 0);
            playerView.seekTo(data.getIntExtra("position", 0));
            setSeekProgress(data.getIntExtra("position", 0));

            startPlayback();
            showControls();
        }
        // A FINISH_AFTER_BACK request with result 131075 closes this screen as well.
        if (requestCode == FINISH_AFTER_BACK && resultCode == 131075) {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info(TAG, "onKeyDown");
        // Menu is refused while locked and otherwise shows the controls before normal key handling
        // continues.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (isLocked) {
                PlayerToast.show(context, "已锁屏");
                return false;
            } else {
                showControls();
            }
        }
        // The headset button toggles playback through onPlayClick.
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            onPlayClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // On its first press, Back is refused while the screen is locked unless the last item
            // has completed. It then closes an open video list first, and only otherwise pauses a
            // prepared player and finishes.
            if (isScreenLocked()) {
                if (!playController.isLastVideo() || !playerView.isCompleted()) {
                    PlayerToast.show(context, "已锁屏");
                    return false;
                }
            }
            if (videoListLayout.getVisibility() == View.VISIBLE) {
                videoListLayout.setVisibility(View.GONE);
                translucentButton.setVisibility(View.GONE);
                return false;
            } else {
                if (playerView != null && playerView.isPrepared()) {
                    pausePlayback();
                    finish();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void startOrientationListener() {
        // Each call makes a new listener; stopOrientationListener disables and drops it.
        orientationListener = OrientationListener.create(context);
        orientationListener.setCallback(orientationCallback);
        orientationListener.enable();
    }

    private void stopOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        orientationListener = null;
    }

    /**
     * 重力加速器的回调方法，监测手机方向，自动转为屏幕方向
     */
    OrientationListener.Callback orientationCallback = new OrientationListener.Callback() {
        @Override
        public void onReverseLandscape() {
            // Only the two landscape callbacks are handled, so this callback only ever requests
            // one of the two landscape orientations, and only when it differs from the one
            // currently requested.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }

        }

        @Override
        public void onLandscape() {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    };

}
