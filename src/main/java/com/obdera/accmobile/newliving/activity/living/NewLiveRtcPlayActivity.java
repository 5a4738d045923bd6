/*
 * Provides the live playback screen with speaking (RTC) support. start() puts the chat mode, doc
 * mode, start time, course code and room id into an Intent, and readIntent() copies them into
 * fields and sets the chat and doc flags on the shared LiveCoreHandler. findViews() builds the
 * layout from those flags, so the intent must be read before it runs. Speak callbacks, gestures
 * and vote saving feed back into this activity, with view work posted to the UI thread through
 * small runnables. onDestroy() dismisses the floating window, releases the video view and core
 * handler, and clears pending subscriptions.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.livemodule.live.chat.view.LiveChatLayout;
import com.bokecc.livemodule.live.doc.LiveDocComponent;
import com.bokecc.livemodule.live.intro.LiveIntroduceLayout;
import com.bokecc.livemodule.live.morefunction.rtc.RTCVideoLayout;
import com.bokecc.livemodule.live.qa.LiveQAComponent;
import com.bokecc.livemodule.live.room.LiveRoomLayout;
import com.bokecc.livemodule.live.video.LiveVideoLoadView;
import com.bokecc.livemodule.live.video.LiveVideoView;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.live.adapter.ViewPagerAdapter;
import com.obdera.accmobile.live.api.vote.VoteApi;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.live.playback.OrientationHelper;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.LooperHandler;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;
import sdk.live.module.room.LiveCoreHandler;
import sdk.live.module.room.RtcListener;
import sdk.live.module.room.chat.ChatController;
import sdk.live.module.room.chat.barrage.BarrageController;
import sdk.live.module.room.floating.FloatingDocLayout;
import sdk.live.module.room.function.FunctionHelper;
import sdk.live.module.room.function.vote.entity.VoteResult;
import sdk.live.module.room.gesture.GestureController;
import sdk.live.module.room.gesture.GestureTouchHandler;
import sdk.live.module.util.OrientationUtil;

public class NewLiveRtcPlayActivity extends BaseModelFragmentActivity implements RtcListener, View.OnClickListener,
        GestureTouchHandler.GestureListener {
    /**
     * These extra keys must match between start() and readIntent(). The course code and room id
     * keys are written as literals in both places and must stay identical.
     */
    private static final String EXTRA_CHAT_TYPE = "chatType";
    private static final String EXTRA_DOC_TYPE = "docType";
    private static final String EXTRA_START_TIME = "startTime";

    /**
     * Created in setListeners(). onResume() and onPause() call it without a null check.
     */
    private FunctionHelper callHelper;
    private String chatType;
    private String docType;
    private String startTime;
    private String courseCode;
    private String roomId;
    /**
     * Attached to danmakuView in initDanmaku() and switched to landscape mode on rotation.
     */
    private BarrageController danmakuPresenter;
    private LooperHandler uiHandler;

    private TextView introTab;
    private TextView chatTab;
    /**
     * Parallel lists: index 0 holds the intro tab and its indicator, index 1 the chat tab and its
     * indicator, matching the pager positions that onClick() selects.
     */
    ArrayList<View> tabViews = new ArrayList<>();
    ArrayList<View> tabIndicators = new ArrayList<>();
    /**
     * Two page titles passed to the pager adapter. When chat is off, the pager holds only the
     * intro page.
     */
    private String[] tabTitles = new String[]{"\u4ecb\u7ecd", "\u804a\u5929"};
    private ViewPager viewPager;
    private View introIndicator;
    private View chatIndicator;
    private LiveChatLayout chatLayout;
    private DanmakuView danmakuView;
    private LiveVideoLoadView videoLoadView;
    private LiveRoomLayout roomLayout;
    private LinearLayout tabLayout;
    private ArrayList<View> pageViews;
    private ChatController chatController;
    LiveVideoView videoView;
    private GestureTouchHandler touchHandler;
    private GestureController volumeController;
    private View contentView;
    /**
     * Captured at gesture start as the base that scroll distance is added to. Brightness is on a 0
     * to 255 scale; volume is in music stream steps.
     */
    private int originalBrightness;
    private int volume;
    private RelativeLayout videoContainer;
    private FloatingDocLayout floatingDocLayout;
    /**
     * One third of the screen width, used as the video container's height in portrait.
     */
    private int thumbWidth;
    private LiveDocComponent docComponent;
    private RelativeLayout videoDocContainer;
    private boolean touching = false;
    private List<View> extraViews = new ArrayList<>();
    private LiveQAComponent qaComponent;
    boolean paused = false;
    /**
     * Set by openChatService() and cleared when onActivityResult() sees request code 101. While it
     * is true, onPause() and onResume() skip their playback work.
     */
    private boolean chatJumping = false;

    /**
     * The only caller shown, LoginTemplateRunnable, passes "isChat" or "noChat" as chatType and
     * "isDocView" or "noDocView" as docType.
     */
    public static void start(Context context, String chatType, String docType, String startTime, String courseCode, String roomId) {
        Intent starter = new Intent(context, NewLiveRtcPlayActivity.class);
        starter.putExtra(EXTRA_CHAT_TYPE, chatType);
        starter.putExtra(EXTRA_DOC_TYPE, docType);
        starter.putExtra(EXTRA_START_TIME, startTime);
        starter.putExtra("courseCode", courseCode);
        starter.putExtra("roomID", roomId);
        context.startActivity(starter);
    }

    /**
     * A null intent leaves every field and core flag unchanged. Only the exact strings "isChat"
     * and "isDocView" turn the features on, so a missing extra turns chat or doc off.
     */
    private void readIntent(Intent intent) {
        if (intent != null) {
            this.chatType = intent.getStringExtra(EXTRA_CHAT_TYPE);
            this.docType = intent.getStringExtra(EXTRA_DOC_TYPE);
            this.startTime = intent.getStringExtra(EXTRA_START_TIME);
            this.courseCode = intent.getStringExtra("courseCode");
            this.roomId = intent.getStringExtra("roomID");
            LiveCoreHandler.getInstance().setHasChat("isChat".equals(this.chatType));
            LiveCoreHandler.getInstance().setHasDoc("isDocView".equals(this.docType));
        }
    }

    /**
     * Order matters. initViews() creates the pager, room layout and containers used by later
     * steps. initTabs() must come before initPagerAdapter(), which selects tabViews.get(0).
     * initFeatures() needs the containers and, when doc is enabled, creates docComponent before
     * placing it.
     */
    @Override
    protected void findViews() {
        initViews();
        initTabs();
        initDanmaku();
        initPagerAdapter();
        bindPageListener();
        initFeatures();
    }

    @Override
    protected void setContentView() {
        // touchHandler and volumeController are created here. initViews() later activates the
        // controller and hands the touch handler to the room layout, so this method must run
        // first.
        setContentView(R.layout.pixel);
        touchHandler = new GestureTouchHandler(this);
        volumeController = new GestureController(this);
        volumeController.configure(true, 10);
        // Keeps the screen on while this window is visible during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * docComponent must exist before initVideoLayout() adds it to the container, so the doc check
     * runs first.
     */
    private void initFeatures() {
        if (LiveCoreHandler.getInstance().hasDoc()) {
            initDocComponent();
        }
        initVideoLayout();
        if (LiveCoreHandler.getInstance().hasQa()) {
            initQaComponent();
        }
    }

    /**
     * Only the fields and core flags are refreshed here; the views built in findViews() keep their
     * earlier layout.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 ends the chat-service jump, so later pause and resume calls handle
        // playback again.
        if (requestCode == 101) {
            chatJumping = false;
            Logger.debug(TAG, "onActivityResult isChatJump: " + chatJumping);
        }
    }

    private void initDanmaku() {
        danmakuView = findViewById(R.id.live_comment_danmakuView);
        danmakuPresenter = new BarrageController(this);
        danmakuPresenter.attach(this, danmakuView);
    }

    /**
     * Doc mode also registers a LiveStatusListener on the shared core handler.
     */
    private void initDocComponent() {
        docComponent = new LiveDocComponent(this);
        LiveCoreHandler.getInstance().setLiveStatusListener(new LiveStatusListener(this));
    }

    /**
     * Built during field initialization, so it already exists when setListeners() attaches it to
     * roomLayout.
     */
    LiveRoomLayout.LiveRoomStatusListener roomStatusListener = new LiveRoomLayoutListener(this);

    private void initQaComponent() {
        qaComponent = new LiveQAComponent(this);
        extraViews.add(qaComponent);
    }

    private void bindRoomStatusListener() {
        if (roomLayout == null) {
            return;
        }
        roomLayout.setLiveRoomStatusListener(roomStatusListener);
    }

    @Override
    protected void init() {
        readIntent(getIntent());
    }

    private void initTabs() {
        tabLayout = findViewById(R.id.layout_tabs);
        introTab = findViewById(R.id.text_intro);
        chatTab = findViewById(R.id.text_chat);
        tabViews.add(introTab);
        tabViews.add(chatTab);
        introIndicator = findViewById(R.id.indicator_intro);
        chatIndicator = findViewById(R.id.indicator_chat);
        tabIndicators.add(introIndicator);
        tabIndicators.add(chatIndicator);
    }

    /**
     * With doc on, the doc fills the main container and the video goes into the floating window.
     * With doc off, the video fills the main container. For example, a 1080 px wide screen gives
     * thumbWidth 360, the portrait video height. The video/doc switch is enabled only when there
     * is no doc.
     */
    private void initVideoLayout() {
        thumbWidth = ScreenUtil.getScreenWidth(context) / 3;
        updateContentHeight();
        if (LiveCoreHandler.getInstance().hasDoc()) {
            videoDocContainer.addView(docComponent);
            floatingDocLayout.setContent(videoView);
        } else {
            videoDocContainer.addView(videoView);
        }
        roomLayout.setVideoDocSwitchStatus(!LiveCoreHandler.getInstance().hasDoc());
    }

    private void bindPageListener() {
        viewPager.addOnPageChangeListener(new PlayPageChangeListener(this));
    }

    /**
     * The intro page is always page 0. The chat page exists only when hasChat() is true, and only
     * then are chatLayout and chatController created.
     */
    private void initPagerAdapter() {
        pageViews = new ArrayList<>();
        LiveIntroduceLayout introLayout = new LiveIntroduceLayout(this);
        introLayout.d();
        introLayout.setCallback(new RtcCallbackHandler(this));
        pageViews.add(introLayout);

        if (LiveCoreHandler.getInstance().hasChat()) {
            chatLayout = new LiveChatLayout(this);
            chatLayout.setCallback(new RtcPlayStopRunnerCallback(this));
            chatController = new ChatController(this, chatLayout);
            pageViews.add(chatLayout);
        }

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Marks the intro tab selected to match the pager's first page.
        tabViews.get(0).setSelected(true);
    }

    private void initViews() {
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Main-looper handler, so work posted through it runs on the UI thread.
        uiHandler = new LooperHandler(Looper.getMainLooper());
        titleBar.hideView();
        videoContainer = findViewById(R.id.video_container);
        videoDocContainer = findViewById(R.id.video_doc_container);
        videoView = new LiveVideoView(this);
        videoLoadView = findViewById(R.id.view_load);
        // startTime comes from readIntent(), which must already have run.
        videoLoadView.setLiveStartTime(startTime);
        roomLayout = findViewById(R.id.view_live_room);
        roomLayout.setVideoDocShowStatus(LiveCoreHandler.getInstance().hasDoc());
        roomLayout.setRtcShowStatus(true);
        volumeController.setActive(true);
        roomLayout.setHandleTouchEvent(touchHandler);
        docContainer = findViewById(R.id.doc_container);
        viewPager = findViewById(R.id.pager);
        floatingDocLayout = new FloatingDocLayout(this);
        rtcVideoLayout = findViewById(R.id.view_rtc);
        // Registers this activity for the speak callbacks onSpeakStateChanged, onSpeakError and
        // onDisconnectSpeak.
        LiveCoreHandler liveManager = LiveCoreHandler.getInstance();
        if (liveManager != null) {
            liveManager.setRtcListener(this);
        }
    }

    @Override
    protected void updateUI() {
    }

    /**
     * Needs the tab views and roomLayout from findViews(). callHelper is created here and used by
     * onResume() and onPause().
     */
    @Override
    protected void setListeners() {
        introTab.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        bindRoomStatusListener();
        callHelper = new FunctionHelper();
        callHelper.init(this);
        callHelper.setListener(new ActivityEventListener(this));
    }

    /**
     * Only the two tab views change the page and hide the keyboard. Any other id returns before
     * reaching the keyboard code.
     */
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.text_intro:
                viewPager.setCurrentItem(0);
                break;
            case R.id.text_chat:
                viewPager.setCurrentItem(1);
                break;
            default:
                return;
        }
        hideKeyboard();
    }

    RelativeLayout docContainer;

    /**
     * Does nothing when doc is off. Otherwise the show or hide work is posted to the UI thread.
     */
    final void onDocStatusChanged(boolean active) {
        if (LiveCoreHandler.getInstance().hasDoc()) {
            runOnUiThread(new ShowOrHideRunnable(this, active));
        }
    }

    /**
     * In landscape, back only rotates the screen to portrait. In portrait, nothing else happens if
     * chatLayout.f() returns true; otherwise a message dialog appears. super is never called, so
     * back does not finish this activity here.
     */
    @Override
    public void onBackPressed() {
        if (!OrientationHelper.isPortrait()) {
            switchToPortrait();
        } else {
            if (chatLayout != null && chatLayout.f()) {
                return;
            }
            LiveRoomLauncher.showMessageDialog(this, context.getString(R.string.live_opening_then_you_can_chat));
        }
    }

    /**
     * Skipped while speaking or during the chat-service jump, matching onPause(). ResumeRunnable
     * is posted on the content view to run one second later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume isChatJump: " + chatJumping);
        if (!isChatActive()) {
            callHelper.resume(contentView);
            contentView.postDelayed(new ResumeRunnable(this), 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause isChatJump: " + chatJumping);
        // Same condition as onResume(), so a pause that skipped stopping playback is followed by a
        // resume that skips restarting it.
        if (!isChatActive()) {
            paused = true;
            callHelper.pause();
            videoView.f();
        }
    }

    /**
     * Releases the floating window and video view, then the shared core handler.
     * disposables.clear() disposes each subscription added through addDisposable().
     */
    @Override
    protected void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
        floatingDocLayout.dismiss();
        videoView.b();
        LiveCoreHandler.getInstance().destroy();
        volumeController.setActive(false);
        disposables.clear();
    }

    /** Requests of this page, cancelled when it closes. */
    private final io.reactivex.disposables.CompositeDisposable disposables =
            new io.reactivex.disposables.CompositeDisposable();

    /** Keeps a request's subscription so it is cancelled when the page closes. */
    final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * The content height is updated first, then the floating window is repositioned against the
     * new layout, then the barrage reacts to the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateContentHeight();
        restoreFloatingDoc();
        onOrientationChange(newConfig);
    }

    /**
     * Only landscape changes the barrage; portrait and any other value do nothing.
     */
    private void onOrientationChange(Configuration config) {
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                danmakuPresenter.onLandscape();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
            default:
                break;
        }
    }

    /**
     * Safe to call repeatedly: it shows the window only when doc is enabled and the window is not
     * already showing.
     */
    final void showFloatingDoc() {
        if (floatingDocLayout == null) {
            return;
        }
        if (LiveCoreHandler.getInstance().hasDoc() && !floatingDocLayout.isShowing()) {
            floatingDocLayout.show(contentView);
            Logger.debug(TAG, "showFloatingDocLayout ");
        }
    }

    /**
     * Mirrors showFloatingDoc(): it dismisses the window only when doc is enabled and the window
     * is showing.
     */
    final void hideFloatingDoc() {
        if (floatingDocLayout == null) {
            return;
        }
        if (LiveCoreHandler.getInstance().hasDoc() && floatingDocLayout.isShowing()) {
            floatingDocLayout.dismiss();
            Logger.debug(TAG, "hideFloatingDocLayout ");
        }
    }

    /**
     * True while the jump to chat service is pending or while the core handler reports speaking.
     */
    private boolean isChatActive() {
        return chatJumping || LiveCoreHandler.getInstance().isSpeaking();
    }

    /**
     * The flag is set before launching, so the onPause() that follows already sees it and leaves
     * playback running.
     */
    final void openChatService() {
        chatJumping = true;
        Logger.debug(TAG, "openCallService isChatJump: " + chatJumping);
        ChatWebActivity.start(this);
    }

    /**
     * Also makes docContainer visible again.
     */
    final void switchToPortrait() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        docContainer.setVisibility(View.VISIBLE);
        roomLayout.e();
    }

    /**
     * No-op until initViews() has set videoContainer, or if the input method service is
     * unavailable.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && videoContainer != null) {
            imm.hideSoftInputFromWindow(videoContainer.getWindowToken(), 0);
        }
    }

    /**
     * In portrait the height is thumbWidth; otherwise the container fills its parent. thumbWidth
     * is computed once in initVideoLayout() and not recomputed on rotation.
     */
    private void updateContentHeight() {
        android.view.ViewGroup.LayoutParams params = null;
        if (OrientationUtil.isPortrait(context)) {
            params = videoContainer.getLayoutParams();
            params.height = thumbWidth;
        } else {
            params = videoContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        videoContainer.setLayoutParams(params);
    }

    /**
     * Only a visible floating window is moved, and callHelper is then told the layout changed.
     */
    private void restoreFloatingDoc() {
        if (floatingDocLayout != null && floatingDocLayout.isShowing()) {
            floatingDocLayout.updatePosition(contentView);
            callHelper.onLayoutChanged(contentView);
        }
    }

    /**
     * Puts the doc, stretched to full size, in the main container and the video in the floating
     * window. Both containers are emptied first because Android will not add a view that already
     * has a parent. docComponent exists only in doc mode.
     */
    final void switchToVideoLayout() {
        videoView.a();
        videoDocContainer.removeAllViews();
        floatingDocLayout.removeContent();
        floatingDocLayout.setContent(videoView);
        ViewGroup.LayoutParams params = docComponent.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        docComponent.setLayoutParams(params);
        videoDocContainer.addView(docComponent);
    }

    /**
     * The opposite arrangement: the doc goes into the floating window and the video into the main
     * container.
     */
    final void switchToDocLayout() {
        videoView.a();
        videoDocContainer.removeAllViews();
        floatingDocLayout.removeContent();
        floatingDocLayout.setContent(docComponent);
        videoDocContainer.addView(videoView);
    }

    /**
     * Each RTC callback only posts a runnable, so all view changes happen on the UI thread.
     */
    @Override
    public void onSpeakStateChanged(boolean isSpeaking, String videoUrl) {
        runOnUiThread(new RtcResultRunnable(this, isSpeaking, videoUrl));
    }

    RTCVideoLayout rtcVideoLayout;

    @Override
    public void onSpeakError(Exception e) {
        runOnUiThread(new RtcErrorRunnable(this, e));
    }


    @Override
    public void onDisconnectSpeak() {
        runOnUiThread(new RtcStoppedRunnable(this));
    }

    /**
     * Both adjusters are called every time; each acts only on its own type, 2 for brightness and 3
     * for volume.
     */
    @Override
    public void onGestureScroll(int type, float distance, MotionEvent e) {
        if (!volumeController.isGestureEnabled()) {
            return;
        }
        adjustBrightness(type, distance);
        adjustVolume(type, distance);
    }

    @Override
    public void onGestureStart(int type, MotionEvent e) {
        if (!volumeController.isGestureEnabled()) {
            return;
        }
        touching = true;
        if (type == 2) {
            // screenBrightness is -1 when the window follows the system setting. That gives -255
            // here, so the system brightness on the 0 to 255 scale is read instead, falling back
            // to 0 if the setting is missing.
            originalBrightness = (int) (getWindow().getAttributes().screenBrightness * 255);
            if (originalBrightness < 0) {
                try {
                    originalBrightness = Settings.System
                            .getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e1) {
                    e1.printStackTrace();
                    originalBrightness = 0;
                }
            }
        }
        // The current music stream volume becomes the base for adjustVolume().
        if (type == 3) {
            volume = volumeController.getAudioManager()
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onGestureEnd(int type, float distance, MotionEvent e) {
        if (!volumeController.isGestureEnabled()) {
            return;
        }
        touching = false;
        // Type 2 hides the brightness overlay, type 3 hides the volume overlay, type 5 calls
        // roomLayout.f(), and type 4 and any other type do nothing.
        switch (type) {
            case 2:
                volumeController.hideBrightness();
                break;
            case 3:
                volumeController.hideVolume();
                break;
            case 4:
                break;
            case 5:
                roomLayout.f();
                break;
            default:
                break;
        }
    }

    private void adjustBrightness(int type, float distance) {
        if (type == 2) {
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // Distance is scaled to the 0 to 255 range and clamped. For example, a base of 128
            // with distance 0.5 gives 255, screenBrightness 1.0 and progress 100; distance -0.8
            // gives -76, which clamps to 0. The window changes only when showBrightness() returns
            // true.
            int brightness = originalBrightness + (int) (distance * 255);
            if (brightness < 0) {
                brightness = 0;
            }
            if (brightness > 255) {
                brightness = 255;
            }
            float curBrightness = brightness * 1.0f / 255;
            int progress = (int) (curBrightness * 100);
            int max = 100;
            if (volumeController.showBrightness(progress, max)) {
                p.screenBrightness = curBrightness;
                getWindow().setAttributes(p);
            }
        }
    }

    private void adjustVolume(int type, float distance) {
        if (type == 3) {
            int maxVolume = volumeController.getAudioManager()
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // For example, with a maximum of 15, a base of 5 and distance 0.4, the target is 5 + 6
            // = 11, clamped to the range 0 to 15. Flags 0 sets the volume without the system
            // volume UI.
            int volumeTo = volume + (int) (distance * maxVolume);
            if (volumeTo < 0) {
                volumeTo = 0;
            }
            if (volumeTo > maxVolume) {
                volumeTo = maxVolume;
            }
            if (volumeController.showVolume(volumeTo, maxVolume)) {
                volumeController.getAudioManager()
                        .setStreamVolume(AudioManager.STREAM_MUSIC,
                                volumeTo, 0);
            }
        }

    }

    /**
     * Called by the vote popup when a vote ends; saves the viewer's answer.
     */
    final void saveVoteResult(VoteResult result) {
        startSaveVoteResult(result);
    }

    /**
     * A null result shows the failure toast. When offline, nothing is sent and no message is
     * shown. Otherwise the save result is handled by ReqVoteResultListener.
     */
    private void startSaveVoteResult(VoteResult result) {
        Logger.debug(TAG, "startSaveVoteResult result: " + result);
        if (result == null) {
            ToastUtils.showToast(this, R.string.live_save_vote_result_faild);
            return;
        }
        if (NetworkUtil.isConnected(context)) {
            VoteApi.getInstance().saveVoteResult(0, courseCode, result)
                    .subscribe(new ReqVoteResultListener(this));
        }
    }
}
