package com.obdera.accmobile.player.ui;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppConfig;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.service.SyncService;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.course.data.CourseUtil;
import com.obdera.accmobile.course.data.CwareProgressUtil;
import com.obdera.accmobile.course.data.VideoUtil;
import com.obdera.accmobile.course.entity.Chapter;
import com.obdera.accmobile.course.entity.CourseStudyLog;
import com.obdera.accmobile.course.entity.CourseVideo;
import com.obdera.accmobile.course.entity.CourseWare;
import com.obdera.accmobile.course.helper.DateHelper;
import com.obdera.accmobile.course.ui.fragment.DownloadVideoFragment;
import com.obdera.accmobile.faq.activities.FaqAskActivity;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.entity.FaqQuestion;
import com.obdera.accmobile.faq.listener.ResultCallback;
import com.obdera.accmobile.faq.net.request.FreeCountRequest;
import com.obdera.accmobile.faq.net.url.FaqUrlBuilder;
import com.obdera.accmobile.faq.net.url.FaqUrlType;
import com.obdera.accmobile.faq.ui.FaqFragment;
import com.obdera.accmobile.login.ui.LoginPhoneActivity;
import com.obdera.accmobile.personal.util.CartBadgeUtil;
import com.obdera.accmobile.player.entity.PlayList;
import com.obdera.accmobile.player.listener.AddonDownloadReceiver;
import com.obdera.accmobile.player.listener.PlayerSettingsListener;
import com.obdera.accmobile.player.pointtest.PointTest;
import com.obdera.accmobile.player.pointtest.PointTestListener;
import com.obdera.accmobile.player.pointtest.PointTestManager;
import com.obdera.accmobile.player.record.PlayRecorder;
import com.obdera.accmobile.player.record.StudyLogger;
import com.obdera.accmobile.player.ui.fragment.PlayerExerciseFragment;
import com.obdera.accmobile.player.ui.fragment.PlayerMainFragment;
import com.obdera.accmobile.player.ui.fragment.PlayerNoteFragment;
import com.obdera.accmobile.player.ui.fragment.PlayerSettingsFragment;
import com.obdera.accmobile.player.ui.widget.ActionDialog;
import com.obdera.accmobile.player.ui.widget.FragmentHost;
import com.obdera.accmobile.player.ui.widget.LoadingView;
import com.obdera.accmobile.player.ui.widget.PlayerToast;
import com.obdera.accmobile.player.ui.widget.SideBar;
import com.obdera.accmobile.player.util.ScreenHelper;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.player.util.WzwTabLoader;
import com.obdera.accmobile.player.viewmodel.paper.PaperViewModel;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.accmobile.shopping.activities.ShoppingMainWebActivity;
import com.obdera.accmobile.wzwpractice.entity.WzwTab;
import com.obdera.accmobile.wzwpractice.fragment.WzwListFragment;
import com.obdera.analytics.behavior.StudyAction;
import com.obdera.baseplayer.listener.OrientationHelper;
import com.obdera.baseplayer.listener.PlayerCallback;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.fragment.BaseFragment;
import com.obdera.classroom.cdelplayer.BasePlayer;
import com.obdera.classroom.cdelplayer.paper.PaperForClass;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.UiUtil;
import com.obdera.accmobile.analytics.EventTracker;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.utils.CPUUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import tv.danmaku.ijk.media.player.pragma.DebugLog;

/**
 * Implements FragmentHost so hosted fragments can pull the current state through buildPlayerBundle
 * and report a selection through onFragmentSelected. Fields such as isPortrait, isLocked,
 * isVideoMode, speedIndex, surfaceHolder, playButton and controlsHelper are inherited from
 * BasePlayerFragmentActivity, and the touch, seek bar, surface and phone-state hooks overridden
 * near the end are declared by that base class.
 */
public class PlayerActivity extends BasePlayerFragmentActivity implements FragmentHost {

    private RelativeLayout guideLayout;
    private RelativeLayout surfaceLayout;
    private RelativeLayout enterNextLayout;
    private TextView endText;
    private TextView videoNameText;
    private LinearLayout countDownLayout;
    private Button countDownButton;
    private Button enterNextButton;
    private RelativeLayout promptLayout;
    private LinearLayout changeVideoLayout;
    private RelativeLayout promptLayoutRoot;
    private LinearLayout changeModelLayout;
    private RelativeLayout tipsLayout;
    private TextView tipsText;
    private TextView tipsButton;
    private TextView selectNumText;
    private LinearLayout changeModelButtonLayout;
    private TextView promptText;
    private TextView changeButton;
    private TextView onlyButton;
    private TextView allButton;
    private ImageView closeButton;

    //底部的内容区
    private FrameLayout contentFrameLayout;
    private LinearLayout tabMainLayout;
    private LinearLayout tabContentLayout;

    private LinearLayout tabDownloadLayout;
    private TextView tabDownloadText;
    private LinearLayout tabExerciseLayout;
    private TextView tabExerciseText;
    private LinearLayout tabNoteLayout;
    private TextView tabNoteText;
    private LinearLayout tabAskLayout;
    private TextView tabAskText;
    private LinearLayout tabAnswerLayout;
    private TextView tabAnswerText;

    /**
     * Error overlay: showError fills playerErrorText and makes the layout visible, and
     * hideErrorLayout hides it again whenever loading or playback restarts. The cancel button is
     * hidden in findViews and the retry button in showError.
     */
    private View playerErrorLayout;
    private TextView playerErrorText;
    private TextView playerRetryButton;
    private TextView playerCancelButton;
    /**
     * Rating entry: tapping pingjiaView during playback pauses and shows pjLayout, and tapping
     * pjLayout opens the rating screen with request code 1234.
     */
    private View pjLayout;
    private View pingjiaView;

    /**
     * Tab definitions loaded from the course id in readIntentArgs and handed to WzwListFragment;
     * while this is null, openWzwList returns without opening anything.
     */
    public ArrayList<WzwTab> playerTabs;
    /**
     * A new dialog is built on each showBuyDialog or showLoginDialog call; the fields keep the
     * latest one so enterFullScreen and exitFullScreen can dismiss it if it is still showing.
     */
    private ActionDialog downloadDialog;
    private ActionDialog loginDialog;

    private RelativeLayout smallControlLayout;
    private RelativeLayout fullScreenLayout;
    private RelativeLayout smallPlayLayout;
    private ImageView smallPlayImage;
    private TextView smallProgressText;

    private RelativeLayout smallTitleLayout;
    private RelativeLayout titleRightLayout;
    private TextView titleText;
    private RelativeLayout backLayout;
    private FrameLayout shoppingLayout;
    private Button payButton;
    private ImageView videoListView;
    private ImageView videoSettingView;
    private ImageView playProgressImage;
    private TextView playProgressText;
    private ViewGroup playProgressLayout;

    private RelativeLayout bigBottomLayout;
    private RelativeLayout seekbarLayout;
    private Button paperButton;
    private Button translucentButton;
    private RelativeLayout videoListLayout;
    private RelativeLayout wzwListLayout;
    private WzwListFragment wzwListFragment;
    /**
     * A value of -1 means no gesture seek is in progress. seekByGesture stores the player position
     * here on the first swipe callback and hideSeekOverlay resets it, so every step of a drag is
     * measured from where the drag began rather than from the previous step.
     */
    private int seekStartPos = -1;
    /**
     * Target position in milliseconds computed by seekByGesture. onTouchFinished performs the seek
     * through syncSeekAfterDrag when it is above 0 and then zeroes it; onPrepared also logs it in
     * seconds as a drag action.
     */
    private int seekOffset;
    /**
     * Obtained in bindListeners; registerDownloadReceiver and unregisterDownloadReceiver use it,
     * and onDestroy sets it to null.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Tab fragments created once in bindListeners and reused; updateTabSelection adds or removes
     * them in tab_content_layout as tabs are toggled.
     */
    private BaseFragment faqFragment;
    private BaseFragment downloadFragment;
    private BaseFragment exerciseFragment;
    private BaseFragment noteFragment;
    private PlayerMainFragment playerMainFragment;

    /**
     * Trimmed copy of the courseware's cwId, used for download-state lookups, paper
     * initialisation, FAQ course ids, the course tag and the point-test manager.
     */
    private String cwId;
    /**
     * Courseware passed in the "cware_extra" extra; it supplies cwareId, cwareUrl and the subject
     * and major ids used for progress, shopping and FAQ requests.
     */
    private CourseWare cware = null;
    private String cwareId;
    private String cwareUrl;
    private String eduSubjectId = "";
    private String from = "";
    private String videoId = "";
    private String courseName;
    private int courseId = 0;
    /**
     * Read from the "isBuy" extra; it gates the download and note tabs, paid chapters, the
     * shopping icon and which FAQ course id openFaqAsk uses.
     */
    private boolean isBought;
    private boolean useVitamio;

    /**
     * Set by receiveVideos from the "init_videos" event; chapterIndex is the starting index handed
     * to the PlayList constructor.
     */
    private int chapterIndex = 0;
    private ArrayList<Chapter> chapters = new ArrayList<>();
    /**
     * Flat list of all chapter videos built by collectChapterList in chapter order;
     * findChapterIndex searches it to turn a video id into a PlayList index.
     */
    private List<CourseVideo> chapterVideos = null;
    /**
     * Set when the change button is tapped and cleared by playVideo; while it is true the first
     * portrait block of showChangeModelPrompt leaves the change-video and change-model layouts as
     * they are.
     */
    private boolean switchingVideo;
    /**
     * Set in onPause; the landscape branch of showChangeModelPrompt clears it when the current
     * media type is not 0 or the flag was set.
     */
    private boolean pausedByUser;
    /**
     * Point-test jump request: playVideo sets both when a point-list item opens another video, and
     * the next updatePlayPosition tick seeks to pendingPointTime, posts it to the point list and
     * clears both.
     */
    private boolean pendingPointSeek = false;
    private String pendingPointTime = "";

    /**
     * Last played position in seconds, refreshed on every progress tick. Recorder start and stop
     * calls use it, and completion, pause, destroy and playNextVideo reset it to 0.
     */
    private int lastPosition = 0;
    private RelativeLayout.LayoutParams containerParams;
    private RelativeLayout videoContainer;
    private HomeKeyBroadcastReceiver homeKeyReceiver;
    private OrientationHelper orientationHelper;
    /**
     * Also the substring isPlayerOnTop looks for in the top activity's class name and the tag
     * passed to cancelPendingRequests in onDestroy, so changing it changes both.
     */
    private String logTag = "PlayerActivity";
    private PaperViewModel paperViewModel;
    private BasePlayer player;
    private PlayerSettingsFragment settingsFragment;
    /**
     * Both are replaced by new instances on every loadVideoSource call; playRecorder keeps study
     * segments by position and speed, and studyLogger logs user actions.
     */
    private PlayRecorder playRecorder;
    private StudyLogger studyLogger;
    private PlayList playList;
    /**
     * Counts progress ticks while playing and is handed to playRecorder.setTickCount on each tick.
     */
    private int seekCount = 0;
    /**
     * Text form of the current speed given to playRecorder and studyLogger; onPrepared resets it
     * to "1.0" before applying speedIndex.
     */
    private String speedText = "1.0";
    /**
     * Set by updatePlayPosition while 10 seconds or fewer remain in the current video, cleared
     * otherwise.
     */
    private boolean nearEnd = false;
    private LoadingView loadingView;
    private PlayerNetworkConnectChangedReceiver networkReceiver;
    private ViewGroup brightVolumeLayout;
    private TextView brightVolumeTitleText;
    private TextView brightVolumeValueText;
    private AddonDownloadReceiver addonReceiver;
    /**
     * Percent values for the current gesture: index 0 holds the first value reported and index 1
     * the latest, and -1 in index 0 means nothing has been recorded yet. onTouchFinished joins the
     * brightness pair as "first-last" for its log entry.
     */
    private int[] volumeRange = new int[]{-1, -1};
    private int[] brightnessRange = new int[]{-1, -1};
    private SideBar sideBar;
    private SeekBar smallSeekbar;
    /**
     * True while the note tab is selected; updatePlayPosition then posts the current second under
     * the "position" tag on every tick.
     */
    private boolean paperSyncEnabled;
    /**
     * Replaced by startPointTest for each prepared video; pointTests mirrors its loaded list so
     * buildPlayerBundle can pass it on.
     */
    private PointTestManager pointTestManager;
    private ArrayList<PointTest> pointTests = new ArrayList<>();
    /**
     * Created in initHandler and set to null in onDestroy after its queue is cleared; several
     * paths check it for null before sending because of that.
     */
    private Handler handler;
    /**
     * Written only by setFullScreen; back, close, toggleFullScreen and the orientation callbacks
     * read it to decide whether to leave full screen.
     */
    private boolean isFullScreen = false;
    /**
     * Set by showChangeModelPrompt and cleared when message 994 runs about 2 seconds later; while
     * it is set, message 996 from the network receiver returns at once, which keeps the prompt
     * just laid out.
     */
    private boolean waitingForWifi;
    /**
     * Session permission to play a network source over mobile data while the Wi-Fi play mode is 0.
     * The only button sets it; the home key, screen off and onDestroy clear it.
     */
    private boolean wifiPlayAllowed;
    /**
     * Guards initializePlayer so it runs once per start; onPause clears it, which also lets
     * onSurfaceCreated reload the video when the surface comes back.
     */
    private boolean initialized;
    private ScreenHelper screenHelper;
    private String courseNameTag;
    /**
     * Last EXTRA_WIFI_STATE seen by the network receiver. When it equals WIFI_STATE_ENABLED while
     * no Wi-Fi is connected, message 996 only resets a mode of 0 to -1 and leaves playback alone.
     */
    private int wifiState;

