/*
 * Plays a live stream into a TextureView through the DWLive SDK object and a DWLivePlayer. Around
 * the video it adds an introduction tab, an optional chat tab, on-screen danmaku, switching
 * between playback lines, and swipe gestures for brightness and volume. findViews builds the
 * DocView before initPlayer passes it to dwLive.setDWLivePlayParams with liveListener, and it
 * builds the tabs from the chatType that init reads from the launch intent. Rotating moves the
 * same TextureView between a portrait container and a full-screen container, guarded by
 * fullScreenToggled. Chat from liveListener collects in allChatMessages and reaches the chat tab
 * in batches through a one-second polling handler, while hideHandler hides overlay controls after
 * five seconds.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.newliving.adapter.LineAdapter;
import com.obdera.accmobile.live.adapter.ViewPagerAdapter;
import com.obdera.accmobile.newliving.entity.LiveLine;
import com.obdera.accmobile.newliving.callback.ISendBarrageEmojiViewCallBack;
import com.obdera.accmobile.newliving.callback.LineSelectListener;
import com.obdera.accmobile.newliving.util.DensityUtils2;
import com.obdera.accmobile.newliving.util.LiveDialogUtil;
import com.obdera.accmobile.newliving.util.LiveMessageManager;
import com.obdera.accmobile.newliving.util.LiveTouchHelper;
import com.obdera.accmobile.newliving.view.NewLiveChatLayout;
import com.obdera.accmobile.newliving.view.NewLiveIntroduceLayout;
import com.obdera.accmobile.newliving.view.SendBarrageEmojiView;
import com.obdera.baseui.widget.DLGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity is its own listener for TextureView surface events, player preparation and size
 * changes, touch gestures from LiveTouchHelper, and callbacks from SendBarrageEmojiView.
 */