    /**
     * Receives point-test events from PointTestManager.
     */
    public PointTestListener pointTestListener = new PointTestListener() {
        @Override
        public void onPointTestFinished() {
            // After a point test closes, playback resumes if the current video is prepared;
            // otherwise playNextVideo moves on.
            if (player.isPrepared()) {
                Logger.error("Crash", "onStopPointTest");
                resumePlayback();
            } else {
                playNextVideo();
            }
        }

        @Override
        public void onAskQuestion() {
            if (!player.isPrepared()) {
            }
        }

        @Override
        public void onPointTestsLoaded() {
            // Keeps the loaded tests so buildPlayerBundle can hand them to fragments.
            if (pointTestManager != null) {
                pointTests = pointTestManager.pointTests;
            }
            // Markers go on the side bar only when point tests are enabled in AppConfig and at
            // least one time was loaded.
            if (AppConfig.getInstance().isPointTestEnabled() && pointTestManager != null
                    && pointTestManager.pointTimes != null && !pointTestManager.pointTimes.isEmpty()) {
                ArrayList<Integer> points = pointTestManager.pointTimes;
                float viewW = activity.getWindowManager().getDefaultDisplay().getWidth();
                float viewH = activity.getWindowManager().getDefaultDisplay().getHeight();
                // Each point time in seconds is scaled to a pixel offset across the screen width.
                // With a 600000 ms duration (sum 600), a 1080-pixel width and a point at 300 s,
                // the offset is 300 * 1080 / 600 = 540; the multiplication happens before the
                // integer division.
                int sum = player.getDuration() / 1000;
                ArrayList<Integer> spaces = new ArrayList<>();
                for (int i = 0; i < points.size(); i++) {
                    int offsetX = points.get(i) * (int) viewW / sum;
                    spaces.add(offsetX);
                }
                sideBar.setPointTimes(spaces);
            }
        }
    };
    /**
     * Shared click handler for the title bar, small controls, prompts, guide and bottom tabs,
     * dispatched on the view id; bindListeners attaches it to each of these views.
     */
    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case com.obdera.accmobile.R.id.shoppingBtn_layout:
                    // The cart needs a login first, then a network connection.
                    if (!UserSession.isLogin()) {
                        showLoginDialog();
                    } else {
                        if (!NetworkUtil.isNetworkAvailable(PlayerActivity.this)) {
                            ToastUtil.showToast(getApplicationContext(), com.obdera.accmobile.R.string.global_no_internet);
                        } else {
                            Intent intent = new Intent(PlayerActivity.this, ShoppingCartActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                case com.obdera.accmobile.R.id.close_btn:
                    //关闭全屏
                    if (isFullScreen) {
                        // In full screen the close button only leaves full screen; in the small
                        // player it pauses and closes through closePlayer, which saves progress
                        // first.
                        toggleOrientation();
                    } else {
                        //关闭播放器
                        pausePlayback();
                        closePlayer();
                    }
                    break;

                case com.obdera.accmobile.R.id.samall_play_layout:
                    //播放暂停按钮
                    togglePlay();
                    break;
                case com.obdera.accmobile.R.id.full_screen_layout:
                    //全屏非全屏切换
                    screenHelper.setManualSwitch();
                    toggleOrientation();
                    break;
                case com.obdera.accmobile.R.id.videolist_view:
                    //视频列表
                    videoListLayout.setVisibility(View.VISIBLE);
                    openWzwList();
                    if (translucentButton != null) {
                        translucentButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case com.obdera.accmobile.R.id.guide_layout:
                    // Recording the guide as shown stops enterFullScreen from showing it again,
                    // since it checks getGuideShown() == 0.
                    guideLayout.setVisibility(View.GONE);
                    AppConfig.getInstance().setGuideShown();
                    showTools();
                    break;
                case com.obdera.accmobile.R.id.sbackButton_layout:
                    pausePlayback();
                    closePlayer();
                    break;
                case com.obdera.accmobile.R.id.enter_next_btn:
                    playNextAuto();
                    break;
                case com.obdera.accmobile.R.id.change_btn:
                    //切换视频和文字
                    switchingVideo = true;
                    // switchingVideo, set just above, makes showChangeModelPrompt keep the current
                    // layouts during the switch; playVideo clears it later.
                    switchPaperVideo();
                    break;
                case com.obdera.accmobile.R.id.only_btn:
                    //切换为仅WiFi且播放
                    wifiPlayAllowed = true;
                    // With wifiPlayAllowed just set and mode 0 stored, loadVideoSource and the
                    // full-screen checks let a network source play over mobile data for this
                    // session. Unlocking releases the lock applied by the Wi-Fi block in
                    // loadVideoSource.
                    setLocked(false);
                    AppConfig.getInstance().setWifiPlayMode(0);
                    // The layout after consent depends on media type and orientation. For a
                    // non-zero media type in landscape the change-model layout is shown with its
                    // buttons hidden, and message 994 restores the buttons 2 seconds later.
                    if (playList.getMediaType() == 0) {
                        if (isPortrait) {
                            if (isVideoMode) {
                                promptLayout.setVisibility(View.GONE);
                            } else {
                                changeVideoLayout.setVisibility(View.VISIBLE);
                                changeModelLayout.setVisibility(View.GONE);
                                promptLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            promptLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (isPortrait) {
                            changeVideoLayout.setVisibility(View.VISIBLE);
                            changeModelLayout.setVisibility(View.GONE);
                            promptLayout.setVisibility(View.VISIBLE);
                        } else {
                            changeVideoLayout.setVisibility(View.GONE);
                            changeModelButtonLayout.setVisibility(View.GONE);
                            changeModelLayout.setVisibility(View.VISIBLE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(994);
                                }
                            }, 2000L);
                        }
                    }
                    // The seek bars come back because loadVideoSource and message 996 disable them
                    // while consent is pending.
                    smallSeekbar.setEnabled(true);//切换为可用
                    trackSeekbar.setEnabled(true);

                    // Replays the current video from its URL with the same true flag
                    // loadVideoSource uses for a network source; the loading view is forced on
                    // only when nothing is playing yet.
                    if (player != null && playList != null) {
                        if (!player.isPlaying()) {
                            loadingView.setVisibility(View.VISIBLE);
                            hideErrorLayout();
                        }
                        player.play(playList.getCurrentVideo(), true, playList.getVideoUrl(),
                                UserSession.getSid());
                    }

                    break;

                case com.obdera.accmobile.R.id.all_btn:
                    //移动网络加载所有视频
                    setLocked(false);
                    // Turns the Wi-Fi-only preference off and stores mode 1. With that,
                    // loadVideoSource skips its Wi-Fi block and message 996 no longer pauses on a
                    // mobile connection.
                    AppConfig.getInstance().setOnlyWifi(false);

                    AppConfig.getInstance().setWifiPlayMode(1);
                    if (playList.getMediaType() == 0) {
                        promptLayout.setVisibility(View.GONE);
                    } else {
                        promptLayout.setVisibility(View.VISIBLE);
                        changeVideoLayout.setVisibility(View.VISIBLE);
                        changeModelButtonLayout.setVisibility(View.GONE);
                    }
                    smallSeekbar.setEnabled(true);//切换为可用
                    trackSeekbar.setEnabled(true);

                    if (player != null && playList != null) {
                        if (!player.isPlaying()) {
                            loadingView.setVisibility(View.VISIBLE);
                            hideErrorLayout();
                        }
                        player.play(playList.getCurrentVideo(), true, playList.getVideoUrl(),
                                UserSession.getSid());
                    }
                    break;
                case com.obdera.accmobile.R.id.tips_btn:
                    // Leads to login when signed out, or to the shopping page (leaving full screen
                    // first) when the course is not bought; a signed-in buyer tapping it gets no
                    // action.
                    if (!UserSession.isLogin()) {
                        tipsLayout.setVisibility(View.GONE);
                        Intent intent = new Intent(PlayerActivity.this, LoginPhoneActivity.class);
                        intent.putExtra("login", 1);
                        PlayerActivity.this.startActivity(intent);
                    } else if (!isBought) {
                        tipsLayout.setVisibility(View.GONE);
                        if (isFullScreen) {
                            toggleOrientation();
                        }
                        openShoppingPage();
                    }
                    break;
                // Download and note tabs require login, network and a bought course, checked in
                // that order, each failure showing its own dialog or toast.
                case com.obdera.accmobile.R.id.tab_main_download:
                    if (!UserSession.isLogin()) {
                        showLoginDialog();
                    } else {
                        if (!NetworkUtil.isNetworkAvailable(PlayerActivity.this)) {
                            ToastUtil.showToast(getApplicationContext(), com.obdera.accmobile.R.string.global_no_internet);
                        } else {
                            if (!isBought) {
                                showBuyDialog();
                            } else {
                                onTabClicked(v, 0);
                            }
                        }
                    }
                    break;
                // Exercises only need a network connection, not a login or purchase.
                case com.obdera.accmobile.R.id.tab_main_exercise://练习
                    if (!NetworkUtil.isNetworkAvailable(PlayerActivity.this)) {
                        ToastUtil.showToast(getApplicationContext(), com.obdera.accmobile.R.string.global_no_internet);
                    } else {
                        onTabClicked(v, 1);
                    }
                    break;
                case com.obdera.accmobile.R.id.tab_main_note://笔记
                    if (!UserSession.isLogin()) {
                        showLoginDialog();
                    } else {

                        if (!NetworkUtil.isNetworkAvailable(PlayerActivity.this)) {
                            ToastUtil.showToast(getApplicationContext(), com.obdera.accmobile.R.string.global_no_internet);
                        } else {
                            if (!isBought) {
                                showBuyDialog();
                            } else {
                                onTabClicked(v, 2);
                            }
                        }
                    }
                    break;
                // Index 3 makes updateTabSelection run checkFaqAndAsk instead of adding a
                // fragment.
                case com.obdera.accmobile.R.id.tab_main_ask:
                    if (!UserSession.isLogin()) {
                        showLoginDialog();
                    } else {
                        if (!NetworkUtil.isNetworkAvailable(PlayerActivity.this)) {
                            ToastUtil.showToast(getApplicationContext(), com.obdera.accmobile.R.string.global_no_internet);
                        } else {
                            onTabClicked(v, 3);
                        }
                    }
                    break;
                // Index 4 toggles the FAQ fragment in the content area.
                case com.obdera.accmobile.R.id.tab_main_answer:
                    if (!UserSession.isLogin()) {
                        showLoginDialog();
                    } else {
                        if (!NetworkUtil.isNetworkAvailable(PlayerActivity.this)) {
                            ToastUtil.showToast(getApplicationContext(), com.obdera.accmobile.R.string.global_no_internet);
                        } else {
                            onTabClicked(v, 4);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Logs the buy event; a signed-in user gets toggleOrientation and then the shopping page,
     * which pauses playback before opening.
     */
    private View.OnClickListener buyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTracker.onEvent(activity, "Player_Buy");
            if (UserSession.isLogin()) {
                toggleOrientation();
                openShoppingPage();
            } else {
                showLoginDialog();
            }
        }
    };

    /**
     * Ignored until the player is prepared; it toggles the video list panel, its translucent
     * overlay and the list fragment together so the three stay in step.
     */
    private View.OnClickListener contentsClickListener = new View.OnClickListener() {
        @Override
        @TargetApi(8)
        public void onClick(View v) {
            if (player != null && player.isPrepared()) {
                EventTracker.onEvent(activity, "Player_Contents");
                if (videoListLayout.getVisibility() == View.GONE) {
                    openWzwList();
                    videoListLayout.setVisibility(View.VISIBLE);
                    translucentButton.setVisibility(View.VISIBLE);
                } else {
                    videoListLayout.setVisibility(View.GONE);
                    translucentButton.setVisibility(View.GONE);
                    closeWzwList();
                }
            }
        }
    };

    /**
     * Lock changes are ignored while a player exists but is not prepared. In both the playing and
     * paused branches, message 999 hides the lock icon 3 seconds after locking.
     */
    private View.OnClickListener lockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (player != null && !player.isPrepared()) {
                return;
            }
            if (player != null && player.isPlaying()) {
                //视频播放情况
                if (isLocked) {
                    PlayerToast.show(activity, "已解锁");
                    lockImage.setImageResource(com.obdera.accmobile.R.drawable.vd_btn_jiesuo);
                    setLocked(false);
                    showTools();
                } else {
                    PlayerToast.show(activity, "已锁屏");
                    lockImage.setImageResource(com.obdera.accmobile.R.drawable.vd_btn_suo);
                    setLocked(true);
                    hideTools();
                    handler.sendEmptyMessageDelayed(999, 3000L);
                }
            } else {
                if (isLocked) {
                    PlayerToast.show(activity, "已解锁");
                    lockImage.setImageResource(com.obdera.accmobile.R.drawable.vd_btn_jiesuo);
                    setLocked(false);
                    showTools();
                } else {
                    PlayerToast.show(activity, "已锁屏");
                    lockImage.setImageResource(com.obdera.accmobile.R.drawable.vd_btn_suo);
                    setLocked(true);

                    // While paused, locking in the state set by showPaperMode (isVideoMode true)
                    // hides both the show-tools button and the lock icon; in the other state the
                    // show-tools button stays visible.
                    if (isVideoMode) {
                        showToolButton.setVisibility(View.GONE);
                        lockImage.setVisibility(View.GONE);
                    } else {
                        showToolButton.setVisibility(View.VISIBLE);
                    }
                    toolsShowing = false;
                    if (controlsHelper != null) {
                        controlsHelper.hideControls();
                    }
                    // Locking also closes the video list, its overlay and its fragment.
                    videoListLayout.setVisibility(View.GONE);
                    translucentButton.setVisibility(View.GONE);
                    closeWzwList();

                    handler.sendEmptyMessageDelayed(999, 3000L);
                }
            }
        }
    };

    private View.OnClickListener toolsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showTools();
        }
    };