public class NewLivePlayNoDocViewActivity extends BaseModelFragmentActivity implements TextureView.SurfaceTextureListener, ISendBarrageEmojiViewCallBack, LiveTouchHelper.TouchGestureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * Extra keys that launch writes and init reads; both extras are Strings.
     */
    private static final String INTENT_START_TIME = "startTime";
    private static final String INTENT_CHAT_TYPE = "chatType";

    /**
     * Shown while the live has not started and again after the stream ends; onPrepared hides it
     * once the player is ready.
     */
    private LinearLayout noStartLayout;
    private TextView preparePromptText;
    private TextView prepareTimeText;

    /**
     * Paired portrait and full-screen controls; findViews hides both video cut texts, so only the
     * orientation and line controls get click handlers.
     */
    private TextView portraitCutText;
    private TextView fullPortraitCutText;
    private TextView portraitVideoCutText;
    private TextView fullVideoCutText;
    private TextView portraitLineCutText;
    private TextView fullLineCutText;

    private LiveMessageManager messageManager;

    /**
     * The private "danMuStatus" preferences file; danMuStatusFlag is its only key used here,
     * written by showDanmu and hideDanmu and read by updateDanmakuVisibility.
     */
    private SharedPreferences preferences;

    private DensityUtils2 volumeBrightnessHelper;
    private DanmakuView danmakuView;


    private RelativeLayout rootLayout;


    private DocView docView;
    private LinearLayout fullScreenLayout;
    private LinearLayout livePortraitLayout;
    private TextureView textureView;
    private ImageView backImage;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressBar progressBar;

    /**
     * Created on the first showLinePopup call and reused by every later call.
     */
    private PopupWindow linePopup;
    /**
     * Rebuilt by buildLines whenever onInitFinished reports a line count; an entry's index is the
     * value passed to dwLive.changePlaySource when that entry is picked.
     */
    ArrayList<LiveLine> lines = new ArrayList<>();
    private int lineCount;

    /**
     * True from an accepted gesture start until its end; both updates are skipped when
     * volumeBrightnessHelper.canAdjust() is false.
     */
    boolean isAdjusting = false;
    /**
     * Snapshots taken in onGestureStart: brightness on a 0-255 scale, volume in music-stream
     * steps. Each scroll adds its delta to the snapshot rather than to the last applied value, so
     * the result depends on the total distance since the gesture began.
     */
    private int originalBrightness;
    private int originalVolume;

    private DWLive dwLive = DWLive.getInstance();

    // Touch handler for volume and brightness gestures
    private LiveTouchHelper touchHandler;

    /**
     * Schedules the full-screen controls and the barrage bar to hide in five seconds. When it
     * runs, removeCallbacksAndMessages(null) clears every other task still pending on hideHandler,
     * including one posted by hideOptionsDelayed.
     */
    private void hideFullScreenControlsDelayed(){
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fullScreenRootLayout.setVisibility(View.GONE);
                barrageEmojiView.setVisibility(View.GONE);
                fullScreenControlsHidden = true;
                hideHandler.removeCallbacksAndMessages(null);
            }
        },5000);
    }

    /**
     * Portrait counterpart of hideFullScreenControlsDelayed: hides the option bar after five
     * seconds and sets optionsHidden so the next tap on the video shows it again.
     */
    private void hideOptionsDelayed() {
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                portraitOptionLayout.setVisibility(View.GONE);
                optionsHidden = true;
                hideHandler.removeCallbacksAndMessages(null);
            }
        },5000);
    }

    /**
     * Used only for posted Runnables; handleMessage adds nothing. Because every cancel in this
     * class calls removeCallbacksAndMessages(null), any cancel drops all pending hide tasks at
     * once.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    private ArrayList<View> pageViews;
    private NewLiveChatLayout chatLayout;
    /**
     * Titles in page order. The second title has a page only when chatType is "isChat".
     */
    private String[] tabTitles = {"介绍", "聊天"};
    private LinearLayout portraitOptionLayout;
    private String chatType;

    /**
     * The introduction page is always added. The chat page is added only when chatType equals
     * "isChat"; otherwise chatLayout stays null, and the history callback and the chat poll check
     * for that before using it.
     */
    private void initTabs() {
        pageViews = new ArrayList<>();
        NewLiveIntroduceLayout introductionLayout = new NewLiveIntroduceLayout(this);
        introductionLayout.setLiveIntroduce();
        pageViews.add(introductionLayout);
        if (chatType.equals("isChat")) {
            chatLayout = new NewLiveChatLayout(this);
            pageViews.add(chatLayout);
        }

        ViewPagerAdapter tabAdapter = new ViewPagerAdapter(pageViews, tabTitles);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private WindowManager windowManager;
    private LiveDialogUtil layoutHelper;
    /**
     * Cleared just before a rotation is requested. The next onConfigurationChanged then moves the
     * TextureView once and sets it back to true, so a later configuration change with the same
     * orientation changes only the overlays.
     */
    private boolean fullScreenToggled;
    private boolean optionsHidden = false;
    private boolean fullScreenControlsHidden = false;
    private boolean isPaused = false;
    private ViewGroup.LayoutParams originalLayoutParams;

    private void setLandscape() {
        // Set landscape orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    /**
     * The TextureView must leave the portrait container before it is added to the full-screen one,
     * because Android throws if addView gets a view that already has a parent. Its size comes from
     * layoutHelper.getLayoutParams for the current window and player.
     */
    private void enterFullScreen() {
        livePortraitLayout.removeView(textureView);
        fullScreenLayout.addView(textureView,layoutHelper.getLayoutParams(windowManager,livePlayer,this));

        fullScreenLayout.setVisibility(View.VISIBLE);
        fullScreenRootLayout.setVisibility(View.VISIBLE);

        livePortraitLayout.setVisibility(View.GONE);
        portraitOptionLayout.setVisibility(View.GONE);

        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    // Enter portrait mode
    private void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Captured in initPlayer from the TextureView's layout params before any rotation;
     * restorePortraitLayout writes them back.
     */
    private int originalHeight;
    private int originalWidth;

    /**
     * Reverses enterFullScreen. It writes the saved portrait size into originalLayoutParams, moves
     * the TextureView back into livePortraitLayout with freshly computed params, and shows the
     * portrait bar and tabs again.
     */
    private void restorePortraitLayout() {
        originalLayoutParams.height = originalHeight;
        originalLayoutParams.width = originalWidth;
        fullScreenLayout.removeView(textureView);
        livePortraitLayout.addView(textureView,layoutHelper.getLayoutParams(windowManager,livePlayer,this));
        fullScreenLayout.setVisibility(View.GONE);
        fullScreenRootLayout.setVisibility(View.GONE);

        livePortraitLayout.setVisibility(View.VISIBLE);
        portraitOptionLayout.setVisibility(View.VISIBLE);

        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

    }

    private Surface surface;
    private DWLivePlayer livePlayer;

    /**
     * Only registers listeners and configures the SDK; playback starts when the TextureView's
     * surface becomes available and onSurfaceTextureAvailable calls dwLive.start. docView must
     * already exist, because it is passed here, so initDocView has to run first.
     */
    private void initPlayer() {
        textureView = (TextureView) findViewById(R.id.textureview_live_play_no_docView);
        originalLayoutParams = textureView.getLayoutParams();
        originalHeight = originalLayoutParams.height;
        originalWidth = originalLayoutParams.width;
        textureView.setSurfaceTextureListener(this);

        livePlayer = new DWLivePlayer(this);
        livePlayer.setOnPreparedListener(this);
        livePlayer.setOnVideoSizeChangedListener(this);

        dwLive.setDWLivePlayParams(liveListener, this, docView, livePlayer);

        volumeBrightnessHelper.setEnabled(true);

    }

    /**
     * Rebuilds the line list with one entry per reported line, with the first selected. For
     * example, lineCount 3 gives names ending in 1, 2 and 3, with index 0 selected; a lineCount of
     * 0 leaves the list empty.
     */
    private void buildLines() {

        if (lines != null) {
            lines.clear();
        }
        for (int i=0; i<lineCount; i++) {
            LiveLine line = new LiveLine();
            line.setName("线路" + (i+1));
            if (i == 0) {
                line.setSelected(true);
            } else {
                line.setSelected(false);
            }
            lines.add(line);
        }
    }


    /**
     * Shows the line picker centred over the window as a three-column grid bound to the current
     * lines.
     */
    public void showLinePopup () {

        View linePopupView = getLayoutInflater().inflate(R.layout.new_live_line_cut_popup_layout,  null);

        RecyclerView recyclerView = (RecyclerView) linePopupView.findViewById(R.id.new_live_line_cut_popup_recyclerView);

        ImageView ivClose = (ImageView) linePopupView.findViewById(R.id.iv_close_popup);
        recyclerView.setLayoutManager(new DLGridLayoutManager(this, 3));

        final LineAdapter lineAdapter = new LineAdapter();

        recyclerView.setAdapter(lineAdapter);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                linePopup.dismiss();
            }
        });

        // Marks only the picked entry as selected, refreshes the grid, and switches the SDK to
        // that source. Position is zero-based and matches the lines index built by buildLines.
        lineAdapter.setOnLineSelectListener(new LineSelectListener() {
            @Override
            public void newLiveChatItemOnClickLisener(int position) {
                for (int i=0; i<lines.size(); i++) {
                    lines.get(i).setSelected(false);
                }
                lines.get(position).setSelected(true);
                lineAdapter.setData(lines);
                dwLive.changePlaySource(position);
                linePopup.dismiss();
            }
        });

        lineAdapter.setData(lines);

        // The popup wraps the view inflated on this first call; later calls reuse the same
        // PopupWindow instead of creating a new one.
        if (linePopup == null) {
            linePopup = new PopupWindow(linePopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        }

        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        linePopup.setBackgroundDrawable(dw);
        // The anchor is the activity's decor view. showAtLocation with Gravity.CENTER only
        // needs its window token.
        View rootView = getWindow().getDecorView();

        // Gravity.CENTER with zero offsets centres the popup in the window.
        linePopup.showAtLocation(rootView,Gravity.CENTER,0,0);

        // These flags, and the background drawable set below, are changed after the popup is
        // already showing.
        linePopup.setTouchable(true);
        linePopup.setOutsideTouchable(true);

        linePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }


    /**
     * Example: with originalBrightness 100 and deltaPercent 0.2, the new value is 51 + 100 = 151,
     * which gives about 0.592 of full brightness and a check value of 59 percent. A deltaPercent
     * of -1 from 100 clamps to 0.
     */
    private void adjustBrightness(int gestureType, float deltaPercent) {
        if (gestureType == 2) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // values range from 0-255
            int maxBrightness = 255;
            int calculatedBrightness = (int) (deltaPercent * maxBrightness) + originalBrightness;

            // Clamp brightness to valid range
            if (calculatedBrightness < 0) {
                calculatedBrightness = 0;
            }
            if (calculatedBrightness > maxBrightness) {
                calculatedBrightness = maxBrightness;
            }

            // values range from 0-1
            float brightnessValue = calculatedBrightness / (float) maxBrightness;

            int brightnessPercent = (int) (brightnessValue * 100);
            // The window brightness changes only when the helper accepts the percentage.
            if (volumeBrightnessHelper.checkBrightness(brightnessPercent, 100)) {
                params.screenBrightness = brightnessValue;
                getWindow().setAttributes(params);
            }
        }
    }



    /**
     * Adjust system volume based on scroll gesture.
     *
     * @param gestureType   volume gesture or other gestures
     * @param deltaPercent  Scroll percentage
     */
    private void adjustVolume(int gestureType, float deltaPercent) {
        // Acts only for gesture type 3; type 2 is handled by adjustBrightness.
        if (gestureType == 3) {
            // Get the system max volume
            AudioManager audioManager = volumeBrightnessHelper.getAudioManager();
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // Calculate new volume based on scroll percentage
            int newVolume = (int) (maxVolume * deltaPercent) + originalVolume;

            // Clamp volume to valid range
            if (newVolume < 0) {
                newVolume = 0;
            }
            if (newVolume > maxVolume) {
                newVolume = maxVolume;
            }

            // Apply the new volume when the helper accepts it
            if (volumeBrightnessHelper.checkVolume(newVolume, maxVolume)) {
                // The last argument 0 passes no AudioManager flags, so no system volume UI is
                // requested.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
            }

        }
    }

    /**
     * Records the starting brightness or volume that later scrolls are added to. Nothing is
     * recorded when the helper refuses adjustment, and the scroll and end callbacks check the same
     * condition.
     */
    @Override
    public void onGestureStart(int gestureType) {
        if (volumeBrightnessHelper.canAdjust()) {
            isAdjusting = true;
            if (gestureType == 2) {
                // screenBrightness is negative (-1) while the window follows the system setting,
                // so the product is negative. The system brightness setting, also 0-255, is used
                // instead, and 0 if it cannot be read.
                originalBrightness = (int) (getWindow().getAttributes().screenBrightness * 255);
                if (originalBrightness < 0) {
                    try {
                        originalBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        originalBrightness = 0;
                    }
                }
            }
            if (gestureType == 3) {
                originalVolume = volumeBrightnessHelper.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
    }

    /**
     * Both adjusters get every scroll; each ignores gesture types other than its own, so at most
     * one changes anything.
     */
    @Override
    public void onGestureScroll(int gestureType, float deltaX) {
        if (volumeBrightnessHelper.canAdjust()) {
            adjustBrightness(gestureType, deltaX);
            adjustVolume(gestureType, deltaX);
        }
    }

    /**
     * When isFinish is true, only the prompt is shown and the time text is hidden, as onStreamEnd
     * needs. When it is false, both are shown, as used while the live is still preparing.
     */
    public void showPrepareInfo(String prepareTxt, String prepareTimeTxt, boolean isFinish) {

        if (this.preparePromptText != null || this.prepareTimeText !=null) {
            if (isFinish) {
                this.preparePromptText.setText(prepareTxt);
                this.prepareTimeText.setVisibility(View.GONE);
            } else {
                this.preparePromptText.setText(prepareTxt);
                this.prepareTimeText.setVisibility(View.VISIBLE);
                this.prepareTimeText.setText(prepareTimeTxt);
            }
        }
    }

    /**
     * An empty flag (never set) and "danMuShow" both show danmaku; any other stored value hides
     * it. Called when entering landscape, so the user's last choice carries over.
     */
    private void updateDanmakuVisibility() {
        String danmuStatusFlag = preferences.getString("danMuStatusFlag", "");
        if (TextUtils.isEmpty(danmuStatusFlag)) {
            danmakuView.n();
            barrageEmojiView.showAndHideBarrage(true);
        } else if (TextUtils.equals(danmuStatusFlag, "danMuShow")) {
            danmakuView.n();
            barrageEmojiView.showAndHideBarrage(true);
        } else {
            danmakuView.o();
            barrageEmojiView.showAndHideBarrage(false);
        }
    }

    /**
     * Cancels every pending hide task, for both the portrait bar and the full-screen controls.
     */
    @Override
    public void cancelHideTasks() {
        hideHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Lets the helper finish the brightness or volume adjustment that onGestureStart began; other
     * gesture types only clear isAdjusting.
     */
    @Override
    public void onGestureEnd(int gestureType, float deltaX) {
        if (volumeBrightnessHelper.canAdjust()) {
            isAdjusting = false;
            if (gestureType == 2) {
                volumeBrightnessHelper.finishBrightnessAdjust();
            }
            if (gestureType == 3) {
                volumeBrightnessHelper.finishVolumeAdjust();
            }
        }
    }

    /**
     * Only schedules the five-second hide; it does not itself make the controls visible.
     */
    @Override
    public void showFullScreenControls() {
        hideFullScreenControlsDelayed();
    }

    private LinearLayout fullScreenRootLayout;
    private SendBarrageEmojiView barrageEmojiView;


    /**
     * Both of these write the flag that updateDanmakuVisibility reads on entering landscape.
     * commit() writes synchronously.
     */
    @Override
    public void showDanmu() {
        if (danmakuView != null) {
            danmakuView.n();
            preferences.edit().putString("danMuStatusFlag", "danMuShow").commit();
        }
    }

    @Override
    public void hideDanmu() {
        if (danmakuView != null) {
            danmakuView.o();
            preferences.edit().putString("danMuStatusFlag", "danMuHide").commit();
        }
    }

    /**
     * Creates the helpers that findViews and setListeners use later: the touch helper,
     * volumeBrightnessHelper, the window manager and layoutHelper. FLAG_KEEP_SCREEN_ON keeps the
     * display awake while this window is shown. historyLoaded is reset so the first non-empty chat
     * history is delivered.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_live_play_no_doc_view);
        historyLoaded = false;
        touchHandler = new LiveTouchHelper(this);
        volumeBrightnessHelper = new DensityUtils2(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutHelper = new LiveDialogUtil();
        // This entry is in settingsMap when findViews passes the map to LiveMessageManager.
        settingsMap.put(1, 4);
    }

    /**
     * Looks up all views, wires the danmaku message manager to danmakuView, then builds the doc
     * view, the player and the tabs in that order. It also starts the portrait auto-hide timer and
     * the chat poll.
     */
    @Override
    protected void findViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        titleBar.hideView();
        rootLayout = (RelativeLayout) findViewById(R.id.activity_new_live_play_no_docView);
        fullScreenLayout = (LinearLayout) findViewById(R.id.new_live_big_fulkl_scereen_no_docView);
        backImage = (ImageView) findViewById(R.id.new_live_back_iv_no_docView);
        livePortraitLayout = (LinearLayout) findViewById(R.id.big_live_layout_no_docView);
        tabLayout = (TabLayout) findViewById(R.id.newLive_tablayout_no_docView);
        viewPager = (ViewPager) findViewById(R.id.newLive_viewPager_no_docView);

        noStartLayout = (LinearLayout) findViewById(R.id.new_live_no_doc_no_start_layout);
        preparePromptText = (TextView) findViewById(R.id.new_live_tv_portrait_prepare);
        prepareTimeText = (TextView) findViewById(R.id.new_live_tv_portrait_prepare_time);

        progressBar = (ProgressBar) findViewById(R.id.new_live_portrait_progressBar_no_docView);
        portraitCutText = (TextView) findViewById(R.id.portrait_tv_portrait_cut);
        portraitVideoCutText = (TextView) findViewById(R.id.portrait_tv_video_cut);
        danmakuView = (DanmakuView) findViewById(R.id.danmaku_view);
        portraitVideoCutText.setVisibility(View.GONE);
        portraitOptionLayout = (LinearLayout) findViewById(R.id.portrait_option_layout);

        fullScreenRootLayout = (LinearLayout) findViewById(R.id.new_live_big_full_screen_rootView);

        fullPortraitCutText = (TextView) findViewById(R.id.full_tv_portrait_cut);
        fullVideoCutText = (TextView) findViewById(R.id.full_tv_video_cut);
        portraitLineCutText = (TextView) findViewById(R.id.portrait_tv_circuit_cut);
        fullLineCutText = (TextView) findViewById(R.id.full_tv_circuit_cut);

        fullVideoCutText.setVisibility(View.GONE);

        barrageEmojiView = (SendBarrageEmojiView) findViewById(R.id.new_live_send_barrage_emoji_view);
        barrageEmojiView.setOnISendBarrageEmojiViewCallBack(this);

        messageManager = new LiveMessageManager(this,settingsMap,danmakuView);

        messageManager.start();

        danmakuView.o();

        // initDocView must run before initPlayer, which hands docView to the SDK. initTabs relies
        // on chatType having been read in init.
        initDocView(inflater);
        initPlayer();
        initTabs();
        hideOptionsDelayed();
        // The first poll runs after one second; chatPollHandler then reposts itself every second
        // until onDestroy removes it.
        chatPollHandler.sendEmptyMessageDelayed(0,1000);
        volumeBrightnessHelper.setGestureEnabled(true,10);

    }

    /**
     * Both line cut controls open the same popup. Taps on the video toggle the overlay bar for the
     * current orientation, and touches on either video container go to the gesture helper.
     */
    @Override
    protected void setListeners() {
        fullLineCutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                showLinePopup();
            }
        });
        portraitLineCutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                showLinePopup();
            }
        });
        livePortraitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Showing the bar restarts the five-second timer; hiding it by hand cancels any
                // pending hide instead.
                if (optionsHidden) {
                    portraitOptionLayout.setVisibility(View.VISIBLE);
                    optionsHidden = false;
                    hideOptionsDelayed();
                } else {
                    portraitOptionLayout.setVisibility(View.GONE);
                    optionsHidden = true;
                    hideHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        fullScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (fullScreenControlsHidden) {
                    fullScreenRootLayout.setVisibility(View.VISIBLE);
                    barrageEmojiView.setVisibility(View.VISIBLE);
                    fullScreenControlsHidden = false;
                    hideFullScreenControlsDelayed();
                } else {
                    fullScreenRootLayout.setVisibility(View.GONE);
                    barrageEmojiView.setVisibility(View.GONE);
                    // Hiding the controls also closes the emoji panel, so it is not left open with
                    // no bar under it.
                    barrageEmojiView.hideEmojiLayout();
                    fullScreenControlsHidden = true;
                    hideHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Same behaviour as the hardware back key in onKeyDown: in landscape it returns to
                // portrait, otherwise it asks for confirmation before leaving.
                if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    fullScreenToggled = false;
                    setPortrait();
                } else {
                    LiveDialogUtil.showConfirmDialog(NewLivePlayNoDocViewActivity.this, "确定离开直播？");
                }
            }
        });
        portraitCutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Clearing fullScreenToggled lets the coming landscape configuration change move
                // the video into the full-screen container. The pending portrait hide is cancelled
                // because the portrait bar is hidden there anyway.
                fullScreenToggled = false;
                setLandscape();
                hideHandler.removeCallbacksAndMessages(null);
            }
        });
        fullPortraitCutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                fullScreenToggled = false;
                setPortrait();
                hideHandler.removeCallbacksAndMessages(null);
            }
        });
        // Both containers send raw touches to LiveTouchHelper, whose result decides whether the
        // event is consumed. Its gesture callbacks come back to onGestureStart, onGestureScroll
        // and onGestureEnd.
        livePortraitLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchHandler.handleTouch(v, event);
            }
        });
        fullScreenLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchHandler.handleTouch(v, event);
            }
        });
    }

    /**
     * preferences is set here and is read by updateDanmakuVisibility, showDanmu and hideDanmu.
     */
    @Override
    protected void init() {
        startTime = getIntent().getStringExtra(INTENT_START_TIME);
        chatType = getIntent().getStringExtra(INTENT_CHAT_TYPE);
        this.preferences = getSharedPreferences("danMuStatus",MODE_PRIVATE);
    }


    /**
     * Starts this activity with the start time shown in the not-started message and the chat type
     * that decides whether the chat tab exists.
     */
    public static void launch(Context context,String startTime,String chatType) {
        Intent intent = new Intent(context,NewLivePlayNoDocViewActivity.class);
        intent.putExtra(INTENT_START_TIME,startTime);
        intent.putExtra(INTENT_CHAT_TYPE,chatType);
        context.startActivity(intent);
    }

    /**
     * Inflated with no parent and never added to the layout here; it is only passed to the SDK and
     * has its visibility and drawing cleared by the status callbacks.
     */
    private void initDocView(LayoutInflater inflater) {
        docView = (DocView) inflater.inflate(R.layout.new_live_drag_doc_view, null);
    }

    /**
     * Applies the layout for the new orientation. Portrait hides the danmaku and the barrage bar;
     * landscape restores danmaku from the saved flag and shows the bar. The TextureView moves only
     * when fullScreenToggled was cleared first, and each branch restarts its own auto-hide timer.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_PORTRAIT:
                screenOrientation = Configuration.ORIENTATION_PORTRAIT;
                danmakuView.o();
                barrageEmojiView.setVisibility(View.GONE);
                if (!fullScreenToggled) {
                    restorePortraitLayout();
                    fullScreenToggled = true;
                }
                hideOptionsDelayed();
                volumeBrightnessHelper.setGestureEnabled(true,10);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
                updateDanmakuVisibility();
                barrageEmojiView.setVisibility(View.VISIBLE);
                if (!fullScreenToggled) {
                    enterFullScreen();
                    fullScreenToggled = true;
                }
                hideFullScreenControlsDelayed();
                volumeBrightnessHelper.setGestureEnabled(true,11);
                break;
            default:
                break;
        }
    }

    /**
     * Updated only in onConfigurationChanged and starts as portrait; the back button and back key
     * use it to choose between rotating and asking to leave.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    protected void updateUI() {

    }

    /**
     * Stops and releases the player, then shuts down the SDK, removes both handlers' pending work
     * so nothing touches views after destruction, and releases the danmaku view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (livePlayer != null) {
                if (livePlayer.isPlaying()) {
                    livePlayer.pause();
                }
                livePlayer.stop();
                livePlayer.release();
            }
            dwLive.onDestroy();
            chatPollHandler.removeCallbacksAndMessages(null);
            hideHandler.removeCallbacksAndMessages(null);
            active = false;

            if (danmakuView != null) {
                danmakuView.e();
                // Once it is null, the null checks in showDanmu, hideDanmu, onPause and onResume
                // skip it.
                danmakuView = null;
            }
            volumeBrightnessHelper.setEnabled(false);
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed: in landscape it only rotates back to portrait, and in portrait
        // the confirmation dialog decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullScreenToggled = false;
                setPortrait();
            } else {
                LiveDialogUtil.showConfirmDialog(this,"确定离开直播？");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (danmakuView != null && danmakuView.g()) {
            danmakuView.i();
        }
    }

    /**
     * Starts playback, then binds the surface if one already exists. If the surface comes later,
     * onSurfaceTextureAvailable binds it because the player is then playing. It also hides the
     * not-started layout and the spinner shown by the PLAYING status.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        this.prepared = true;
        livePlayer.start();
        if (this.surface != null) {
            livePlayer.setSurface(this.surface);
        }
        noStartLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        playing = true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (danmakuView != null && danmakuView.g() && danmakuView.k()) {
            danmakuView.j();
        }
    }

    // TextureView listener for surface lifecycle and frames. Handles surface availability, texture updates, and player surface binding.
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Moving the TextureView between containers gives it a new SurfaceTexture, so while the
        // player is already playing only the new Surface is bound. Otherwise the SDK is started
        // with this Surface, which begins playback.
        this.surface = new Surface(surface);
        if (livePlayer.isPlaying()) {
            livePlayer.setSurface(this.surface);
        } else {
            dwLive.start(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) { }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The Surface is released here, and returning true lets the framework release the
        // SurfaceTexture.
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}

    /**
     * Shown in the not-started prompt by onLiveStatus.
     */
    private String startTime;
    private boolean playing;
    /**
     * Every public chat message received since the activity opened, appended in arrival order by
     * onPublicChatMessage. newChatMessages is scratch space for one poll's batch.
     */
    private ArrayList<ChatMessage> allChatMessages = new ArrayList<>();
    private ArrayList<ChatMessage> newChatMessages = new ArrayList<>();
    private boolean active;
    private boolean prepared = false;
    private boolean historyLoaded;
    /**
     * A 30-wide window into allChatMessages; each poll moves both ends forward by the number of
     * messages it copied.
     */
    private int historyStartIndex = 0;
    private int historyEndIndex = 30;


    // Delivers newly received chat messages to the chat list once a second
    private Handler chatPollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: with 45 messages, the first poll copies indices 0-29 and the window becomes
            // 30-60; the next copies 30-44 (15 messages) and the window becomes 45-75. Without a
            // chat tab, each batch is still consumed and cleared.
            if (allChatMessages.size() != 0) {
                int count = 0;
                for (int i = 0; i < allChatMessages.size(); i++) {
                    if (i >= historyStartIndex && i < historyEndIndex) {
                        newChatMessages.add(allChatMessages.get(i));
                        count++;
                    }
                }
                historyStartIndex += count;
                historyEndIndex += count;
                if (newChatMessages.size() > 0) {
                    if (chatLayout != null) {
                        chatLayout.notifyNewMsgChatList(newChatMessages);
                    }
                    newChatMessages.clear();
                }
            }
            chatPollHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Raw map passed to LiveMessageManager; its only entry is added in setContentView.
     */
    private HashMap settingsMap = new HashMap();
    /**
     * SDK callbacks. Those that touch views, the player or the message lists do so inside
     * runOnUiThread; the rest are left empty.
     */
    private DWLiveListener liveListener = new DWLiveListener() {
        @Override
        public void isPlayedBack(boolean isPlayed) {

        }

        @Override
        public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> historyBroadcasts) {

        }

        @Override
        public void onNotification(String notification) {

        }

        @Override
        public void onUnbanStream() {

        }

        @Override
        public void onLotteryResult(boolean isWinner, String cmd, String name, String other) {

        }

        @Override
        public void onBanStream(String message) {

        }

        @Override
        public void onVoteResult(JSONObject vote) {

        }

        @Override
        public void onPublishQuestion(String message) {

        }

        @Override
        public void onHistoryChatMessage(final ArrayList<ChatMessage> historyMessages) {
            // Only the first non-empty history is delivered. An empty or null list leaves
            // historyLoaded false, so a later history can still be shown.
            if (!historyLoaded) {
                if (historyMessages == null || historyMessages.size() == 0) {
                    return;
                } else {
                    historyLoaded = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // notifyChatList receives the whole list once; without a chat tab
                            // the history is dropped.
                            if (chatLayout != null) {
                                chatLayout.notifyChatList(historyMessages);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onPublicChatMessage(final ChatMessage chatMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each message goes both to allChatMessages, for the chat tab via the poll,
                    // and to the danmaku manager; both run on the main thread, like the poll.
                    if (null != chatMessage) {
                        allChatMessages.add(chatMessage);
                        messageManager.addMessage(chatMessage.getMessage(), false);
                    }
                }
            });
        }

        @Override
        public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

        }

        @Override
        public void onStartLottery(String other) {

        }

        @Override
        public void onVoteStop() {

        }

        @Override
        public void onCustomMessage(String message) {

        }

        @Override
        public void onPrivateQuestionChatMessage(final ChatMessage chatMessage) {

        }

        @Override
        public void onQuestion(Question question) {

        }

        @Override
        public void onAnswer(Answer answer) {

        }

        @Override
        public void onPageChange(String url, String param, int width, int height) {

        }

        @Override
        public void onInformation(String children) {

        }

        @Override
        public void onStopLottery(String children) {

        }

        @Override
        public void onException(DWLiveException e) {

        }

        @Override
        public void onAnnouncement(boolean isShow, String content) {

        }

        @Override
        public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

        }

        @Override
        public void onQuestionnaireStop(String other) {

        }

        // The lines parameter is the count and shadows the lines field; inside the Runnable it is
        // stored in lineCount before buildLines rebuilds the list.
        @Override
        public void onInitFinished(final int lines, List<QualityInfo> qualities) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lineCount = lines;
                    buildLines();
                }
            });
        }

        @Override
        public void onExeternalQuestionnairePublish(String url, String params) {

        }

        @Override
        public void onStatisticsParams(Map<String, String> params) {
        }

        @Override
        public void onRollCall(int id) {
        }

        @Override
        public void onBroadcastMsg(final String msg) {
        }

        // Messages from silenced users reach only the danmaku manager, not allChatMessages, so
        // they never appear in the chat tab.
        @Override
        public void onSilenceUserChatMessage(final ChatMessage chatMsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != chatMsg) {
                        messageManager.addMessage(chatMsg.getMessage(), false);
                    }
                }
            });
        }

        @Override
        public void onUserCountMessage(int userCount) {
        }

        @Override
        public void onVoteStart(int var, int voteId) {

        }

        // Being removed from the room shows a toast and closes the activity; onDestroy then
        // releases the player and SDK.
        @Override
        public void onKickOut() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(NewLivePlayNoDocViewActivity.this,
                            "您已被踢出直播间");
                    finish();
                }
            });
        }

        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {
        }

        @Override
        public void onPrivateAnswerChatMessage(ChatMessage message) {
        }

        @Override
        public void onLivePlayedTime(int time) {

        }

        @Override
        public void onLivePlayedTimeException(Exception e) {

        }

        @Override
        public void onLiveStatus(final DWLive.PlayStatus status) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // PREPARING shows the not-started message with startTime. PLAYING shows the
                    // spinner, which onPrepared hides once the player is ready.
                    switch (status) {
                        case PREPARING:
                            progressBar.setVisibility(View.GONE);
                            noStartLayout.setVisibility(View.VISIBLE);
                            showPrepareInfo("直播尚未开始", "直播开始时间 " + startTime, false);
                            break;
                        case PLAYING:
                            progressBar.setVisibility(View.VISIBLE);
                            noStartLayout.setVisibility(View.GONE);
                            if (docView != null) {
                                docView.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void onStreamEnd(boolean isEnd) {
            // Set on the callback's own thread, before the UI work is posted.
            playing = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (docView != null) {
                        docView.clearDrawInfo();
                        docView.setVisibility(View.GONE);
                    }
                    // reset rather than release keeps livePlayer a usable object, since onDestroy
                    // still calls stop and release on it.
                    livePlayer.pause();
                    livePlayer.stop();
                    livePlayer.reset();
                    progressBar.setVisibility(View.GONE);
                    noStartLayout.setVisibility(View.VISIBLE);
                    showPrepareInfo("直播已结束！", "", true);
                }
            });
        }
    };

}