    /**
     * Tapping the dim overlay closes the list panel the same way contentsClickListener does.
     */
    private View.OnClickListener translucentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            videoListLayout.setVisibility(View.GONE);
            translucentButton.setVisibility(View.GONE);
            closeWzwList();
        }
    };

    private View.OnClickListener paperClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //文字和视频切换
            switchPaperVideo();
        }
    };

    private View.OnClickListener settingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //设置页
            if (player == null || !player.isPrepared()) {
                return;
            }
            // System brightness is read with 255 as the default when the setting is absent, and
            // handed to the new settings fragment under "brightness".
            int brightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 255);
            Bundle bundle = new Bundle();
            bundle.putSerializable("brightness", brightness);
            settingsFragment = new PlayerSettingsFragment();
            settingsFragment.setArguments(bundle);
            // The listener gives the fragment paper refresh, speed selection and a way to close
            // itself.
            settingsFragment.setSettingsListener(settingsListener);
            // Slides the settings panel over the root layout. closeSettings, the volume keys, back
            // and exitFullScreen all remove it with the same animation pair.
            getSupportFragmentManager().a().a(com.obdera.accmobile.R.anim.in_from_right,
                    com.obdera.accmobile.R.anim.out_to_right)
                    .b(com.obdera.accmobile.R.id.root_player_layout, settingsFragment).b();
        }
    };

    /**
     * Receives events from the BasePlayer built in createPlayerView; onDestroy sets it to null.
     */
    private PlayerCallback playerCallback = new PlayerCallback() {
        @Override
        public void onStartPlay() {
            hideErrorLayout();
            // Message 131072 hides the tools and lock icon 10 seconds after playback starts, the
            // same delay togglePlay uses when resuming.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(131072, 10000L);
            }
        }

        @Override
        public boolean onProgressTick() {
            // Returns true after pausing when the player reports needPause, and false after a
            // normal position update; the value goes back to the player.
            if (player != null) {
                if (player.needPause()) {
                    pausePlayback();
                    return true;
                } else {
                    updatePlayPosition();
                    return false;
                }
            }
            return false;
        }

        @Override
        public void onSeekComplete() {
            // Resuming after a seek is skipped while a point test is running and while another
            // activity is on top, so playback does not resume behind another screen.
            if (pointTestManager == null || !pointTestManager.isTesting()) {
                if (!isPlayerOnTop()) {
                    return;
                }
                Logger.error("Crash", "onSeekComplete");
                resumePlayback();
                // Recording restarts from the new position in seconds, because seekTo and
                // syncSeekAfterDrag stop the segment before seeking.
                int position = player.getCurrentPosition() / 1000;
                if (playRecorder != null) {
                    playRecorder.startRecord(position, cwareId, speedText);
                }
            }

        }

        @Override
        public void onPrepared() {
            if (player == null) {
                Logger.info(logTag, "onPrepared()----->avplayUI=null");
                return;
            }
            // speedButton is a base-class view, cast to Button here to set its label.
            Button speedButton = (Button) PlayerActivity.this.speedButton;
            speedText = "1.0";
            // Applies the saved speedIndex: 1 gives 1.0, 2 gives 1.2, 3 gives 1.5, 4 gives 1.8, 5
            // gives 1.3 and 7 gives 0.8; any other index leaves the player speed alone while
            // speedText stays "1.0". Example: index 5 labels the button "1.3X" and calls
            // setSpeed(1.3f).
            switch (speedIndex) {
                case 1:
                    speedButton.setText("1.0X");
                    player.setSpeed(1.0f);
                    speedText = "1.0";
                    break;
                case 2:
                    speedButton.setText("1.2X");
                    player.setSpeed(1.2f);
                    speedText = "1.2";
                    break;
                case 3:
                    speedButton.setText("1.5X");
                    player.setSpeed(1.5f);
                    speedText = "1.5";
                    break;
                case 4:
                    speedButton.setText("1.8X");
                    player.setSpeed(1.8f);
                    speedText = "1.8";
                    break;
                case 5:
                    speedButton.setText("1.3X");
                    player.setSpeed(1.3f);
                    speedText = "1.3";
                    break;
                case 7:
                    speedButton.setText("0.8x");
                    player.setSpeed(0.8f);
                    speedText = "0.8";
                    break;
                default:
                    break;
            }
            loadingView.setVisibility(View.GONE);
            // Saved progress for this video, courseware and user is initialised and read back, and
            // without a playlist or courseware the start stays 0. The value is in milliseconds: it
            // goes straight to setStartPosition and is divided by 1000 for startRecord.
            int position = 0;
            if (playList != null && cware != null) {
                CwareProgressUtil.initProgress(playList.getVideoId(), cware.getCwId(), UserSession.getUid(),
                        cware.getEduSubjectId(), cware.getMajorId());
                position = CwareProgressUtil.getProgress(playList.getVideoId(), cware.getCwId(),
                        UserSession.getUid());
            }
            // The logger receives the last drag offset in seconds, the speed and a start entry
            // carrying the purchase state, all at the current position.
            if (studyLogger != null) {
                studyLogger.logAction(StudyAction.DRAG,
                        player.getCurrentPosition(), "" + seekOffset / 1000, "");
                studyLogger.onSpeedChanged(player.getCurrentPosition(), speedText);
                studyLogger.onStart(isBought, player.getCurrentPosition());
            }
            player.setStartPosition(position);
            if (playRecorder != null) {
                playRecorder.getStudyLog().setTotalTime(player.getDuration() / 1000 + "");
                playRecorder.startRecord(position / 1000, cwareId, speedText);
            }

            playButton.setBackgroundResource(com.obdera.accmobile.R.drawable.vd_btn_stop_n);
            smallPlayImage.setBackgroundResource(com.obdera.accmobile.R.drawable.vd_btn_stop_n);
            Bundle bundle = new Bundle();
            bundle.putString("VideoID", playList.getVideoId());
            // Posts the current video id under "chapter_position" on every prepare.
            EventBus.getDefault().post(playList.getVideoId(), "chapter_position");
            //刷新barrage
            player.getBarrageView().invalidate();

            // A new PointTestManager is created on each prepare unless a test is already running.
            if (pointTestManager == null || !pointTestManager.isTesting()) {
                startPointTest();
            }
        }

        @Override
        public boolean onError(int errorCode) {
            // Every branch returns false. -1 shows the paper message; -2 and -3 only save progress
            // when prepared, and this activity itself passes them from onSurfaceDestroyed and
            // before loadVideoSource; -4, -5 and -6 show file or storage messages, the last two
            // also calling retryLoad; 4097, 4099 and 4100 handle network errors. Any other code
            // shows a connection error unless the video is downloaded and not paper-only, then
            // saves progress.
            Logger.debug(logTag, "错误码：" + errorCode);
            if (errorCode == -1) {
                showError(getResources().getString(com.obdera.accmobile.R.string.player_see_paper), false);
                // Message 997 hides the loading view.
                if (handler != null)
                    handler.sendEmptyMessage(997);
            } else if (errorCode == -2) {
                if (player != null && player.isPrepared()) {
                    saveProgress();
                }
            } else if (errorCode == -3) {
                if (player != null && player.isPrepared()) {
                    saveProgress();
                }
            } else if (errorCode == -4) {
                showError(getResources().getString(com.obdera.accmobile.R.string.player_error_file), false);
            } else if (errorCode == -5) {
                showError(getResources().getString(com.obdera.accmobile.R.string.player_sdcard_notexists), false);
                retryLoad();
            } else if (errorCode == -6) {
                showError(getResources().getString(com.obdera.accmobile.R.string.player_file_notexists), false);
                retryLoad();
            } else if (errorCode == 4100) {
                // For 4100 the connection toast appears only while the video is not yet prepared.
                if (player != null && !player.isPrepared()) {
                    ToastUtil.showToast(ModelApplication.appContext,
                            getResources().getString(R.string.player_error_connection));
                }
                if (handler != null)
                    handler.sendEmptyMessage(997);
            } else if (errorCode == 4097) {
                showError(getResources().getString(com.obdera.accmobile.R.string.global_no_internet), true);
                if (handler != null)
                    handler.sendEmptyMessage(997);
            } else if (errorCode == 4099) {
                showError(getResources().getString(com.obdera.accmobile.R.string.player_error_connection), true);
                if (handler != null)
                    handler.sendEmptyMessage(997);
            } else {
                try {
                    if ((playList != null && playList.getDownloadState() != 1) || (player != null && player.isPaperOnly())) {
                        showError(getResources().getString(com.obdera.accmobile.R.string.player_error_connection), true);
                    }
                    saveProgress();
                } catch (Exception e) {
                    Logger.error(logTag, e.toString());
                }
            }
            return false;
        }

        @Override
        public void onCompletion() {
            // Closes the study segment at lastPosition and saves progress before stopping the
            // player. Moving to the next video does not happen here; the end-of-video countdown in
            // updatePlayPosition handles it.
            Logger.debug(logTag, "play next chapter");
            if (playRecorder != null)
                playRecorder.stopRecord(lastPosition);
            saveProgress();
            lastPosition = 0;
            if (player != null) {
                player.stop();
            }
            // On the last video a locked screen is unlocked and the tools shown so the last-video
            // message can be reached.
            if (playList.isLastVideo()) {
                if (isScreenLocked()) {
                    lockImage.setImageResource(com.obdera.accmobile.R.drawable.vd_btn_jiesuo);
                    setLocked(false);
                    showTools();
                }
                showError(getResources().getString(com.obdera.accmobile.R.string.player_last_video), false);
            }
        }

        @Override
        public void onBufferingChanged(int state) {
            // State 0 shows the loading view through message 998; any other state hides it through
            // 997.
            if (handler != null) {
                if (state == 0) {
                    handler.sendEmptyMessage(998);
                } else {
                    handler.sendEmptyMessage(997);
                }
            }
        }
    };

    /**
     * Callbacks used by PlayerSettingsFragment.
     */
    PlayerSettingsListener settingsListener = new PlayerSettingsListener() {
        @Override
        public PaperForClass getPaperView() {
            // Returns the paper view, or null when none exists yet.
            return paperViewModel.getPaperView() != null ? paperViewModel.getPaperView() : null;
        }

        @Override
        public boolean canChangeSettings() {
            return PlayerActivity.this.canChangeSettings();
        }

        @Override
        public void closeSettings() {
            // Removes the panel with the same animation pair used to add it and clears the field,
            // so back and the volume keys do not try to remove it again.
            if (settingsFragment != null) {
                getSupportFragmentManager().a()
                        .a(com.obdera.accmobile.R.anim.in_from_right, com.obdera.accmobile.R.anim.out_to_right)
                        .a(settingsFragment).b();
                settingsFragment = null;
            }
        }

        @Override
        public void refreshPaper() {
            // Reloads the paper at the current position, telling it whether the player is online.
            if (paperViewModel != null && player != null) {
                paperViewModel.reloadPaper(player.getCurrentPosition(), player.isOnline());
            }
        }

        @Override
        public void onSpeedSelected(int speed) {
            // The selected value is ten times the rate and is stored as a speedIndex that
            // onPrepared understands: 8 maps to 7, 10 to 1, 12 to 2, 13 to 5, 15 to 3 and 18 to 4.
            // Example: 13 stores index 5 and sets 1.3f. Only 18 also sets the audio speed; an
            // unknown value changes nothing here but notifySpeedChanged still starts a new
            // segment.
            switch (speed) {
                case 8:
                    AppConfig.getInstance().setSpeedIndex(7);
                    player.setSpeed(0.8f);
                    speedIndex = 7;
                    speedText = "0.8";
                    break;
                case 10:
                    AppConfig.getInstance().setSpeedIndex(1);
                    player.setSpeed(1.0f);
                    speedIndex = 1;
                    speedText = "1.0";
                    break;
                case 12:
                    AppConfig.getInstance().setSpeedIndex(2);
                    player.setSpeed(1.2f);
                    speedIndex = 2;
                    speedText = "1.2";
                    break;
                case 13:
                    AppConfig.getInstance().setSpeedIndex(5);
                    player.setSpeed(1.3f);
                    speedIndex = 5;
                    speedText = "1.3";
                    break;
                case 15:
                    AppConfig.getInstance().setSpeedIndex(3);
                    player.setSpeed(1.5f);
                    speedIndex = 3;
                    speedText = "1.5";
                    break;
                case 18:
                    AppConfig.getInstance().setSpeedIndex(4);
                    player.setSpeed(1.8f);
                    player.setAudioSpeed(1.8f);
                    speedIndex = 4;
                    speedText = "1.8";
                    break;
                default:
                    break;
            }
            // Starts a new recorder segment with the new speed and tells the logger.
            notifySpeedChanged();
        }
    };

    /**
     * Follows the device rotation between the two landscape directions only while full screen,
     * leaving the small player in portrait.
     */
    OrientationHelper.OrientationCallback orientationCallback = new OrientationHelper.OrientationCallback() {
        @Override
        public void onReverseLandscape() {
            // The request is made only while already full screen, to follow the device's rotation.
            if (isFullScreen && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                hideTools();
            }
        }

        @Override
        public void onLandscape() {
            // Same guard as onReverseLandscape, without hiding the tools.
            if (isFullScreen && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    };

    /**
     * 读取Intent参数
     */
    @Override
    protected void readIntentArgs() {
        // Reads "from", "videoId", "cware_extra" and "isBuy". findViews reads isBought to lay out
        // the shopping icon, so this must run before it.
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
            videoId = intent.getStringExtra("videoId");
            cware = (CourseWare) intent.getSerializableExtra("cware_extra");

            if (cware != null) {
                cwId = cware.getCwId();
                if (cwId != null) {
                    cwId = cwId.trim();
                }
                cwareId = cware.getCwareId();
                cwareUrl = cware.getCwareUrl();
                eduSubjectId = cware.getEduSubjectId();
                // The course id comes from the untrimmed cwId and selects the tabs shown in the
                // video list.
                courseId = CourseUtil.getCourseId(cware.getCwId());
                playerTabs = WzwTabLoader.loadTabs(courseId);

            }
            isBought = intent.getBooleanExtra("isBuy", false);
            // The course tag is later passed to loadPointTests.
            courseNameTag = CourseUtil.getCourseTag(cwId);
        }
    }


    /**
     * 安装布局文件
     */
    @Override
    protected void setupLayout() {
        setContentView(com.obdera.accmobile.R.layout.player_main_layout);
        screenHelper = ScreenHelper.getInstance(getApplicationContext());
        // The player always opens in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The screen stays on while the player is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防止锁屏

        // Daily study bookkeeping: the first run stores the current time; a later run on a
        // different day sets the new-day flag and resets today's study time to 0.
        long currTime = new Date().getTime();
        long time = AppConfig.getInstance().getStudyDate();
        if (time == 0L) {
            AppConfig.getInstance().setStudyDate(currTime);
        } else {
            boolean temp = DateHelper.isSameDay(currTime, time);
            if (!temp) {
                AppConfig.getInstance().setNewDay(true);
                AppConfig.getInstance().setTodayStudyTime(0L);
            }
        }

        // Screen sizes are measured before the event-bus registration that follows, which enables
        // every @Subscriber method in this class; onDestroy unregisters it.
        ScreenUtil.getVideoHeight(this);
        ScreenUtil.initScreenSize(this);
        //订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findViews() {
        // Created first in findViews; initializePlayer, prepareVideo, buildPlayerBundle and the
        // settings listener all read it.
        paperViewModel = new PaperViewModel(this);
        videoContainer = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.video_fragment_relayout);
        // In the small player the height is fixed to the computed video
        // height.
        containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getVideoHeight(this));
        videoContainer.setLayoutParams(containerParams);

        guideLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.guide_layout);
        surfaceLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.surface_layout);
        enterNextLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.enter_next_layout);
        endText = (TextView) findViewById(com.obdera.accmobile.R.id.end_tview);
        videoNameText = (TextView) findViewById(com.obdera.accmobile.R.id.video_name_tview);
        countDownLayout = (LinearLayout) findViewById(com.obdera.accmobile.R.id.count_down_layout);
        countDownButton = (Button) findViewById(com.obdera.accmobile.R.id.count_down_btn);
        enterNextButton = (Button) findViewById(com.obdera.accmobile.R.id.enter_next_btn);

        promptLayoutRoot = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.prompt_layout_root);
        tipsLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.tips_layout);
        tipsText = (TextView) findViewById(com.obdera.accmobile.R.id.tips_tview);
        tipsButton = (TextView) findViewById(com.obdera.accmobile.R.id.tips_btn);

        promptLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.prompt_layout);
        changeVideoLayout = (LinearLayout) findViewById(com.obdera.accmobile.R.id.change_video_layout);
        changeModelLayout = (LinearLayout) findViewById(com.obdera.accmobile.R.id.change_model_layout);
        changeModelButtonLayout = (LinearLayout) findViewById(com.obdera.accmobile.R.id.change_model_btn);
        promptText = (TextView) findViewById(com.obdera.accmobile.R.id.prompt_tview);
        changeButton = (TextView) findViewById(com.obdera.accmobile.R.id.change_btn);
        onlyButton = (TextView) findViewById(com.obdera.accmobile.R.id.only_btn);
        allButton = (TextView) findViewById(R.id.all_btn);
        closeButton = (ImageView) findViewById(R.id.close_btn);

        contentFrameLayout = (FrameLayout) findViewById(R.id.content_framelayout);
        tabMainLayout = (LinearLayout) findViewById(R.id.tab_main_layout);
        tabContentLayout = (LinearLayout) findViewById(R.id.tab_content_layout);
        tabDownloadLayout = (LinearLayout) findViewById(R.id.tab_main_download);
        tabDownloadText = (TextView) findViewById(R.id.tv_tab_download);
        tabExerciseLayout = (LinearLayout) findViewById(R.id.tab_main_exercise);
        tabExerciseText = (TextView) findViewById(R.id.tv_tab_exercise);
        tabNoteLayout = (LinearLayout) findViewById(R.id.tab_main_note);
        tabNoteText = (TextView) findViewById(R.id.tv_tab_note);
        tabAskLayout = (LinearLayout) findViewById(R.id.tab_main_ask);
        tabAskText = (TextView) findViewById(R.id.tv_tab_ask);
        tabAnswerLayout = (LinearLayout) findViewById(R.id.tab_main_answer);
        tabAnswerText = (TextView) findViewById(R.id.tv_tab_answer);

        playerErrorLayout = findViewById(com.obdera.accmobile.R.id.player_error_layout);
        playerErrorText = (TextView) findViewById(com.obdera.accmobile.R.id.tv_player_error_message);
        playerRetryButton = (TextView) findViewById(com.obdera.accmobile.R.id.tv_player_btn);
        playerCancelButton = (TextView) findViewById(com.obdera.accmobile.R.id.tv_playercancel_btn);
        // The cancel button is hidden from the start.
        playerCancelButton.setVisibility(View.GONE);
        pjLayout = findViewById(com.obdera.accmobile.R.id.pj_layout);
        pingjiaView = findViewById(com.obdera.accmobile.R.id.player_pingjia);

        // Each tab keeps a Boolean tag as its selected flag; onTabClicked casts that tag, so every
        // tab must start with false.
        tabDownloadLayout.setTag(false);
        tabExerciseLayout.setTag(false);
        tabNoteLayout.setTag(false);
        tabAskLayout.setTag(false);
        tabAnswerLayout.setTag(false);
        smallControlLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.samall_control_layout);
        fullScreenLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.full_screen_layout);
        smallPlayLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.samall_play_layout);
        smallPlayImage = (ImageView) findViewById(com.obdera.accmobile.R.id.samall_play_btn);
        smallProgressText = (TextView) findViewById(com.obdera.accmobile.R.id.small_progressTextView);


        bigBottomLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.big_bottom_layout);
        seekbarLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.seekbar_layout);
        surfaceView = (SurfaceView) findViewById(com.obdera.accmobile.R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        loadingView = (LoadingView) findViewById(com.obdera.accmobile.R.id.loadingView);
        paperView = (LinearLayout) findViewById(com.obdera.accmobile.R.id.paperView);
        showToolButton = findViewById(com.obdera.accmobile.R.id.player_show_tool_btn);

        smallTitleLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.small_title_layout);
        titleLayout = (ViewGroup) findViewById(com.obdera.accmobile.R.id.title_layout);
        titleRightLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.title_right_layout);
        titleText = (TextView) findViewById(com.obdera.accmobile.R.id.titleTextView);
        backLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.sbackButton_layout);
        backButton = findViewById(com.obdera.accmobile.R.id.backButton);
        // Enlarges the back button's touch area by 80 on every side.
        UiUtil.expandTouchArea(backButton, 80, 80, 80, 80);
        shoppingLayout = (FrameLayout) findViewById(com.obdera.accmobile.R.id.shoppingBtn_layout);
        selectNumText = (TextView) findViewById(com.obdera.accmobile.R.id.select_num);
        payButton = (Button) findViewById(com.obdera.accmobile.R.id.payButton);
        videoListView = (ImageView) findViewById(com.obdera.accmobile.R.id.videolist_view);


        // Bought courses hide the buy button, cart and badge; otherwise the badge shows the
        // current cart count.
        if (isBought) {
            payButton.setVisibility(View.GONE);
            shoppingLayout.setVisibility(View.GONE);
            selectNumText.setVisibility(View.GONE);
        } else {
            shoppingLayout.setVisibility(View.VISIBLE);
            CartBadgeUtil.showCount(selectNumText);
        }

        toolsLayout = (ViewGroup) findViewById(com.obdera.accmobile.R.id.tools_layout);
        videoListLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.videoList_layout);
        wzwListLayout = (RelativeLayout) findViewById(com.obdera.accmobile.R.id.rl_wzw_list);
        lockImage = (ImageView) findViewById(com.obdera.accmobile.R.id.imageLock);
        translucentButton = (Button) findViewById(com.obdera.accmobile.R.id.translucentButton);
        controlLayout = (ViewGroup) findViewById(com.obdera.accmobile.R.id.controlLayout);
        sideBar = (SideBar) findViewById(com.obdera.accmobile.R.id.sideBar);
        trackSeekbar = (SeekBar) findViewById(com.obdera.accmobile.R.id.trackSeekbar);
        smallSeekbar = (SeekBar) findViewById(com.obdera.accmobile.R.id.small_seekbar);
        bottomSeekbar = (SeekBar) findViewById(com.obdera.accmobile.R.id.bottom_seekbar);
        progressText = (TextView) findViewById(com.obdera.accmobile.R.id.progressTextView);
        videoSettingView = (ImageView) findViewById(com.obdera.accmobile.R.id.video_setting);
        playButton = findViewById(com.obdera.accmobile.R.id.playButton);
        previousButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.nextButton);
        speedButton = findViewById(R.id.speed_btn);
        paperButton = (Button) findViewById(com.obdera.accmobile.R.id.paper_btn);
        brightVolumeLayout = (ViewGroup) findViewById(com.obdera.accmobile.R.id.bright_volume_layout);
        brightVolumeTitleText = (TextView) findViewById(com.obdera.accmobile.R.id.bright_volume_title_text);
        brightVolumeValueText = (TextView) findViewById(com.obdera.accmobile.R.id.bright_volume_value_text);
        playProgressImage = (ImageView) findViewById(com.obdera.accmobile.R.id.play_progress_image);
        playProgressText = (TextView) findViewById(com.obdera.accmobile.R.id.play_progress_text);
        playProgressLayout = (ViewGroup) findViewById(R.id.play_progress_layout);

    }

    /**
     * 绑定所有监听器
     */
    @Override
    protected void bindListeners() {
        guideLayout.setOnClickListener(toolbarClickListener);
        enterNextButton.setOnClickListener(toolbarClickListener);
        tipsButton.setOnClickListener(toolbarClickListener);
        tabDownloadLayout.setOnClickListener(toolbarClickListener);
        tabExerciseLayout.setOnClickListener(toolbarClickListener);
        tabNoteLayout.setOnClickListener(toolbarClickListener);
        tabAskLayout.setOnClickListener(toolbarClickListener);
        tabAnswerLayout.setOnClickListener(toolbarClickListener);
        fullScreenLayout.setOnClickListener(toolbarClickListener);
        smallPlayLayout.setOnClickListener(toolbarClickListener);
        backLayout.setOnClickListener(toolbarClickListener);
        payButton.setOnClickListener(buyClickListener);
        shoppingLayout.setOnClickListener(toolbarClickListener);
        videoListView.setOnClickListener(contentsClickListener);
        videoSettingView.setOnClickListener(settingClickListener);
        paperButton.setOnClickListener(paperClickListener);
        lockImage.setOnClickListener(lockClickListener);
        showToolButton.setOnClickListener(toolsClickListener);
        translucentButton.setOnClickListener(translucentClickListener);
        bindSeekBar(smallSeekbar);
        changeButton.setOnClickListener(toolbarClickListener);
        onlyButton.setOnClickListener(toolbarClickListener);
        allButton.setOnClickListener(toolbarClickListener);
        closeButton.setOnClickListener(toolbarClickListener);
        //评价
        pingjiaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rating is offered only during playback: tools are hidden, playback paused and
                // the rating layout shown.
                if (player == null || !player.isPlaying()) {
                    return;
                }
                hideTools();
                pausePlayback();
                pjLayout.setVisibility(View.VISIBLE);
            }
        });
        pjLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rating screen with the courseware id and request code 1234;
                // onActivityResult resumes playback when it returns with that code.
                Intent intentBarrage = new Intent(activity, TeacherAppiresActivity.class);
                pjLayout.setVisibility(View.GONE);
                intentBarrage.putExtra("coursewareID", cware.getCwareId());
                startActivityForResult(intentBarrage, 1234);
                pausePlayback();
            }
        });

        initHandler();

        //加载片段
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        // The tab fragments are built once here and reused for every later toggle;
        // localBroadcastManager, set just above, is needed by registerDownloadReceiver in
        // onResume.
        downloadFragment = new DownloadVideoFragment<>();
        exerciseFragment = new PlayerExerciseFragment();
        noteFragment = new PlayerNoteFragment();
        faqFragment = new FaqFragment();
        playerMainFragment = new PlayerMainFragment();
        // PlayerMainFragment goes into player_main_center_layout.
        addFragment(playerMainFragment, R.id.player_main_center_layout);

        initHandler();
    }

    private void initHandler() {
        // A Handler bound to the thread that calls initHandler; every deferred UI step below runs
        // through it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    // Auto-hide: tools and lock icon disappear; posted 10 seconds after playback
                    // starts or resumes.
                    case 131072:
                        hideTools();
                        if (lockImage.getVisibility() == View.VISIBLE) {
                            lockImage.setVisibility(View.GONE);
                        }
                        break;

                    // Removes the surface cover that togglePlayState shows when pausing, one
                    // second later.
                    case 995:
                        surfaceLayout.setVisibility(View.GONE);
                        break;
                    // Buffering started: loading view on, error overlay off.
                    case 998:
                        loadingView.setVisibility(View.VISIBLE);//显示进度条
                        hideErrorLayout();
                        break;


                    // Ends the wait begun by showChangeModelPrompt 2 seconds earlier: clears
                    // waitingForWifi, hides the prompt, shows the change-model buttons and sets
                    // the play-by-Wi-Fi text.
                    case 994:
                        if (handler != null) {
                            waitingForWifi = false;
                            promptLayout.setVisibility(View.GONE);
                            changeModelButtonLayout.setVisibility(View.VISIBLE);
                            promptText.setText(com.obdera.accmobile.R.string.play_by_wifi);
                        }
                        break;

                    // Network change, sent by PlayerNetworkConnectChangedReceiver; it returns at
                    // once while waitingForWifi is set.
                    case 996:
                        if (waitingForWifi)
                            return;
                        if (!NetworkUtil.isWifiConnected(PlayerActivity.this)) {
                            System.out.println(" = =====================wifi现在不可用");
                            // With no Wi-Fi connection but the radio reported enabled, only a mode
                            // of 0 is reset to -1 and nothing else changes.
                            if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                                if (AppConfig.getInstance().getWifiPlayMode() == 0) {
                                    AppConfig.getInstance().setWifiPlayMode(-1);
                                }
                                break;
                            }
                            // Otherwise, unless mode 1 was chosen through the all button, playback
                            // pauses, the consent prompt appears and both seek bars are disabled
                            // until the user picks an option.
                            if (AppConfig.getInstance().getWifiPlayMode() != 1) {
                                if (player != null && player.isPlaying()) {
                                    pausePlayback();
                                }
                                promptLayout.setVisibility(View.VISIBLE);
                                changeModelLayout.setVisibility(View.VISIBLE);
                                changeVideoLayout.setVisibility(View.GONE);
                                loadingView.setVisibility(View.GONE);

                                //切换为不可用
                                smallSeekbar.setEnabled(false);
                                trackSeekbar.setEnabled(false);
                            }
                        } else {
                            // Back on Wi-Fi: a mode of 0 is reset to -1, the prompts are hidden,
                            // the change-video layout returns and the loading view is shown.
                            if (AppConfig.getInstance().getWifiPlayMode() == 0) {
                                AppConfig.getInstance().setWifiPlayMode(-1);
                            }

                            if (player != null && player.isPlaying()) {
                                Logger.error("Crash", "NETWORK_CONNECT_CHANGED");
                                resumePlayback();
                            }
                            promptLayout.setVisibility(View.GONE);
                            changeModelLayout.setVisibility(View.GONE);
                            changeVideoLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.VISIBLE);//显示进度条
                            hideErrorLayout();
                            smallSeekbar.setEnabled(true);
                            trackSeekbar.setEnabled(true);
                        }
                        break;
                    // Buffering finished: loading view off.
                    case 997:
                        loadingView.setVisibility(View.GONE);//隐藏进度条
                        break;
                    case 999:
                        lockImage.setVisibility(View.GONE);
                        break;
                    // Steps the speed down one level and restarts the study segment: index 2 goes
                    // to 1 (1.0), 5 to 2 (1.2), 3 to 5 (1.3), 4 to 3 (1.5) and 6 to 4 (1.8); any
                    // other index stays. Example: at 1.5 (index 3) the player drops to 1.3 and the
                    // button shows "1.3X".
                    case 131077:
                        if (playRecorder != null) {
                            playRecorder.stopRecord(lastPosition);
                        }
                        Button speedButton = (Button) PlayerActivity.this.speedButton;
                        if (speedIndex == 2) {
                            AppConfig.getInstance().setSpeedIndex(1);
                            speedIndex = 1;
                            player.setSpeed(1.0f);
                            speedButton.setText("1.0x");
                            speedText = "1.0";
                        } else if (speedIndex == 5) {
                            AppConfig.getInstance().setSpeedIndex(2);
                            speedIndex = 2;
                            player.setSpeed(1.2f);
                            speedButton.setText("1.2X");
                            speedText = "1.2";
                        } else if (speedIndex == 3) {
                            AppConfig.getInstance().setSpeedIndex(5);
                            speedIndex = 5;
                            player.setSpeed(1.3f);
                            speedButton.setText("1.3X");
                            speedText = "1.3";
                        } else if (speedIndex == 4) {
                            AppConfig.getInstance().setSpeedIndex(3);
                            speedIndex = 3;
                            player.setSpeed(1.5f);
                            speedButton.setText("1.5X");
                            speedText = "1.5";
                        } else if (speedIndex == 6) {
                            AppConfig.getInstance().setSpeedIndex(4);
                            speedIndex = 4;
                            player.setSpeed(1.8f);
                            speedButton.setText("1.8X");
                            speedText = "1.8";
                        }
                        if (playRecorder != null) {
                            playRecorder.startRecord(lastPosition, cwareId, speedText);
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(message);
            }
        };
    }

    /**
     * Linear search by video id that returns 0 when the list is null, the id is empty or nothing
     * matches, so an unknown id maps to the first video. Example: chapters of 3 and 4 videos and a
     * match on the second video of chapter two give index 4.
     */
    private int findChapterIndex(String videoId) {
        int result = 0;
        if (chapterVideos == null || !StringUtil.isNotNull(videoId)) {
            return result;
        }
        for (int i = 0; i < chapterVideos.size(); i++) {
            CourseVideo temp = chapterVideos.get(i);
            if (videoId.equals(temp.getVideoId())) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * video is read only for point tests, to take its start time. Progress of the current video is
     * saved first, and offline a target that is not downloaded shows the no-internet error without
     * stopping the current video.
     */
    private void playVideo(Object video, int index, boolean isPointTest) {
        switchingVideo = false;
        pendingPointSeek = isPointTest;
        saveProgress();
        if (!NetworkUtil.isNetworkAvailable(activity)
                && (playList.getVideo(index) == null || playList.getVideo(index).getDownloadState() != 1)) {
            showError(getResources().getString(com.obdera.accmobile.R.string.global_no_internet), true);
        } else {
            if (player != null) {
                player.stop();
            }
            sideBar.setPointTimes(null);
            // The previous index is kept so a failed prepareVideo can restore it, leaving the
            // playlist on the video still loaded.
            int lastChapterIndex = playList.getCurrentIndex();
            if (playList.setCurrentIndex(index)) {
                String time = "";
                if (isPointTest) {
                    time = ((CourseVideo) video).getStartTime();
                }
                // The point start time is stored for the first progress tick and also passed to
                // prepareVideo, which seeks right away only for media type 0 with an already
                // prepared player.
                pendingPointTime = time;
                if (!prepareVideo(0, time)) {
                    //播放视频失败
                    playList.setCurrentIndex(lastChapterIndex);
                } else {
                    videoListLayout.setVisibility(View.GONE);
                    translucentButton.setVisibility(View.GONE);
                    closeWzwList();
                }
            }
        }
    }

    /**
     * Builds a new dialog on each call. The left button (buy) closes an open video list before
     * opening the shopping page, the right one only dismisses, and touching outside does not close
     * it.
     */
    private void showBuyDialog() {
        downloadDialog = new ActionDialog(this);
        downloadDialog.show();
        downloadDialog.setMessage("您需要购买课程后才能使用");
        downloadDialog.setLeftText("立即购买");
        downloadDialog.setLeftTextColor(getResources().getColor(R.color.text_black1_color));
        downloadDialog.setRightText("取消");
        downloadDialog.setRightTextColor(getResources().getColor(R.color.main_color));
        downloadDialog.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
            }
        });
        downloadDialog.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
                if (videoListLayout.getVisibility() == View.VISIBLE) {
                    videoListLayout.setVisibility(View.GONE);
                    translucentButton.setVisibility(View.GONE);
                    closeWzwList();
                }
                openShoppingPage();
            }
        });
        downloadDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Here the right button logs in with "login" set to 1 and the left one cancels, the opposite
     * sides from showBuyDialog.
     */
    private void showLoginDialog() {
        loginDialog = new ActionDialog(this);
        loginDialog.show();
        loginDialog.setMessage("您需要登录后才能使用");
        loginDialog.setLeftText("取消");
        loginDialog.setRightTextColor(getResources().getColor(R.color.text_black1_color));
        loginDialog.setRightText("立即登录");
        loginDialog.setLeftTextColor(getResources().getColor(R.color.main_color));
        loginDialog.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                if (videoListLayout.getVisibility() == View.VISIBLE) {
                    videoListLayout.setVisibility(View.GONE);
                    translucentButton.setVisibility(View.GONE);
                    closeWzwList();
                }
                Intent intent = new Intent(PlayerActivity.this,
                        LoginPhoneActivity.class);
                intent.putExtra("login", 1);
                startActivity(intent);
            }
        });
        loginDialog.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
            }
        });
        loginDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Signed-out users go to login with request code 0, offline users get a toast, and buyers go
     * straight to openFaqAsk. Others first fetch their free question count and may ask only when
     * it is above 0; a failed request shows the same used-up toast.
     */
    private void checkFaqAndAsk() {
        if (UserSession.isLogin()) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (isBought) {
                    openFaqAsk();
                } else {
                    FaqUrlType type = FaqUrlType.FAQ_FREE_COUNT;
                    String query = new FaqUrlBuilder().buildUrl(type);
                    FreeCountRequest request = new FreeCountRequest(query);
                    request.setCallback(new ResultCallback<Integer>() {

                        @Override
                        public void onSuccess(Integer num) {
                            if (num.intValue() > 0) {
                                openFaqAsk();
                            } else {
                                ToastUtil.showToast(PlayerActivity.this,
                                        "免费答疑次数已用完");

                            }
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast(PlayerActivity.this,
                                    "免费答疑次数已用完");
                        }
                    });
                    request.send();
                }
            } else {
                ToastUtil.showToast(this, "请连接网络");
            }
        } else {
            Intent intent = new Intent(this, LoginPhoneActivity.class);
            intent.putExtra("login", 0);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Needs the paper view, which supplies the time point for the current position; without it a
     * loading toast is shown. The question title is "<<course>>video" while the ask title is
     * "course>video", each falling back to the video name alone when there is no course name.
     */
    private void openFaqAsk() {
        if (paperViewModel.getPaperView() != null) {
            FaqAskInfo askInfo = new FaqAskInfo();
            FaqQuestion question = new FaqQuestion();
            String noteInfo = paperViewModel.getTimePoint(player.getCurrentPosition());
            question.setVideoId(StringUtil.nullToEmpty(playList.getVideoId()));
            question.setTimePoint(noteInfo);
            if (TextUtils.isEmpty(courseName)) {
                question.setTitle(playList.getCurrentVideo().getVideoName());
            } else {
                question.setTitle("<<" + courseName + ">>" + playList.getCurrentVideo().getVideoName());
            }
            // Buyers use the FAQ course id derived from cwId; others use the courseware's own FAQ
            // id, and "0" or empty stops with a not-supported toast.
            if (isBought) {
                question.setCourseId(CourseUtil.getFaqCourseId(cwId));
                askInfo.setCourseId(CourseUtil.getFaqCourseId(cwId));
            } else {
                if ("0".equals(cware.getFaqCourseId()) || TextUtils.isEmpty(cware.getFaqCourseId())) {
                    ToastUtil.showToast(this, "该课程暂不支持答疑");
                    return;
                } else {
                    askInfo.setCourseId(cware.getFaqCourseId());
                    question.setCourseId(cware.getFaqCourseId());
                }
            }
            askInfo.setQuestion(question);
            askInfo.setFrom(2);
            askInfo.setTitle(StringUtil.isNotNull(courseName) ? courseName + ">"
                    + playList.getCurrentVideo().getVideoName() : playList.getCurrentVideo().getVideoName());
            askInfo.setUserName(UserSession.getUserName());
            Intent intent = new Intent(this, FaqAskActivity.class);
            intent.putExtra("askinfo", askInfo);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, "数据加载中");
        }
    }

    /**
     * Does nothing without courseware. Playback pauses before the shopping page opens with the
     * major and subject ids.
     */
    private void openShoppingPage() {
        if (cware != null) {
            if (player != null && player.isPlaying()) {
                pausePlayback();
            }
            String majorId = cware.getMajorId();
            Intent intent = new Intent(this, ShoppingMainWebActivity.class);
            intent.putExtra("majorId", majorId);
            intent.putExtra("eduSubjectID", cware.getEduSubjectId());
            startActivity(intent);
        }
    }

    /**
     * Automatic advance: moves the playlist forward, asks the note view to refresh, clears point
     * markers and hides the next prompt. If prepareVideo fails the playlist steps back so its
     * index matches what is loaded; exceptions are logged, not thrown.
     */
    private void playNextAuto() {
        try {
            if (playList != null && playList.moveToNext()) {
                Bundle info = new Bundle();
                info.putString("cwareID", cwareId);
                info.putString("videoID", playList.getVideoId());
                EventBus.getDefault().post(
                        info, "refresh_note");

                sideBar.setPointTimes(null);
                enterNextLayout.setVisibility(View.GONE);
                if (studyLogger != null) {
                    studyLogger.logAction(StudyAction.NEXT_LECTURE_AUTO, player.getDuration(), "", "");
                }
                if (!prepareVideo(0, null)) {
                    playList.moveToPrevious();
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    /**
     * An online player starts only when the network is up, otherwise a toast appears and the
     * buttons keep the play icon; a local player starts directly. Both paths set the pause icon on
     * the large and small buttons.
     */
    private void resumePlayback() {
        Logger.error("Crash", "dsadsad");
        if (player != null && player.isOnline()) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                player.start();
                playButton.setBackgroundResource(com.obdera.accmobile.R.drawable.vd_btn_stop_n);
                smallPlayImage.setBackgroundResource(com.obdera.accmobile.R.drawable.vd_btn_stop_n);
            } else {
                ToastUtil.showToast(activity, com.obdera.accmobile.R.string.global_no_internet);
            }
        } else if (player != null) {
            player.start();
            playButton.setBackgroundResource(com.obdera.accmobile.R.drawable.vd_btn_stop_n);
            smallPlayImage.setBackgroundResource(com.obdera.accmobile.R.drawable.vd_btn_stop_n);
        }
    }

    /**
     * Shows the mobile-data prompt and sets waitingForWifi, so message 996 is ignored until
     * message 994 ends the wait about 2 seconds later.
     */
    private void showChangeModelPrompt() {
        waitingForWifi = true;
        promptLayout.setVisibility(View.VISIBLE);
        // In portrait the second media-type check below runs after the first block and decides the
        // final layout: media type 0 shows the change-model layout and schedules 994, any other
        // type shows the change-video layout. With isVideoMode false and media type 0, 994 is
        // scheduled twice.
        if (isPortrait) {
            if (!isVideoMode) {
                if (!switchingVideo) {
                    changeVideoLayout.setVisibility(View.VISIBLE);
                    changeModelLayout.setVisibility(View.GONE);
                }
                if (playList.getCurrentVideo().getMediaType() == 0) {
                    changeVideoLayout.setVisibility(View.GONE);
                    changeModelButtonLayout.setVisibility(View.GONE);
                    changeModelLayout.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(994);
                        }
                    }, 2000L);
                } else {
                    changeVideoLayout.setVisibility(View.VISIBLE);
                    changeModelLayout.setVisibility(View.GONE);
                }
            } else {
                changeVideoLayout.setVisibility(View.VISIBLE);
                changeModelLayout.setVisibility(View.GONE);
            }
            if (playList.getCurrentVideo().getMediaType() == 0) {
                changeVideoLayout.setVisibility(View.GONE);
                changeModelButtonLayout.setVisibility(View.GONE);
                changeModelLayout.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(994);
                    }
                }, 2000L);
            } else {
                changeVideoLayout.setVisibility(View.VISIBLE);
                changeModelLayout.setVisibility(View.GONE);
            }
        } else {
            // In landscape both branches show the change-model layout and schedule 994; the second
            // branch also clears pausedByUser.
            if (playList.getCurrentVideo().getMediaType() == 0 && !pausedByUser) {
                changeVideoLayout.setVisibility(View.GONE);
                changeModelButtonLayout.setVisibility(View.GONE);
                changeModelLayout.setVisibility(View.VISIBLE);//显示视图切换
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(994);
                    }
                }, 2000L);
            } else {
                pausedByUser = false;
                changeVideoLayout.setVisibility(View.GONE);
                changeModelButtonLayout.setVisibility(View.GONE);
                changeModelLayout.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(994);
                    }
                }, 2000L);
            }
        }
    }

    /**
     * The icons switch to play even when there is no player.
     */
    private void pausePlayback() {
        if (player != null) {
            player.pause();
        }
        playButton.setBackgroundResource(com.obdera.accmobile.R.drawable.vd_btn_play_n);
        smallPlayImage.setBackgroundResource(com.obdera.accmobile.R.drawable.vd_btn_play_n);
    }

    /**
     * Returns true only once loadVideoSource has requested playback; false makes playVideo,
     * playNextAuto and playNextVideo restore the previous playlist index. notifyVideoChanged(true)
     * goes out before any check.
     */
    private boolean prepareVideo(int delay, String absLocation) {
        boolean ok = false;
        CourseVideo video = playList.getCurrentVideo();
        if (null != video) {
            notifyVideoChanged(true);
            // Video type "3" (case-insensitive) has no stream here: the paper is loaded, playback
            // stopped, landscape reverted to portrait and a no-video prompt shown with the
            // change-model layout, and the method returns false.
            if (video.getVideoType() != null && video.getVideoType().equalsIgnoreCase("3")) {
                postInitPaper(playList.getVideoId(), playList.getVideoPath());
                pausePlayback();
                player.stop();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    restorePortraitLayout();
                }
                promptText.setText("暂无视频");
                promptLayout.setVisibility(View.VISIBLE);
                changeVideoLayout.setVisibility(View.GONE);
                changeModelLayout.setVisibility(View.VISIBLE);//显示视图切换
                changeModelButtonLayout.setVisibility(View.GONE);

                if (!isVideoMode) {
                    showPaperMode();
                }

            } else {
                {
                    changeVideoLayout.setVisibility(View.VISIBLE);
                    changeModelLayout.setVisibility(View.GONE);
                    promptLayout.setVisibility(View.GONE);

                    // Playable when bought or when freeFlag is not "0"; otherwise the tips layout
                    // asks for a purchase or a login.
                    if (isBought || !"0".equals(video.getFreeFlag())) {
                        tipsLayout.setVisibility(View.GONE);
                        // A download state of -1 with no network cannot play, so a toast is shown
                        // and false returned.
                        int index = VideoUtil.getDownloadState(cwId, playList.getVideoId());
                        if (index == -1 && !NetworkUtil.isNetworkAvailable(activity)) {
                            ToastUtil.showToast(getApplicationContext(),
                                    com.obdera.accmobile.R.string.global_no_internet);
                        } else {
                            titleText.setText(video.getVideoName());
                            // An existing paper view is rebuilt for the new video before the paper
                            // event is posted.
                            if (paperViewModel.getPaperView() != null) {
                                paperView.removeAllViews();
                                paperViewModel.initPaper(cwareId, cwId, cwareUrl, playList);
                                paperViewModel.getPaperView().showPaper();
                                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                paperView.addView(paperViewModel.getPaperView(),
                                        lps);
                            }
                            postInitPaper(playList.getVideoId(), playList.getVideoPath());
                            // delay goes straight to playList.prepare; callers pass 0, or 3 from
                            // switchPaperVideo.
                            playList.prepare(index, delay);
                            Logger.debug(logTag, "check and load");
                            if (loadVideoSource()) {
                                // Media type 0 uses showPaperMode. If the player is already
                                // prepared the surface is resized, and a point time that
                                // TimeUtil.toSeconds reads as 120 seeks to 120000 ms.
                                if (video.getMediaType() == 0) {
                                    if (player != null && player.isPrepared()) {
                                        int width = getWindowManager().getDefaultDisplay().getWidth();
                                        player.setVideoSize(width, ScreenUtil.getVideoHeight(this));
                                        if (!TextUtils.isEmpty(absLocation)) {
                                            player.seekTo(TimeUtil.toSeconds(absLocation) * 1000);
                                        }
                                    }
                                    showPaperMode();
                                } else {
                                    // Other media types use showVideoMode; in the small player the
                                    // paper view and show-tools button are hidden and the
                                    // change-video prompt shown.
                                    showVideoMode();
                                    if (isFullScreen) {
                                        promptLayout.setVisibility(View.GONE);
                                    } else {
                                        paperView.setVisibility(View.GONE);
                                        showToolButton.setVisibility(View.GONE);

                                        changeVideoLayout.setVisibility(View.VISIBLE);
                                        changeModelLayout.setVisibility(View.GONE);
                                        promptLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                ok = true;
                            }
                        }
                    } else {
                        if (UserSession.isLogin()) {
                            tipsLayout.setVisibility(View.VISIBLE);
                            tipsText.setText("该章节需购买即可学习");
                            tipsButton.setText("立即购课");
                        } else {
                            tipsLayout.setVisibility(View.VISIBLE);
                            tipsText.setText("您暂未登录");
                            tipsButton.setText("立即登录");
                        }
                    }
                }
            }

        }
        return ok;
    }

    /**
     * Picks the source flag passed to player.play (retryLoad and the Wi-Fi buttons pass true, the
     * same value used here for network sources), applies the Wi-Fi-only gate and requests
     * playback. It returns true once play is requested, not when the video is prepared.
     */
    protected boolean loadVideoSource() {
        boolean result = false;

        Logger.debug(logTag, "start load");
        loadingView.setVisibility(View.VISIBLE);// 显示进度条
        hideErrorLayout();
        boolean usePaper;
        int mode = playList.getPlayMode();
        // Online: paper-only in play mode 1 uses the network flag, a downloaded video uses false,
        // and anything else needs a URL or shows the paper message and fails. Offline: play mode
        // -1 fails with a toast, otherwise the local flag is used.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (mode == 1 && player.isPaperOnly()) {
                usePaper = true;
            } else if (playList.getCurrentVideo().getDownloadState() == 1) {
                usePaper = false;
            } else {
                if (!StringUtil.isNotNull(playList.getVideoUrl())) {
                    showError(getResources().getString(com.obdera.accmobile.R.string.player_see_paper), false);
                    loadingView.setVisibility(View.GONE);
                    return result;
                }
                usePaper = true;
            }
        } else {
            if (mode == -1) {
                ToastUtil.showToast(getApplicationContext(), com.obdera.accmobile.R.string.global_no_internet);
                loadingView.setVisibility(View.GONE);
                return result;
            }
            usePaper = false;
        }
        // The network receiver is registered on the first network load. On mobile data with
        // Wi-Fi-only on, mode -1, or mode 0 without wifiPlayAllowed, locks the controls, shows the
        // consent prompt, disables seeking and returns false; every other case shows the
        // change-model prompt and keeps loading.
        if (usePaper) {
            registerNetworkReceiver();
            if (!NetworkUtil.isWifiConnected(activity)) {
                if (AppConfig.getInstance().isOnlyWifi()) {
                    // 判断wifi控制设置
                    int wifiPlaySettings = AppConfig.getInstance().getWifiPlayMode();
                    if (wifiPlaySettings == -1 || (wifiPlaySettings == 0 && !wifiPlayAllowed)) {
                        setLocked(true);
                        promptLayout.setVisibility(View.VISIBLE);
                        changeModelLayout.setVisibility(View.VISIBLE);
                        changeVideoLayout.setVisibility(View.GONE);
                        changeModelButtonLayout.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);

                        smallSeekbar.setEnabled(false);
                        trackSeekbar.setEnabled(false);
                        return result;
                    } else {
                        showChangeModelPrompt();
                    }
                } else {
                    showChangeModelPrompt();
                }
            }
        }
        hideErrorLayout();
        CourseStudyLog learnLog = new CourseStudyLog();
        learnLog.setStudyTimes("0");
        // New logger and recorder instances for every load; the recorder gets a study log whose
        // study count starts at "0".
        studyLogger = new StudyLogger(usePaper, playList);
        playRecorder = new PlayRecorder(isBought, playList, learnLog);
        player.play(playList.getCurrentVideo(), usePaper, playList.getVideoUrl(), UserSession.getSid());
        return true;
    }

    /**
     * Sets isVideoMode to true, hides the paper view, labels the paper button "讲义" and, in
     * landscape, shows the lock icon; showVideoMode does the reverse.
     */
    private void showPaperMode() {
        isVideoMode = true;
        paperView.setVisibility(View.GONE);
        paperButton.setVisibility(View.VISIBLE);
        paperButton.setText("讲义");
        progressText.setTextColor(getResources().getColor(R.color.player_time_text));
        showToolButton.setVisibility(View.GONE);
        if (!isPortrait)
            lockImage.setVisibility(View.VISIBLE);
    }

    /**
     * Logs the stop and closes the segment before saveProgress reads the player, starts
     * SyncService with "COURSE_STUDY_BEHAVIOR" when online, then finishes the activity.
     */
    private void closePlayer() {
        Logger.info(logTag, "关闭播放器，释放资源");
        EventTracker.onEvent(activity, "Player_Return");
        if (studyLogger != null) {
            studyLogger.logAction(StudyAction.STOP_PLAY_VIDEO, player.getCurrentPosition(), "", "");
        }
        if (playRecorder != null) {
            playRecorder.stopRecord(lastPosition);
        }
        saveProgress();

        if (NetworkUtil.isNetworkAvailable(this)) {
            Intent lintent = new Intent(this, SyncService.class);
            lintent.putExtra("isNew", true);
            lintent.putExtra("cmd", "COURSE_STUDY_BEHAVIOR");
            startService(lintent);
        }
        finish();
    }

    /**
     * Applies a gesture seek: closes the current segment, logs the drag offset in seconds, seeks
     * to seekOffset and brings the paper and its event listeners to the new position. Recording
     * resumes in onSeekComplete.
     */
    private void syncSeekAfterDrag() {
        if (playRecorder != null) {
            playRecorder.stopRecord(lastPosition);
        }
        if (studyLogger != null) {
            studyLogger.logAction(StudyAction.DRAG, player.getCurrentPosition(), "" + seekOffset / 1000, "");
        }
        player.seekTo(seekOffset);
        if (player != null && paperViewModel.getPaperView() != null) {
            paperViewModel.syncPosition(player.getCurrentPosition());
        }
        postPaperPosition();
    }

    /**
     * 文字和视频同步
     */
    @Subscriber(tag = "sync_paper")
    public void playerSync(Bundle bundle) {
        // Seeks to the position sent under "sync_paper"; seekTo hands it to the player and the
        // seek bars as milliseconds.
        int position = bundle.getInt("position", 0);
        seekTo(position);
    }

    /**
     * Refreshes the cart badge on "updateCount".
     */
    @Subscriber(tag = "updateCount")
    public void updateCount(int item) {
        CartBadgeUtil.showCount(selectNumText);
    }

    /**
     * Seeks the player straight to the bundle's position on "play_position".
     */
    @Subscriber(tag = "play_position")
    private void playByPosition(Bundle bundle) {
        if (null != bundle) {
            int position = bundle.getInt("position");
            bundle.getString("videoID");
            player.seekTo(position);
        }
    }

    /**
     * Posts the current second under "syncPaper" for paper listeners.
     */
    private void postPaperPosition() {
        if (player != null) {
            int second = player.getCurrentPosition() / 1000;
            Bundle bundle = new Bundle();
            bundle.putInt("position", second);
            EventBus.getDefault().post(bundle, "syncPaper");
        }
    }

    /**
     * Resets both gesture anchors to -1 and hides the seek overlay so the next swipe starts fresh.
     */
    private void hideSeekOverlay() {
        gesturePosition = -1;
        seekStartPos = -1;
        playProgressLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * swipeFraction is the swipe fraction of the duration. Positive shows the rewind icon and
     * negative shows fast-forward. Example: 600000 ms duration, fraction 0.1, start 60000 gives a
     * target of 120000 ms.
     */
    private void seekByGesture(float swipeFraction) {
        if (player == null) {
            return;
        }
        // The first callback of a drag anchors the start position, clamping a negative value to 0,
        // and shows the overlay.
        if (seekStartPos == -1) {
            seekStartPos = player.getCurrentPosition();
            if (seekStartPos < 0) {
                seekStartPos = 0;
            }
            playProgressLayout.setVisibility(View.VISIBLE);
        }
        // OutOfMemoryError while setting the icon is caught so the seek still updates.
        try {
            if (player.getDuration() * swipeFraction > 0.0F) {
                playProgressImage.setImageResource(R.drawable.fast_rewind);
            } else {
                playProgressImage.setImageResource(R.drawable.fast_foward);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // The target is clamped to the range 0 to duration: with a 600000 ms duration, a start of
        // 60000 and fraction -0.2 the raw value -60000 becomes 0.
        seekOffset = (int) (player.getDuration() * swipeFraction) + seekStartPos;
        if (seekOffset > player.getDuration()) {
            seekOffset = player.getDuration();
        } else if (seekOffset < 0) {
            seekOffset = 0;
        }
        // 更新状态数据
        setSeekMax(seekOffset);
        // The target and the duration are shown in all three time labels, the target in blue.
        String startTime = TimeUtil.formatSeconds(seekOffset / 1000);
        String endTime = TimeUtil.formatSeconds(player.getDuration() / 1000);
        progressText.setText(Html.fromHtml("<font color='#249ff6'>" + startTime
                + "</font>/" + endTime));
        progressText.invalidate();
        smallProgressText.setText(Html
                .fromHtml("<font color='#249ff6'>"
                        + startTime
                        + "</font>/" + endTime));
        smallProgressText.invalidate();
        playProgressText.setText(Html
                .fromHtml("<font color='#249ff6'>"
                        + startTime
                        + "</font>/" + endTime));
        playProgressText.invalidate();
    }

    /**
     * Sets the max of all three bars to the duration, or 180000 while it is still 0, then moves
     * them only when 0 <= position < max. Example: with a 0 duration, position 200000 leaves the
     * bars where they are.
     */
    private void setSeekMax(int position) {
        int duration = player.getDuration();
        if (duration == 0) {
            duration = 180000;
        }
        trackSeekbar.setMax(duration);
        smallSeekbar.setMax(duration);
        bottomSeekbar.setMax(duration);

        // A position equal to the max is not applied either, so the bars stop one step short of
        // the end.
        if (position < 0 || position >= trackSeekbar.getMax()) {
            return;
        }
        trackSeekbar.setProgress(position);
        smallSeekbar.setProgress(position);
        bottomSeekbar.setProgress(position);
    }

    /**
     * Reload after file errors: offline shows a toast, Wi-Fi-only without Wi-Fi shows the Wi-Fi
     * toast, otherwise the current video plays again with the network flag. The loading view is
     * hidden on both failure paths.
     */
    protected void retryLoad() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showToast(getApplicationContext(), com.obdera.accmobile.R.string.global_no_internet);
            loadingView.setVisibility(View.GONE);
        } else {
            if (AppConfig.getInstance().isOnlyWifi()) {
                if (!NetworkUtil.isWifiConnected(activity)) {
                    ToastUtil.showToast(getApplicationContext(),
                            com.obdera.accmobile.R.string.global_open_only_wifi);
                    loadingView.setVisibility(View.GONE);
                } else {
                    player.play(playList.getCurrentVideo(), true, playList.getVideoUrl(),
                            UserSession.getSid());
                }
            } else {
                player.play(playList.getCurrentVideo(), true, playList.getVideoUrl(),
                        UserSession.getSid());
            }
        }
    }

    /**
     * Per-tick update while playing: counts the tick, moves the seek bars, syncs the paper,
     * refreshes the time labels and stores lastPosition in seconds.
     */
    private void updatePlayPosition() {
        if (player != null && player.isPlaying()) {
            seekCount++;
            if (playRecorder != null) {
                playRecorder.setTickCount(seekCount);
            }
            setSeekMax(player.getCurrentPosition());
            if (paperViewModel.getPaperView() != null) {
                paperViewModel.syncPosition(player.getCurrentPosition());
            }

            postPaperPosition();

            int currentTime = player.getCurrentPosition() / 1000;
            int duration = player.getDuration() / 1000;
            String startText = TimeUtil.formatSeconds(currentTime);
            String endText = TimeUtil.formatSeconds(duration);
            lastPosition = player.getCurrentPosition() / 1000;

            progressText.setText(Html.fromHtml("<font color='#249ff6'>"
                    + startText + "</font>/" + endText));
            smallProgressText.setText(Html
                    .fromHtml("<font color='#249ff6'>" + startText
                            + "</font>/" + endText));
            // Within the last 10 seconds the next-lecture prompt gets the seconds left, so at 592
            // of 600 seconds it shows an 8-second countdown, provided getNextVideo returns a
            // video.
            if (duration - currentTime <= 10) {
                nearEnd = true;
                CourseVideo temp = playList.getNextVideo();
                if (temp != null) {
                    showNextLecturePrompt(temp.getVideoName(), duration - currentTime);
                }
            } else {
                nearEnd = false;
            }
            if (paperSyncEnabled) {
                Bundle args = new Bundle();
                args.putInt("position", currentTime);
                EventBus.getDefault().post(args, "position");
            }
            // A pending point-test start from playVideo is applied once, on the first tick after
            // playback begins.
            if (pendingPointSeek && !TextUtils.isEmpty(pendingPointTime)) {
                player.seekTo(TimeUtil.toSeconds(pendingPointTime) * 1000);

                Bundle bundle = new Bundle();
                bundle.putString("videoID", playList.getVideoId());
                bundle.putInt("position", TimeUtil.toSeconds(pendingPointTime) * 1000);
                EventBus.getDefault().post(bundle, "notifyPointList");
                pendingPointSeek = false;
                pendingPointTime = "";
            }

            // The point list receives the video id and current second on every tick.
            Bundle args = new Bundle();
            args.putString("videoID", playList.getVideoId());
            args.putInt("position", currentTime);
            EventBus.getDefault().post(args, "notifyPointList");
        }
    }


    /**
     * isPromptBlocked comes from the base class and suppresses the prompt.
     */
    private void showEnterNext() {
        if (!isPromptBlocked())
            enterNextLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped when isPromptBlocked. The enter-next layout is shown only in full screen; with 1
     * second or less left and the player playing, the video stops and, if auto play is on,
     * playNextAuto moves on.
     */
    private void showNextLecturePrompt(String videoName, int secondsLeft) {
        if (isPromptBlocked())
            return;
        if (isFullScreen) {
            showEnterNext();
        }
        if (secondsLeft <= 1) {
            if (player != null && player.isPlaying()) {
                player.stop();
                enterNextLayout.invalidate();
                if (AppConfig.getInstance().isAutoPlayNext()) {
                    playNextAuto();
                }
            }
        } else {
            // Auto play shows a countdown such as "8S" with the next video's name; without it a
            // manual enter button and an about-to-end message appear.
            if (AppConfig.getInstance().isAutoPlayNext()) {
                countDownLayout.setVisibility(View.VISIBLE);
                enterNextButton.setVisibility(View.GONE);
                videoNameText.setVisibility(View.VISIBLE);
                videoNameText.setText(videoName);
                endText.setText("即将进入下一讲:");
                countDownButton.setText(secondsLeft + "S");
            } else {
                countDownLayout.setVisibility(View.GONE);
                enterNextButton.setVisibility(View.VISIBLE);
                videoNameText.setVisibility(View.GONE);
                endText.setText("该视频即将播放完毕");
            }
        }
    }

    /**
     * Creates a new manager on each call and loads tests for the courseware, current video and
     * course tag.
     */
    private void startPointTest() {
        pointTestManager = new PointTestManager(this, cwId, handler);
        pointTestManager.setListener(pointTestListener);
        pointTestManager.loadPointTests(this.cwareId, this.playList.getVideoId(), this.courseNameTag);
    }

    /**
     * Runs once per start after receiveVideos stores chapters: flattens them, builds the PlayList,
     * creates the player, attaches the paper view and sets the title. Because findViews already
     * set surfaceHolder, the surface is attached and loadVideoSource called here, and
     * onSurfaceCreated does nothing until onPause clears initialized.
     */
    private void initializePlayer() {
        if (!initialized) {
            initialized = true;
            // Starts in portrait, matching setupLayout.
            isPortrait = true;
            if (controlsHelper != null) {
                controlsHelper.setPortrait(isPortrait);
            }
            collectChapterList();
            playList = new PlayList(chapterIndex, chapters);
            notifyVideoChanged(false);
            courseName = getIntent().getStringExtra("cName");
            createPlayerView();
            paperViewModel.initPaper(cwareId, cwId, cwareUrl, playList);
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            paperView.addView(paperViewModel.getPaperView(), lps);
            postInitPaper(playList.getVideoId(), playList.getVideoPath());
            titleText.setText(playList.getCurrentVideo().getVideoName());

            // The download state of the current video is the index given to playList.prepare.
            int index = VideoUtil.getDownloadState(cwId, playList.getVideoId());
            playList.prepare(index, 0);

            // Media type 0 starts in the state set by showPaperMode; other types hide the paper
            // view and show the change-video prompt.
            if (playList.getMediaType() == 0) {
                showPaperMode();
            } else {
                showVideoMode();
                paperView.setVisibility(View.GONE);
                showToolButton.setVisibility(View.GONE);

                changeVideoLayout.setVisibility(View.VISIBLE);
                changeModelButtonLayout.setVisibility(View.GONE);
                promptLayout.setVisibility(View.VISIBLE);
            }
            setPlayer(player);
            if (surfaceHolder != null) {
                player.setSurfaceView(surfaceView);
                player.setSurfaceHolder(surfaceHolder);
                Logger.info(logTag, "surfaceCreated............");
                if (playerCallback != null) {
                    // onError(-3) saves progress if a video is already prepared before the new
                    // load.
                    playerCallback.onError(-3);
                }
                loadVideoSource();
            }
        }
    }

    /**
     * Vitamio support is read from the CPU, but the player choice comes from
     * AppConfig.isUseVitamio. The Vitamio path sets the surface pixel format (RGBA_8888 for type
     * 1, otherwise RGB_565) and reloads speedIndex from AppConfig.
     */
    private void createPlayerView() {
        setVitamioSupported(CPUUtils.isVitamioSupport());
        //VitamioPlayer
        if (AppConfig.getInstance().isUseVitamio()) {
            useVitamio = true;
            surfaceHolder
                    .setFormat(AppConfig.getInstance().getPixelFormatType() == 1 ? PixelFormat.RGBA_8888
                            : PixelFormat.RGB_565);
            Vitamio.isInitialized(activity);
            player = new VitamioPlayer(activity, 0, playList);
            speedIndex = AppConfig.getInstance().getSpeedIndex();
        } else {
            //MediaPlayer
            useVitamio = false;
            // Before Honeycomb the MediaPlayer path needs push-buffer surfaces.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                // Android 3.0以下
                surfaceHolder
                        .setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            player = new MediaPlayerCore(activity, 0, playList);
        }
        player.setPlayerListener(playerCallback);
    }

    /**
     * Flattens all chapters' videos in order into chapterVideos, so a flat index is the sum of
     * earlier chapter sizes plus the child position. Returns null when there are no chapters.
     */
    private List<CourseVideo> collectChapterList() {
        List<CourseVideo> list = null;
        if (chapters != null && chapters.size() > 0) {
            chapterVideos = new ArrayList<CourseVideo>();
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                chapterVideos.addAll(chapter.getVideos());
            }
            list = chapterVideos;
        }
        return list;
    }

    /**
     * "no_data" hides the tab bar and the control layout.
     */
    @Subscriber(tag = "no_data")
    private void hideView(Bundle bundle) {
        tabMainLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * Restarts the activity with the same intent so createPlayerView makes its player choice again
     * from AppConfig.
     */
    @Subscriber(tag = "change_speed_player")
    private void changeSpeedPlayer(Bundle bundle) {
        ToastUtil.showToast(this, "切换播放器成功");
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Entry point for playback: the chapter list and start index arrive here, and a non-empty list
     * starts initializePlayer.
     */
    @Subscriber(tag = "init_videos")
    private void receiveVideos(Bundle bundle) {
        if (bundle != null) {
            chapterIndex = bundle.getInt("index");
            chapters = (ArrayList<Chapter>) bundle
                    .getSerializable("chapters");
            if (chapters != null && chapters.size() > 0) {
                initializePlayer();
            }
        }
    }

    /**
     * 章节列表点击事件
     *
     * @param bundle
     */
    @Subscriber(tag = "onItem")
    private void onItemClick(Bundle bundle) {
        // position is used as the flat playlist index as given.
        if (bundle != null) {
            int position = bundle.getInt("position");
            playVideo((CourseVideo) bundle.getSerializable("video"), position, false);
        }
    }

    /**
     * Pauses on "event_pause" while playing.
     */
    @Subscriber(tag = "event_pause")
    private void setPuase(Bundle bundle) {
        if (player != null && player.isPlaying()) {
            pausePlayback();
        }
    }

    /**
     * Closes the video list and its fragment on "close_menu".
     */
    @Subscriber(tag = "close_menu")
    public void closeMenu(Bundle bundle) {
        videoListLayout.setVisibility(View.GONE);
        closeWzwList();
    }

    /**
     * 章节跳转
     *
     * @param bundle
     */
    @Subscriber(tag = "chapter_click")
    private void onChapterItemClick(Bundle bundle) {
        // Maps group and child positions to a video and then to a flat index through
        // findChapterIndex. It plays when bought or freeFlag is "1"; otherwise signed-in users get
        // the buy dialog and others the login dialog.
        if (bundle != null) {
            int groupPosition = bundle.getInt("groupPosition", 0);
            int childPosition = bundle.getInt("childPosition", 0);
            if (chapters != null) {
                Chapter chapter = chapters.get(groupPosition);
                CourseVideo video = (CourseVideo) chapter.getVideos()
                        .get(childPosition);
                int index = findChapterIndex(video.getVideoId());
                if (isBought || "1".equals(video.getFreeFlag())) {
                    playVideo(video, index, false);
                } else {
                    if (UserSession.isLogin()) {
                        showBuyDialog();
                    } else {
                        showLoginDialog();
                    }
                }
            }
        }
    }

    /**
     * 测试点列表项点击事件
     *
     * @param bundle
     */
    @Subscriber(tag = "pointList_onItemClick")
    private void onItemClickForPoint(Bundle bundle) {
        // For the current video it seeks to the point's start only when the current second is
        // outside [start, end]: with start 120, end 180 and current 150 nothing happens.
        if (bundle != null) {
            CourseVideo video = (CourseVideo) bundle
                    .getSerializable("video");
            if (playList != null) {
                if (playList.getVideoId().equals(video.getVideoId())) {
                    if (player != null) {
                        int startTime = TimeUtil.toSeconds(video
                                .getStartTime());
                        int endTime = TimeUtil.toSeconds(video
                                .getEndTime());
                        int currentTime = player.getCurrentPosition() / 1000;
                        if (startTime > currentTime
                                || currentTime > endTime) {
                            player.seekTo(TimeUtil.toSeconds(video
                                    .getStartTime()) * 1000);
                        }
                    }
                } else {
                    // Another video opens through playVideo as a point test, so its seek happens
                    // on the first progress tick.
                    int index = findChapterIndex(video
                            .getVideoId());
                    playVideo(video, index, true);
                }
            }
        }
    }

    /**
     * 重新获取焦点后播放
     *
     * @param bundle
     */
    @Subscriber(tag = "startplay")
    private void updatePlay(Bundle bundle) {
        // Resumes on "startplay" once prepared.
        if (player != null && player.isPrepared()) {
            Logger.error("Crash", "startplay");
            resumePlayback();
        }
    }

    /**
     * 失去焦点后暂停
     *
     * @param bundle
     */
    @Subscriber(tag = "stop")
    private void updatePause(Bundle bundle) {
        // Pauses on "stop" while playing.
        if (player != null && player.isPlaying()) {
            pausePlayback();
        }
    }

    /**
     * Reads the top activity of the most recent task through getRunningTasks(1) and checks whether
     * its class name contains logTag, so any class whose name contains "PlayerActivity" counts.
     */
    private boolean isPlayerOnTop() {
        boolean result = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        //判断当前界面是否为播放器
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
                .getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos
                .get(0);
        String className = runningTaskInfo.topActivity.getClassName();
        if (className.contains(logTag)) {
            result = true;
        }
        DebugLog.d(logTag, "isTop = " + result);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When screenHelper reports portrait, full screen is left unless locked; when locked in
        // full screen, landscape is held. Otherwise full screen is entered unless locked.
        if (screenHelper.isPortrait()) {
            if (!isLocked) {
                // exitFullScreen requests portrait through restorePortraitLayout.
                exitFullScreen();
            } else if (isFullScreen) {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        } else if (!isLocked) {
            enterFullScreen();
        }
    }

    /**
     * Closes the current study segment before seeking; onSeekComplete starts a new one. The
     * position is in milliseconds.
     */
    private void seekTo(int position) {
        if (playRecorder != null) {
            playRecorder.stopRecord(lastPosition);
        }
        player.seekTo(position);
        setSeekMax(position);
    }

    /**
     * Registered once, from loadVideoSource's network path, and unregistered in onDestroy. It
     * hears Wi-Fi network state, Wi-Fi radio state and connectivity broadcasts and filters them in
     * onReceive.
     */
    private void registerNetworkReceiver() {
        if (networkReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new PlayerNetworkConnectChangedReceiver(activity);
            registerReceiver(networkReceiver, intentFilter);
        }
    }

    /**
     * 通知适配器更改标识
     */
    private void notifyVideoChanged(boolean updateAll) {
        // Posts the current video id and updateAll under "notifyDataSetChanged"; nothing is posted
        // before the playlist exists.
        if (playList != null) {
            Bundle info = new Bundle();
            info.putString("videoID", playList.getVideoId());
            info.putBoolean("updateAll", updateAll);
            EventBus.getDefault().post(info, "notifyDataSetChanged");
        }
    }

    /**
     * 加载讲义
     */
    private void postInitPaper(String videoId, String absVideoPath) {
        // Posts courseware id, URL, video id, video path and cwId under "init_paper".
        Bundle info = new Bundle();
        info.putString("cwareID", cwareId);
        info.putString("cwareUrl", cwareUrl);
        info.putString("videoID", videoId);
        info.putString("videoPath", absVideoPath);
        info.putString("cwID", cwId);
        EventBus.getDefault().post(info, "init_paper");
    }

    /**
     * 播放器和本地化讲义的初始参数
     */
    @Override
    public Bundle buildPlayerBundle() {
        // Collects the current state for fragment arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("cware", cware);
        bundle.putString("from", from);
        bundle.putSerializable("chapterList", chapters);
        bundle.putBoolean("isBuy", isBought);
        // videoID falls back to the intent's videoId when "from" is "download" and no playlist
        // exists yet, otherwise to an empty string; readers must use the key "mediaTpye" as
        // spelled.
        if (playList != null) {
            bundle.putString("videoID", playList.getVideoId());
            bundle.putInt("mediaTpye", playList.getMediaType());
        } else if (StringUtil.isNotNull(from) && from.equals("download")) {
            bundle.putString("videoID", videoId);
        } else {
            bundle.putString("videoID", "");
            bundle.putInt("mediaTpye", 0);
        }
        if (player != null) {
            bundle.putString("videoTime", player.getCurrentPosition() / 1000 + "");
        }

        // position in milliseconds and noteID are added only when both the paper view and the
        // player exist.
        if (paperViewModel.getPaperView() != null && player != null) {
            bundle.putInt("position", player.getCurrentPosition());
            bundle.putString("noteID", paperViewModel.getNoteId(player.getCurrentPosition()));
        }
        bundle.putSerializable("points", pointTests);
        bundle.putString("cwId", cwId);

        return bundle;
    }

    /**
     * Maps a selected fragment to its tab and index; any other fragment type selects the ask tab
     * with index 3.
     */
    @Override
    public void onFragmentSelected(BaseFragment task) {
        if (task instanceof DownloadVideoFragment) {
            onTabClicked(tabDownloadLayout, 0);
        } else if (task instanceof PlayerExerciseFragment) {
            onTabClicked(tabExerciseLayout, 1);
        } else if (task instanceof PlayerNoteFragment) {
            onTabClicked(tabNoteLayout, 2);
        } else if (task instanceof FaqFragment) {
            onTabClicked(tabAnswerLayout, 4);
        } else {
            onTabClicked(tabAskLayout, 3);
        }
    }

    /**
     * Saves only when the current video is prepared or completed: a completed video saves 0, a
     * prepared one its position in milliseconds, and a position of 0 or less saves nothing.
     * Exceptions are logged.
     */
    private void saveProgress() {
        if (playList == null)
            return;
        try {
            CourseVideo video = playList.getCurrentVideo();
            if (video != null && (player.isPrepared() || player.isCompleted())) {
                int time = 0;
                if (!player.isCompleted()) {
                    time = player.getCurrentPosition();

                    if (time <= 0) {
                        return;
                    }
                }
                //保存播放进度
                if (playRecorder != null) {
                    playRecorder.saveProgress(cware, time);
                }

            }
        } catch (Exception e) {
            Logger.info(logTag, e.toString());
        }
    }

    /**
     * Sets portrait and restores the small-player layout; exitFullScreen calls this.
     */
    private void restorePortraitLayout() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        titleText.setVisibility(View.GONE);
        // The cart and badge return for courses not bought, as in findViews.
        if (isBought) {
            shoppingLayout.setVisibility(View.GONE);
            selectNumText.setVisibility(View.GONE);
        } else {
            shoppingLayout.setVisibility(View.VISIBLE);
            CartBadgeUtil.showCount(selectNumText);
        }
        isPortrait = true;
        if (controlsHelper != null) {
            controlsHelper.setPortrait(true);
        }

        titleRightLayout.setVisibility(View.GONE);
        lockImage.setVisibility(View.GONE);

        smallControlLayout.setVisibility(View.VISIBLE);
        bigBottomLayout.setVisibility(View.GONE);
        controlLayout.invalidate();
        seekbarLayout.setVisibility(View.GONE);
        contentFrameLayout.setVisibility(View.VISIBLE);
        sideBar.setVisibility(View.GONE);

        bottomSeekbar.setVisibility(View.GONE);
        smallTitleLayout.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.GONE);

        // Resets the container to the computed video height.
        setFullScreen(false);
    }

    /**
     * 设置全屏
     */
    public void setFullScreen(boolean fullScreen) {
        // Resizes the video container: match-parent height in full screen, otherwise the computed
        // video height.
        isFullScreen = fullScreen;
        if (fullScreen) {
            containerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoContainer.setLayoutParams(containerParams);
            videoContainer.postInvalidate();
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtil.getVideoHeight(this));
            videoContainer.setLayoutParams(params);
            videoContainer.postInvalidate();
        }
    }

    /**
     * Sets isVideoMode to false, shows the paper view and show-tools button, labels the paper
     * button "视频", hides the lock icon and refreshes the paper.
     */
    private void showVideoMode() {
        isVideoMode = false;
        paperView.setVisibility(View.VISIBLE);
        paperButton.setVisibility(View.VISIBLE);
        paperButton.setText("视频");
        progressText.setTextColor(getResources().getColor(
                R.color.player_paper_time_text));
        showToolButton.setVisibility(View.VISIBLE);
        lockImage.setVisibility(View.GONE);

        if (paperViewModel != null)
            paperViewModel.refresh();
    }

    /**
     * 底部Tab点击
     */
    private void onTabClicked(final View view, final int i) {
        // Flips the tab's Boolean tag and posts the matching updateTabSelection. Example: a tag of
        // false becomes true and the fragment is added; the next tap turns it back to false and
        // removes it.
        final boolean isClick = (Boolean) view.getTag();
        if (isClick) {
            view.setTag(false);
        } else {
            view.setTag(true);
        }
        // A new Handler on the calling thread runs the update after the current click handling
        // finishes.
        Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public void run() {
                updateTabSelection(i, !isClick);
            }
        });
    }

    /**
     * A null fragment is skipped; updateTabSelection passes the tab fragments built in
     * bindListeners.
     */
    protected void addFragment2(int layoutRes, BaseFragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().a().b(layoutRes, fragment).b();
        }
    }

    /**
     * A null fragment is skipped; called when a tab is deselected.
     */
    protected void removeFragment(BaseFragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().a().a(fragment).b();
        }
    }

    /**
     * Each case sets its own tab's color and fragment from isSelect and resets the other tabs'
     * colors and tags, so one tab is selected at a time; tabMainLayout is hidden while a fragment
     * is shown.
     */
    private void updateTabSelection(int index, boolean isSelect) {
        switch (index) {
            case 0:// 下载
                if (isSelect) {
                    tabDownloadText.setTextColor(getResources().getColor(
                            R.color.main_color));
                    addFragment2(R.id.tab_content_layout, downloadFragment);
                    tabMainLayout.setVisibility(View.GONE);
                } else {
                    tabDownloadText.setTextColor(getResources().getColor(
                            R.color.player_tab_text_normal));
                    removeFragment(downloadFragment);
                    tabMainLayout.setVisibility(View.VISIBLE);
                }
                tabExerciseText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabNoteText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabAskText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabAnswerText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabExerciseLayout.setTag(false);
                tabNoteLayout.setTag(false);
                tabAskLayout.setTag(false);
                tabAnswerLayout.setTag(false);
                break;
            case 1:// 练习
                if (isSelect) {
                    tabExerciseText.setTextColor(getResources().getColor(
                            R.color.main_color));
                    addFragment2(R.id.tab_content_layout, exerciseFragment);
                    tabMainLayout.setVisibility(View.GONE);
                } else {
                    tabExerciseText.setTextColor(getResources().getColor(
                            R.color.player_tab_text_normal));
                    removeFragment(exerciseFragment);
                    tabMainLayout.setVisibility(View.VISIBLE);
                }
                tabDownloadText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabNoteText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabAskText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabAnswerText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabDownloadLayout.setTag(false);
                tabNoteLayout.setTag(false);
                tabAskLayout.setTag(false);
                tabAnswerLayout.setTag(false);
                break;
            // The note tab also switches paperSyncEnabled, which makes each progress tick post the
            // current second.
            case 2:// 笔记
                if (isSelect) {
                    paperSyncEnabled = true;
                    tabNoteText.setTextColor(getResources().getColor(
                            R.color.main_color));
                    addFragment2(R.id.tab_content_layout, noteFragment);
                    tabMainLayout.setVisibility(View.GONE);
                } else {
                    paperSyncEnabled = false;
                    tabNoteText.setTextColor(getResources().getColor(
                            R.color.player_tab_text_normal));
                    removeFragment(noteFragment);
                    tabMainLayout.setVisibility(View.VISIBLE);
                }
                tabDownloadText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabExerciseText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabAskText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabAnswerText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabDownloadLayout.setTag(false);
                tabExerciseLayout.setTag(false);
                tabAskLayout.setTag(false);
                tabAnswerLayout.setTag(false);
                break;
            // The ask tab runs checkFaqAndAsk, leaving the content area and tabMainLayout as they
            // are.
            case 3:// 提问
                checkFaqAndAsk();
                tabDownloadText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabExerciseText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabNoteText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabAnswerText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabDownloadLayout.setTag(false);
                tabExerciseLayout.setTag(false);
                tabNoteLayout.setTag(false);
                tabAnswerLayout.setTag(false);
                break;
            case 4:// 答疑
                if (isSelect) {
                    tabAnswerText.setTextColor(getResources().getColor(
                            R.color.main_color));
                    addFragment2(R.id.tab_content_layout, faqFragment);
                    tabMainLayout.setVisibility(View.GONE);
                } else {
                    tabAnswerText.setTextColor(getResources().getColor(
                            R.color.player_tab_text_normal));
                    removeFragment(faqFragment);
                    tabMainLayout.setVisibility(View.VISIBLE);
                }
                tabDownloadText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabExerciseText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabNoteText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabAskText.setTextColor(getResources().getColor(
                        R.color.player_tab_text_normal));
                tabDownloadLayout.setTag(false);
                tabExerciseLayout.setTag(false);
                tabNoteLayout.setTag(false);
                tabAskLayout.setTag(false);
                break;
            default:
                break;
        }
    }

    /**
     * Starts a new recorder segment at lastPosition with the new speed and records the change in
     * the logger.
     */
    private void notifySpeedChanged() {
        if (playRecorder != null) {
            playRecorder.startRecord(lastPosition, cwareId, speedText);
        }
        if (studyLogger != null) {
            studyLogger.onSpeedChanged(player.getCurrentPosition(), speedText);
        }
    }

    /**
     * Builds a new WzwListFragment each time from buildPlayerBundle plus the tabs and current
     * video name; nothing opens without tabs or a playlist.
     */
    private void openWzwList() {
        if (playerTabs == null || playList == null) {
            return;
        }
        wzwListFragment = new WzwListFragment();
        Bundle bundle = buildPlayerBundle();
        bundle.putSerializable("playerTab", playerTabs);
        bundle.putString("videoName", playList.getCurrentVideo().getVideoName());
        wzwListFragment.setArguments(bundle);
        getSupportFragmentManager().a().b(R.id.rl_wzw_list, wzwListFragment).b();
        Logger.debug(logTag, "play next openMenu");
    }

    /**
     * Removes and forgets the list fragment; does nothing when none is open.
     */
    private void closeWzwList() {
        if (wzwListFragment != null) {
            getSupportFragmentManager().a().a(wzwListFragment).b();
            wzwListFragment = null;
            Logger.debug(logTag, "play next closeMenu");
        }
    }

    /**
     * Acts only when prepared; offline, a video that is not downloaded gets a toast instead.
     */
    private void switchPaperVideo() {
        Logger.debug(logTag, "play next paperVideoChange");
        try {
            if (player != null && player.isPrepared()) {
                if (playList.getDownloadState() != 1 && !NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(activity, com.obdera.accmobile.R.string.global_no_internet);
                    return;
                }
                // In the state set by showPaperMode, media type 1 shows the change-video prompt,
                // and in full screen showVideoMode switches over.
                if (isVideoMode) {
                    if (playList.getMediaType() == 1) {
                        changeVideoLayout.setVisibility(View.VISIBLE);
                        changeModelLayout.setVisibility(View.GONE);
                        promptLayout.setVisibility(View.VISIBLE);
                        paperView.setVisibility(View.GONE);
                        showToolButton.setVisibility(View.GONE);
                    } else {
                        promptLayout.setVisibility(View.GONE);
                    }
                    if (isFullScreen) {
                        showVideoMode();
                        progressText.setTextColor(getResources().getColor(R.color.player_paper_time_text));
                    }
                } else {
                    // In the other state, media type 1 stops the player and reloads the current
                    // video paper-only through prepareVideo(3, null) when online, or resumes when
                    // offline; other media types switch with showPaperMode.
                    if (playList.getMediaType() == 1) {

                        if (player.isPrepared()) {
                            saveProgress();
                            pausePlayback();
                            player.stop();
                        }
                        if (NetworkUtil.isNetworkAvailable(activity)) {
                            player.setPaperOnly(true);
                            if (studyLogger != null) {
                                studyLogger.onPaperSwitched(player.getCurrentPosition());
                            }

                            prepareVideo(3, null);
                        } else {
                            if (player.isPrepared()) {
                                Logger.error("Crash", "paperVideoChange");
                                resumePlayback();
                            }
                            ToastUtil.showToast(getApplicationContext(),
                                    R.string.global_no_internet);
                        }
                        // The player's switching flag is cleared once the switch has been handled.
                        player.setSwitching(false);

                    } else {
                        promptLayout.setVisibility(View.GONE);
                        showPaperMode();
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 切换屏幕方向
     */
    public void toggleOrientation() {
        // Landscape leaves full screen for portrait; portrait goes full screen in landscape.
        Logger.debug(logTag, "changeScreenOnClick");
        // full_screen_layout, onBackPressed and toggleFullScreen call screenHelper.setManualSwitch
        // before this; close_btn, tips_btn and buyClickListener do not.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exitFullScreen();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            enterFullScreen();
        }
    }

    /**
     * Leaves full screen: status bar back, portrait layout restored, then the settings panel,
     * dialogs and video list opened in full screen are closed.
     */
    private void exitFullScreen() {
        // The full-screen flag is cleared to show the status bar again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Hides a guide overlay left from enterFullScreen.
        guideLayout.setVisibility(View.GONE);

        restorePortraitLayout();
        if (settingsFragment != null) {
            getSupportFragmentManager().a()
                    .a(com.obdera.accmobile.R.anim.in_from_right, com.obdera.accmobile.R.anim.out_to_right)
                    .a(settingsFragment)
                    .b();
            settingsFragment = null;
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismissDialog();
        }
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismissDialog();
        }
        videoListLayout.setVisibility(View.GONE);
        closeWzwList();
        // The prompt stays visible while the player is not prepared.
        if (player != null && player.isPrepared()) {
            promptLayout.setVisibility(View.GONE);
        } else {
            promptLayout.setVisibility(View.VISIBLE);
        }

        // In the state set by showPaperMode, media type 0 keeps the prompt only when the Wi-Fi
        // rule blocks mobile playback: mobile data, Wi-Fi-only on, and mode -1 or mode 0 without
        // wifiPlayAllowed.
        if (isVideoMode) {
            if (playList != null && playList.getMediaType() == 0) {
                if (NetworkUtil.isNetworkAvailable(activity) && !NetworkUtil.isWifiConnected(activity)) {
                    if (AppConfig.getInstance().isOnlyWifi()) {
                        // 判断wifi控制设置
                        int wifiPlaySettings = AppConfig.getInstance().getWifiPlayMode();
                        if (wifiPlaySettings == -1
                                || (wifiPlaySettings == 0 && !wifiPlayAllowed)) {
                            promptLayout.setVisibility(View.VISIBLE);
                        } else {
                            promptLayout.setVisibility(View.GONE);
                            paperView.setVisibility(View.GONE);
                            showToolButton.setVisibility(View.GONE);
                        }
                    } else {
                        promptLayout.setVisibility(View.GONE);
                        paperView.setVisibility(View.GONE);
                        showToolButton.setVisibility(View.GONE);
                    }
                } else {
                    promptLayout.setVisibility(View.GONE);
                    paperView.setVisibility(View.GONE);
                    showToolButton.setVisibility(View.GONE);
                }
            } else {
                paperView.setVisibility(View.GONE);
                showToolButton.setVisibility(View.GONE);
                promptLayout.setVisibility(View.GONE);
            }
        } else {
            // In the other state media type 0 shows the change-video prompt; other types show the
            // change-model buttons when the Wi-Fi rule blocks, otherwise the change-video prompt.
            if (playList != null && playList.getMediaType() == 0) {
                promptLayout.setVisibility(View.VISIBLE);
                changeVideoLayout.setVisibility(View.VISIBLE);
                changeModelLayout.setVisibility(View.GONE);
                paperView.setVisibility(View.GONE);
                showToolButton.setVisibility(View.GONE);
            } else {
                if (NetworkUtil.isNetworkAvailable(activity) && !NetworkUtil.isWifiConnected(activity)) {
                    if (AppConfig.getInstance().isOnlyWifi()) {
                        int wifiPlaySettings = AppConfig.getInstance().getWifiPlayMode();
                        if (wifiPlaySettings == -1
                                || (wifiPlaySettings == 0 && !wifiPlayAllowed)) {
                            promptLayout.setVisibility(View.VISIBLE);
                            changeVideoLayout.setVisibility(View.GONE);
                            changeModelButtonLayout.setVisibility(View.VISIBLE);
                            changeModelLayout.setVisibility(View.VISIBLE);
                            paperView.setVisibility(View.GONE);
                            showToolButton.setVisibility(View.GONE);
                        } else {
                            promptLayout.setVisibility(View.VISIBLE);
                            changeVideoLayout.setVisibility(View.VISIBLE);
                            changeModelLayout.setVisibility(View.GONE);
                            paperView.setVisibility(View.GONE);
                            showToolButton.setVisibility(View.GONE);

                        }

                    } else {
                        promptLayout.setVisibility(View.VISIBLE);
                        changeVideoLayout.setVisibility(View.VISIBLE);
                        changeModelLayout.setVisibility(View.GONE);
                        paperView.setVisibility(View.GONE);
                        showToolButton.setVisibility(View.GONE);
                    }
                } else {
                    promptLayout.setVisibility(View.VISIBLE);
                    changeVideoLayout.setVisibility(View.VISIBLE);
                    changeModelLayout.setVisibility(View.GONE);
                    paperView.setVisibility(View.GONE);
                    showToolButton.setVisibility(View.GONE);
                }
            }
        }

        // The surface view is reset to fill its parent.
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(lps);

    }

    /**
     * Enters full screen: hides the status bar, forces landscape, swaps the small controls for the
     * full-screen bar, seek bar and side bar, and closes the rating layout and dialogs.
     */
    private void enterFullScreen() {
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Landscape is forced for full screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        titleText.setVisibility(View.VISIBLE);
        shoppingLayout.setVisibility(View.GONE);
        titleRightLayout.setVisibility(View.VISIBLE);
        lockImage.setVisibility(View.VISIBLE);

        smallControlLayout.setVisibility(View.GONE);
        bigBottomLayout.setVisibility(View.VISIBLE);
        seekbarLayout.setVisibility(View.VISIBLE);
        contentFrameLayout.setVisibility(View.GONE);
        sideBar.setVisibility(View.VISIBLE);
        smallTitleLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        isPortrait = false;

        if (pjLayout.getVisibility() == View.VISIBLE) {
            pjLayout.setVisibility(View.GONE);
        }

        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismissDialog();
        }
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismissDialog();
        }
        if (controlsHelper != null) {
            controlsHelper.setPortrait(false);
        }
        // Later blocks overwrite the prompt visibility set here, so the media-type and Wi-Fi
        // checks below decide it.
        if (player != null && player.isPrepared()) {
            promptLayout.setVisibility(View.GONE);
        } else {
            promptLayout.setVisibility(View.VISIBLE);
        }

        if (!isVideoMode) {
            paperView.setVisibility(View.VISIBLE);
            showToolButton.setVisibility(View.VISIBLE);
        } else {
            promptLayout.setVisibility(View.GONE);
        }

        // Media type 1 shows the paper view and show-tools button; in both branches the prompt
        // stays only when the Wi-Fi rule blocks mobile playback.
        if (playList != null && playList.getMediaType() == 1) {
            paperView.setVisibility(View.VISIBLE);
            showToolButton.setVisibility(View.VISIBLE);

            if (NetworkUtil.isNetworkAvailable(activity) && !NetworkUtil.isWifiConnected(activity)) {
                if (AppConfig.getInstance().isOnlyWifi()) {
                    int wifiPlaySettings = AppConfig.getInstance().getWifiPlayMode();
                    if (wifiPlaySettings == -1
                            || (wifiPlaySettings == 0 && !wifiPlayAllowed)) {
                        promptLayout.setVisibility(View.VISIBLE);

                    } else {
                        promptLayout.setVisibility(View.GONE);
                    }
                } else {
                    promptLayout.setVisibility(View.GONE);
                }

            } else {
                promptLayout.setVisibility(View.GONE);
            }
        } else {
            if (NetworkUtil.isNetworkAvailable(activity) && !NetworkUtil.isWifiConnected(activity)) {
                if (AppConfig.getInstance().isOnlyWifi()) {
                    int wifiPlaySettings = AppConfig.getInstance().getWifiPlayMode();
                    if (wifiPlaySettings == -1
                            || (wifiPlaySettings == 0 && !wifiPlayAllowed)) {
                        promptLayout.setVisibility(View.VISIBLE);

                    } else {
                        promptLayout.setVisibility(View.GONE);
                    }
                } else {
                    promptLayout.setVisibility(View.GONE);
                }
            } else {
                promptLayout.setVisibility(View.GONE);
            }
        }

        // The container grows to match the parent height.
        setFullScreen(true);

        // The guide overlay appears on the first full-screen entry with the tools hidden; tapping
        // it records it as shown.
        if (AppConfig.getInstance().getGuideShown() == 0) {
            hideTools();
            guideLayout.setVisibility(View.VISIBLE);
        }


        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(lps);
    }

    /**
     * Disables and drops orientationHelper.
     */
    private void releasePlayerListener() {
        if (orientationHelper != null) {
            orientationHelper.disable();
        }
        orientationHelper = null;
    }

    /**
     * Pairs with registerDownloadReceiver: registered in each onResume, unregistered in each
     * onPause.
     */
    private void unregisterDownloadReceiver() {
        if (addonReceiver != null) {
            localBroadcastManager.unregisterReceiver(addonReceiver);
        }
        addonReceiver = null;
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        networkReceiver = null;
    }

    /**
     * Registers a new AddonDownloadReceiver on the local broadcast manager for the download
     * action.
     */
    private void registerDownloadReceiver() {
        addonReceiver = new AddonDownloadReceiver(
                activity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obdera.libarm.downlaod");
        localBroadcastManager.registerReceiver(addonReceiver, intentFilter);
    }

    /**
     * Registered once, for system-dialog closing (home or recent apps) and screen-off broadcasts.
     */
    private void registerHomeKeyReceiver() {
        if (homeKeyReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            homeKeyReceiver = new HomeKeyBroadcastReceiver();
            registerReceiver(homeKeyReceiver, filter);
        }
    }

    /**
     * Called from onDestroy.
     */
    private void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
        homeKeyReceiver = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys close an open settings panel and return false, so the key is not consumed
        // here; the headset hook toggles play and pause and is consumed; other keys go to the base
        // class.
        boolean handled = false;
        switch (keyCode) {
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // 如果SettingsFragment还存在的话，先关掉它
                if (settingsFragment != null) {
                    getSupportFragmentManager()
                            .a()
                            .a(com.obdera.accmobile.R.anim.in_from_right,
                                    com.obdera.accmobile.R.anim.out_to_right)
                            .a(settingsFragment)
                            .b();
                    settingsFragment = null;

                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 如果SettingsFragment还存在的话，先关掉它
                if (settingsFragment != null) {
                    getSupportFragmentManager()
                            .a()
                            .a(com.obdera.accmobile.R.anim.in_from_right,
                                    com.obdera.accmobile.R.anim.out_to_right)
                            .a(settingsFragment)
                            .b();
                    settingsFragment = null;
                }
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
                Logger.debug(logTag, "KEYCODE_HEADSETHOOK");
                if (player != null) {
                    if (player.isPlaying()) {
                        pausePlayback();
                    } else {
                        resumePlayback();
                    }
                }
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {

        // Back closes the video list first, then the settings panel, then leaves full screen after
        // unlocking, and only then pauses and closes the player.
        if (videoListLayout.getVisibility() == View.VISIBLE) {
            videoListLayout.setVisibility(View.GONE);
            closeWzwList();
        } else if (settingsFragment != null) {
            getSupportFragmentManager()
                    .a()
                    .a(com.obdera.accmobile.R.anim.in_from_right,
                            com.obdera.accmobile.R.anim.out_to_right)
                    .a(settingsFragment)
                    .b();
            settingsFragment = null;
        } else if (isFullScreen) {
            setLocked(false);
            lockImage.setImageResource(com.obdera.accmobile.R.drawable.vd_btn_jiesuo);
            screenHelper.setManualSwitch();
            toggleOrientation();
        } else {
            pausePlayback();
            closePlayer();
        }
    }

    @Override
    protected void onResume() {
        // Shows the tools unless locked and refreshes the cart badge for courses not bought.
        super.onResume();
        Logger.info(logTag, "onResume");
        if (!isLocked) {
            showTools();
        }
        if (!isBought) {
            CartBadgeUtil.showCount(selectNumText);
        }
        // 重新设置视频的宽高
        if (useVitamio && player != null) {
            // For the Vitamio player the longer side becomes the width: a 1080x1920 display gives
            // setVideoSize(1920, 1080).
            int width = this.getWindowManager().getDefaultDisplay()
                    .getWidth();
            int height = this.getWindowManager().getDefaultDisplay()
                    .getHeight();
            if (width > height) {
                player.setVideoSize(width, height);
            } else {
                player.setVideoSize(height, width);
            }
        }
        // Receivers are registered here; the download receiver is released in onPause, the
        // home-key receiver in onDestroy.
        registerDownloadReceiver();
        registerHomeKeyReceiver();
        screenHelper.enable(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes touches straight to the base class.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onPause() {
        // pausedByUser marks this pause for showChangeModelPrompt; progress is saved and the
        // segment closed.
        super.onPause();
        pausedByUser = true;
        Logger.info(logTag, "onPause");
        if (player != null && player.isPrepared()) {
            saveProgress();
        }
        if (playRecorder != null)
            playRecorder.stopRecord(lastPosition);
        // Clearing initialized lets onSurfaceCreated reload when the surface returns.
        initialized = false;
        lastPosition = 0;
        unregisterDownloadReceiver();
        releasePlayerListener();
    }

    @Override
    protected void onDestroy() {
        // Receivers registered during the session are released first.
        unregisterNetworkReceiver();
        unregisterHomeKeyReceiver();

        // Resets the Wi-Fi play mode to -1, the value loadVideoSource treats as blocked on mobile
        // data under Wi-Fi-only.
        AppConfig.getInstance().setWifiPlayMode(-1);

        if (player != null && player.isPrepared()) {
            saveProgress();
        }
        if (playRecorder != null)
            playRecorder.stopRecord(lastPosition);
        lastPosition = 0;
        // Progress is saved before the player is released, and the event bus is unregistered here.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        Logger.info(logTag, "onDestroy");
        wifiPlayAllowed = false;
        paperSyncEnabled = false;

        BaseApplication.getInstance().cancelPendingRequests(logTag);

        if (paperViewModel != null)
            paperViewModel.release();
        if (player != null) {
            player.stopTimer();
            player.release();
        }

        // Pending handler messages are removed before the handler and other references are set to
        // null.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        pointTestManager = null;
        playList = null;
        player = null;
        paperViewModel = null;
        playerCallback = null;
        localBroadcastManager = null;
        orientationHelper = null;
        orientationCallback = null;
        screenHelper.release();
    }

    /**
     * Idle and ringing need no action.
     */
    @Override
    protected void onPhoneIdle() {
    }

    @Override
    protected void onPhoneRinging() {

    }

    @Override
    protected void onPhoneCallIn() {
        // An incoming call pauses prepared playback and shows the tools; onPhoneCallEnded resumes
        // and hides them.
        if (player != null && player.isPrepared()) {
            Logger.error("Crash", "plugInPhone");
            pausePlayback();
            showTools();
        }
    }

    @Override
    protected void onPhoneCallEnded() {
        if (player != null && player.isPrepared()) {
            resumePlayback();
            hideTools();
        }
    }

    @Override
    protected void togglePlay() {
        // Taps while buffering are ignored.
        if (player != null && !player.isPrepared()) {
            //正在缓冲情况点击播放，直接忽略
            return;
        }
        // Pause and continue are logged only for signed-in users.
        if (player != null && player.isPlaying()) {
            pausePlayback();
            if (studyLogger != null && UserSession.isLogin()) {
                studyLogger.logAction(StudyAction.PAUSE, player.getCurrentPosition(), "", "");
            }
        } else {
            if (player != null) {
                player.setPausedByUser(false);
            }
            Logger.error("Crash", "playButtonClick");
            resumePlayback();
            if (studyLogger != null && UserSession.isLogin()) {
                studyLogger.logAction(StudyAction.CONTINUE, player.getCurrentPosition(), "", "");
            }
            // Resuming schedules the 10-second auto-hide through message 131072.
            handler.sendEmptyMessageDelayed(131072, 10000L);
        }
    }

    @Override
    protected void onBufferStart() {
    }

    @Override
    protected void playNextVideo() {
        // Manual next: saves progress and closes the segment first.
        try {
            saveProgress();
            if (playRecorder != null)
                playRecorder.stopRecord(lastPosition);
            lastPosition = 0;
            // Offline, only a downloaded next video can play; otherwise a last-video or
            // no-internet toast appears.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                if (playList == null) {
                    return;
                }
                if (playList.getNextVideo() == null || playList.getNextVideo().getDownloadState() != 1) {
                    if (playList.getNextVideo() == null) {
                        ToastUtil.showToast(activity, com.obdera.accmobile.R.string.player_last_video);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), com.obdera.accmobile.R.string.global_no_internet);
                    }
                    return;
                }
            }
            if (player != null && !playList.isLastVideo())
                player.stop();
            if (playList.isLastVideo()) {
                ToastUtil.showToast(activity, com.obdera.accmobile.R.string.player_last_video);
            } else {
                sideBar.setPointTimes(null);
                if (playList.moveToNext()) {
                    if (studyLogger != null) {
                        studyLogger
                                .logAction(StudyAction.NEXT_LECTURE, player.getCurrentPosition(), "", "");
                    }
                    // Paper-only mode is cleared before preparing the next video.
                    if (player != null && player.isPaperOnly()) {
                        player.setPaperOnly(false);
                    }
                    // A failed prepareVideo steps the playlist back so its index matches the
                    // loaded video.
                    if (!prepareVideo(0, null)) {
                        playList.moveToPrevious();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    @Override
    protected void onSeekBarStart(SeekBar seekBar) {
        // Acts only once prepared: logs the drag and starts a recorder segment at the bar's
        // progress in seconds.
        if (player == null || !player.isPrepared()) {
            return;
        }
        if (studyLogger != null) {
            studyLogger.logAction(StudyAction.DRAG, player.getCurrentPosition(), "", "");
        }
        if (playRecorder != null) {
            int currentTime = seekBar.getProgress() / 1000;
            playRecorder.startRecord(currentTime, playList.getCurrentVideo().getCwareId(), speedText);
        }
        // Seeks to the bar's progress when the drag starts and syncs the paper to it.
        player.seekTo(seekBar.getProgress());
        paperViewModel.syncPosition(player.getCurrentPosition());
    }

    @Override
    protected void onSeekBarStop(SeekBar seekBar) {
        // Closes the recorder segment; onSeekComplete starts the next one.
        if (playRecorder != null) {
            playRecorder.stopRecord(lastPosition);
        }
    }

    @Override
    protected void onSeekBarChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only updates the time labels while dragging, converting milliseconds to seconds.
        if (player == null || !player.isPrepared()) {
            return;
        }
        try {
            progressText.setText(Html.fromHtml("<font color='#249ff6'>"
                    + TimeUtil.formatSeconds(progress / 1000) + "</font>/"
                    + TimeUtil.formatSeconds(player.getDuration() / 1000)));
            progressText.invalidate();
            smallProgressText.setText(Html.fromHtml("<font color='#249ff6'>"
                    + TimeUtil.formatSeconds(progress / 1000) + "</font>/"
                    + TimeUtil.formatSeconds(player.getDuration() / 1000)));
            smallProgressText.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFragmentSelectedHook() {

    }

    @Override
    protected void onTouchFinished(BasePlayerFragmentActivity.TouchType touchType) {
        // Ends a touch gesture: hides the brightness or volume panel and logs it, or pauses for a
        // pause touch.
        try {
            if (touchType == BasePlayerFragmentActivity.TouchType.VolumeTouch) {
                brightVolumeLayout.setVisibility(View.GONE);
                if (studyLogger != null) {
                    String volume = volumeRange[0] + "-" + volumeRange[1];
                    studyLogger.logAction(StudyAction.VOLUME, player.getCurrentPosition(), "",
                            "");
                }
            } else if (touchType == BasePlayerFragmentActivity.TouchType.BrightTouch) {
                brightVolumeLayout.setVisibility(View.GONE);
                if (studyLogger != null) {
                    String brightness = brightnessRange[0] + "-" + brightnessRange[1];
                    studyLogger.logAction(
                            StudyAction.SET_COLOR, player.getCurrentPosition(), "",
                            brightness);
                }
            } else if (touchType == BasePlayerFragmentActivity.TouchType.Pause) {
                pausePlayback();
            }

            // A pending gesture seek above 0 is applied, then the overlay and anchors reset. The
            // brightness entry logs start and end percent, such as "40-75".
            if (seekOffset > 0) {
                syncSeekAfterDrag();
                seekOffset = 0;
            }
            hideSeekOverlay();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    @Override
    protected void toggleFullScreen() {
        // In full screen it leaves full screen; in the small player it pauses and closes the
        // player.
        if (isFullScreen) {
            screenHelper.setManualSwitch();
            toggleOrientation();
        } else {
            pausePlayback();
            closePlayer();
        }
    }

    @Override
    protected void onSwipeDistance(float distance) {
        // Divides the swipe distance by 5 to get a fraction of the duration, so a distance of 0.5
        // moves by a tenth.
        seekByGesture(distance / 5.0F);
    }

    @Override
    protected void onBrightnessChanged(int brightness, int maxBrightness) {
        // Shows the brightness panel and stores percent with integer division: 128 of 255 gives
        // 12800 / 255 = 50.
        brightVolumeLayout.setVisibility(View.VISIBLE);
        brightVolumeTitleText.setText("亮度");
        brightVolumeValueText.setText(brightness + "/" + maxBrightness);
        if (brightnessRange[0] == -1) {
            // Stored as a percent. A maxBrightness of 0 would throw.
            brightnessRange[0] = brightness * 100 / maxBrightness;
            brightnessRange[1] = brightness * 100 / maxBrightness;
        } else {
            brightnessRange[1] = brightness * 100 / maxBrightness;
        }
    }

    @Override
    protected void togglePlayState() {
        // Pausing shows a surface cover that message 995 hides one second later.
        if (player != null) {
            if (player.isPlaying()) {
                pausePlayback();
                surfaceLayout.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(995, 1000L);
            } else {
                Logger.error("Crash", "togglePlayState");
                resumePlayback();
            }
        }
    }

    @Override
    protected void onVolumeChanged(int volume, int maxVolume) {
        // Volume panel; 7 of 15 is stored as 700 / 15 = 46.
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
    protected void onSurfaceCreated(SurfaceHolder holder) {
        // Loads only when chapters have arrived and initialized is false, which after the first
        // start means after onPause cleared it; onError(-3) saves progress before loading again.
        try {
            if (chapters != null && chapters.size() > 0) {
                if (!initialized) {
                    surfaceHolder = holder;
                    if (player != null) {
                        player.setSurfaceView(surfaceView);
                        player.setSurfaceHolder(holder);
                        Logger.info(logTag, "surfaceCreated............");
                        if (playerCallback != null) {
                            playerCallback.onError(-3);
                        }
                        loadVideoSource();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        // onError(-2) saves progress while still prepared, then the player stops; a recreated
        // surface reloads through onSurfaceCreated.
        Logger.info(logTag, "surfaceDestroyed..........");
        if (playerCallback != null) {
            playerCallback.onError(-2);
        }
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void onSurfaceChanged(SurfaceHolder surfaceHolder, int i, int j,
                                    int k) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 1 is forwarded to the note fragment whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (noteFragment != null) {
                noteFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode != 0 && requestCode == 1234) {
            // Back from the rating screen (1234): loading shown and playback resumed when not
            // playing.
            if (null != player && !player.isPlaying()) {
                loadingView.setVisibility(View.VISIBLE);
                resumePlayback();
            }
        }
    }

    private void showError(final String text, final boolean needRetry) {
        // Runs through runOnUiThread, so it can be called off the UI thread; it shows the message
        // and hides the retry button, tools and loading view.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playerRetryButton.setVisibility(View.GONE);
                playerErrorLayout.setVisibility(View.VISIBLE);
                playerErrorText.setText(text);
                hideTools();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void hideErrorLayout() {
        // Hides the error overlay only when it is visible.
        if (playerErrorLayout.getVisibility() == View.VISIBLE) {
            playerErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns network broadcasts into message 996 for the handler.
     */
    public class PlayerNetworkConnectChangedReceiver extends BroadcastReceiver {
        private Context context;

        public PlayerNetworkConnectChangedReceiver(Context ctx) {
            context = ctx;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(logTag, "PlayerNetworkConnectChangedReceiver");
            // Broadcasts without EXTRA_WIFI_STATE, such as connectivity changes, read as
            // WIFI_STATE_UNKNOWN.
            wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            System.out.println("intent======== = " + wifiState + intent.getAction().toString());
            // Unknown, enabling and disabling states are dropped, so only settled Wi-Fi radio
            // states reach message 996.
            if (wifiState != WifiManager.WIFI_STATE_DISABLING
                    && wifiState != WifiManager.WIFI_STATE_ENABLING
                    && wifiState != WifiManager.WIFI_STATE_UNKNOWN) {
                try {
                    if (handler != null) {
                        System.out.println(" = =====================发了");
                        handler.sendEmptyMessage(996);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Withdraws mobile-data consent when the user leaves the screen.
     */
    public class HomeKeyBroadcastReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug(logTag, action);
            // The "reason" extra tells a home press apart from the recent-apps key.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {

                    if (reason.equals(homeKeyValue)) {
                        // 如果用户按下Home键
                        if (player != null && !player.isPlaying()) {
                            // A home press while not playing marks the pause as the user's.
                            player.setPausedByUser(true);
                        }
                        // The session allowance is cleared, and the mode is reset to 0 unless the
                        // all button set 1.
                        wifiPlayAllowed = false;
                        if (AppConfig.getInstance().getWifiPlayMode() != 1) {
                            AppConfig.getInstance().setWifiPlayMode(0);
                        }
                    } else if (reason.equals(recentAppsValue)) {
                        // 如果用户按下“最近使用”键
                    }
                }
            }
            // Screen off withdraws consent the same way as the home key.
            if (!action.equals(Intent.ACTION_SCREEN_ON)) {
                if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    // 锁屏
                    wifiPlayAllowed = false;
                    if (AppConfig.getInstance().getWifiPlayMode() != 1) {
                        AppConfig.getInstance().setWifiPlayMode(0);
                    }
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    // 解锁
                }
            }
        }
    }
}
