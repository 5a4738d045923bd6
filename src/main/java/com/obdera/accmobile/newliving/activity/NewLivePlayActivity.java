/*
 * Plays a live stream from the live SDK next to its document view, with an intro tab and an
 * optional chat tab below. The base class lifecycle calls setContentView, init and findViews;
 * findViews builds the document view, the player and the pages, then starts the panel auto-hide
 * timer and the once-a-second chat polling loop. When the TextureView's surface becomes available
 * the SDK is started with it, and onPrepared begins playback. SDK callbacks come in through
 * liveListener and post view work to the UI thread. Public chat messages collect in publicMessages
 * and messageHandler forwards them in batches. The video and document swap between the large slot
 * and a draggable small window, and a rotation moves both between the portrait and full-screen
 * containers.
 */
package com.obdera.accmobile.newliving.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.util.ToastHelper;
import com.obdera.accmobile.newliving.adapter.LineSelectAdapter;
import com.obdera.accmobile.newliving.adapter.LiveViewAdapter;
import com.obdera.accmobile.newliving.entity.LiveLine;
import com.obdera.accmobile.newliving.listener.NewLiveChatItemClickListener;
import com.obdera.accmobile.newliving.util.ConfirmDialogUtil;
import com.obdera.accmobile.newliving.view.BarrageLayout;
import com.obdera.accmobile.newliving.view.dragview.DragLayout;
import com.obdera.accmobile.newliving.view.dragview.DragViewGroup;
import com.obdera.accmobile.newliving.view.NewLiveChatLayout;
import com.obdera.accmobile.newliving.view.NewLiveIntroduceLayout;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NewLivePlayActivity extends BaseModelFragmentActivity implements TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Root of the activity layout; the other views are looked up beneath it in findViews.
     */
    private RelativeLayout rootLayout;
    /**
     * Draggable small window in portrait; it holds whichever of video or document is not in the
     * large slot.
     */
    private DragViewGroup portraitDragGroup;
    /**
     * Landscape counterpart of portraitDragGroup, holding the small view while in full screen.
     */
    private DragLayout fullScreenDragLayout;
    /**
     * Large slot in landscape; its click toggles the full-screen option panel.
     */
    private LinearLayout fullScreenContainer;
    private ImageView backIv;
    /**
     * Large slot in portrait; the document view is added here first, and its click toggles the
     * portrait option panel.
     */
    private LinearLayout bigLiveLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BarrageLayout barrageLayout;
    /**
     * Panel shown while the live has not started or has ended; setPrepareText fills its two text
     * views.
     */
    private LinearLayout noStartLayout;
    private TextView prepareTv;
    private TextView prepareTimeTv;
    /**
     * Spinner shown from the PLAYING status until onPrepared; while it is visible the swap buttons
     * do nothing.
     */
    private ProgressBar progressBar;

    /**
     * Portrait control bar, hidden 5000 ms after being shown unless a click keeps toggling it.
     */
    private LinearLayout portraitOptionLayout;

    private TextView portraitCutTv;



    private TextView portraitVideoCutTv;

    private TextView portraitCircuitCutTv;

    /**
     * Full-screen control bar; it plays the same role as portraitOptionLayout in landscape.
     */
    private LinearLayout fullScreenRootLayout;
    private TextView fullCutTv;

    private TextView fullVideoCutTv;

    private TextView fullCircuitCutTv;
    private ImageView customerIv;
    private PopupWindow linePopup;
    /**
     * Supplies the video layout params and shows or hides the option bars for the current
     * orientation.
     */
    private ConfirmDialogUtil layoutHelper;


    private ArrayList<View> pageViews;

    private NewLiveChatLayout chatLayout;
    
    /**
     * 直播sdk播放类
     */
    private DWLivePlayer livePlayer;
    /**
     * 直播sdk对象
     */
    private DWLive dwLive = DWLive.getInstance();
    /**
     * 直播sdk文档view
     */
    private DocView docView;
    /**
     * Renders the video; this activity is its SurfaceTextureListener, so the player's output
     * surface follows this view's life.
     */
    private TextureView textureView;

    private WindowManager windowManager;

    /**
     * Wraps the TextureView's SurfaceTexture; it is null before the first availability callback
     * and after onSurfaceTextureDestroyed.
     */
    private Surface surface;
    /**
     * Layout params carried between slots during exchangeVideo, so a moved view takes the size of
     * the slot it enters.
     */
    private ViewGroup.LayoutParams textureParams;
    private ViewGroup.LayoutParams docParams;

    private String startTime;

    private String chatType;

    /**
     * Number of play lines reported by onInitFinished; buildLines makes one LiveLine per count.
     */
    private int lineCount;
    /**
     * Width and height of the document view as first added to bigLiveLayout, restored in
     * changeToPortrait.
     */
    private int docHeight;
    private int docWidth;

    /**
     * Every public chat message received, appended on the UI thread; messageHandler reads it by
     * index window.
     */
    private ArrayList<ChatMessage> publicMessages = new ArrayList<>();
    /**
     * Batch handed to the chat layout on one polling tick, cleared right after.
     */
    private ArrayList<ChatMessage> pendingMessages = new ArrayList<>();

    /**
     * Set once the first non-empty chat history batch is shown, so later history callbacks are
     * dropped.
     */
    private boolean historyLoaded;
    private boolean videoPrepared = false;

    /**
     * False while the document fills the large slot and the video sits in the drag window; true
     * when they are swapped.
     */
    private boolean isExchange = false;

    /**
     * Starts at 1, the value of Configuration.ORIENTATION_PORTRAIT, and is set only to portrait or
     * landscape.
     */
    private int orientation = 1;

    /**
     * Titles passed to the pager adapter in page order: intro first, chat second.
     */
    private String[] tabTitles = new String[]{"介绍","聊天"};

    /**
     * Mirrors whether the portrait bar is hidden, so a click on bigLiveLayout knows which way to
     * toggle.
     */
    private  boolean isPortraitLayoutHide = false;

    private boolean isFullLayoutHide =false;

    private boolean isPaused = false;

    /**
     * Both this flag and isViewStart are set in onPrepared; onResume hides the video only while
     * both are false.
     */
    private boolean isActivityResume = false;

    private boolean isViewStart =false;

    /**
     * Launch helper; a chatType of "isChat" adds the chat tab, and startTime is shown on the
     * not-started panel.
     */
    public static void start(Context context,String startTime,String chatType){
        Intent intent = new Intent(context,NewLivePlayActivity.class);
        intent.putExtra("startTime",startTime);
        intent.putExtra("chatType",chatType);
        context.startActivity(intent);
    }




    /**
     * The SDK receives liveListener, this activity, docView and the player together, so docView
     * must already exist; findViews calls initDocView first for that reason.
     */
    private void initPlayer(LayoutInflater inflater) {
        textureView = (TextureView) findViewById(R.id.textureview_live_play);
        textureParams = textureView.getLayoutParams();
        textureView.setSurfaceTextureListener(this);
        livePlayer = new DWLivePlayer(this);
        livePlayer.setOnPreparedListener(this);
        livePlayer.setOnVideoSizeChangedListener(this);
        dwLive.setDWLivePlayParams(liveListener, this, docView, livePlayer);
    }

    /**
     * The intro page is always added; the chat page only when chatType equals "isChat". chatType
     * must be non-null here, since equals is called on it.
     */
    private void initPages(){
        pageViews = new ArrayList<>();
        NewLiveIntroduceLayout introLayout = new NewLiveIntroduceLayout(this);
        introLayout.setLiveIntroduce();
        pageViews.add(introLayout);
        if(chatType.equals("isChat")){
            chatLayout =  new NewLiveChatLayout(this);
            pageViews.add(chatLayout);
        }
        LiveViewAdapter pagerAdapter =new LiveViewAdapter(pageViews,tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Binding the TabLayout after the adapter is set lets it take its tabs from the adapter's
        // pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The view is inflated with no parent, so the params read after addView are the defaults
     * bigLiveLayout assigns; their width and height are saved for the return to portrait.
     */
    private void initDocView(LayoutInflater inflater) {
        docView = (DocView) inflater.inflate(R.layout.new_live_drag_doc_view,null);
        bigLiveLayout.addView(docView);
        docParams = docView.getLayoutParams();
        docHeight = docParams.height;
        docWidth = docParams.width;
    }




    /**
     * Shared by both auto-hide timers; clearing its callbacks cancels any pending hide, portrait
     * or full screen.
     */
    private Handler disHandler = new Handler();

    /**
     * Posts a hide after 5000 ms. The runnable clears every queued callback, so if this is called
     * twice, the first hide to run also drops the second.
     */
    private void dismissPortraitmPanel(){
        disHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                portraitOptionLayout.setVisibility(View.GONE);
                isPortraitLayoutHide = true;
                disHandler.removeCallbacksAndMessages(null);
            }
        },5000);
    }

    /**
     * Same timer for the full-screen bar; it shares disHandler, so a full-screen hide cancels a
     * pending portrait hide and the other way round.
     */
    private void dismissFullPanel(){
        disHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fullScreenRootLayout.setVisibility(View.GONE);
                isFullLayoutHide  =true;
                disHandler.removeCallbacksAndMessages(null);
            }
        },5000);
    }


    /**
     * Only requests the rotation; the views are moved in onConfigurationChanged when the new
     * configuration arrives.
     */
    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Whichever view is in the large slot goes into fullScreenContainer with the layoutHelper
     * params, and the other goes into the drag layout. Each view is removed first, because a view
     * that still has a parent cannot be added elsewhere.
     */
    private void changeToLandscape() {
        if (isExchange) {
            bigLiveLayout.removeView(textureView);
            portraitDragGroup.removeView(docView);
            fullScreenContainer.addView(textureView, layoutHelper.getVideoLayoutParams(windowManager,livePlayer,this));
            fullScreenDragLayout.addView(docView);
        } else {
            bigLiveLayout.removeView(docView);
            portraitDragGroup.removeView(textureView);
            fullScreenContainer.addView(docView,layoutHelper.getVideoLayoutParams(windowManager,livePlayer,this));
            fullScreenDragLayout.addView(textureView);
        }

        // Hides all portrait chrome, the tabs and the customer-service button, leaving only the
        // full-screen containers visible.
        fullScreenContainer.setVisibility(View.VISIBLE);
        fullScreenRootLayout.setVisibility(View.VISIBLE);
        bigLiveLayout.setVisibility(View.GONE);
        portraitOptionLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        portraitDragGroup.setVisibility(View.GONE);
        fullScreenDragLayout.setVisibility(View.VISIBLE);
        customerIv.setVisibility(View.GONE);
    }

    private void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * docParams points at the params of the view now in the full-screen slot and is reset to the
     * saved portrait size before the views move back.
     */
    private void changeToPortrait() {
        if (isExchange) {
            docParams = textureView.getLayoutParams();
        } else {
            docParams = docView.getLayoutParams();
        }
        docParams.height = docHeight;
        docParams.width = docWidth;
        // Reverse of the landscape move: the large view returns to bigLiveLayout with fresh video
        // params, and the small one returns to the portrait drag group.
        if (isExchange) {
            fullScreenContainer.removeView(textureView);
            fullScreenDragLayout.removeView(docView);
            bigLiveLayout.addView(textureView, layoutHelper.getVideoLayoutParams(windowManager,livePlayer,this));
            portraitDragGroup.addView(docView);
        } else {
            fullScreenContainer.removeView(docView);
            fullScreenDragLayout.removeView(textureView);
            bigLiveLayout.addView(docView, layoutHelper.getVideoLayoutParams(windowManager,livePlayer,this));
            portraitDragGroup.addView(textureView);
        }
        // Restores the portrait chrome, the tabs and the customer-service button, and hides the
        // full-screen containers.
        fullScreenContainer.setVisibility(View.GONE);
        fullScreenRootLayout.setVisibility(View.GONE);
        bigLiveLayout.setVisibility(View.VISIBLE);
        portraitOptionLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        portraitDragGroup.setVisibility(View.VISIBLE);
        fullScreenDragLayout.setVisibility(View.GONE);
        customerIv.setVisibility(View.VISIBLE);
    }


    /**
     * Swaps video and document between the large slot and the drag window in the current
     * orientation, then flips isExchange.
     */
    private void exchangeVideo() {
        // Without all four containers there is nowhere to move the views, so the swap is skipped.
        if (bigLiveLayout == null || fullScreenContainer == null || portraitDragGroup== null ||fullScreenDragLayout == null) {
            return;
        }
        if (isExchange) {
            // With the video large and the document small, textureParams takes the small slot's
            // params and docParams the large slot's, so each view takes on the other's place.
            textureParams = docView.getLayoutParams();
            docParams = textureView.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitDragGroup.removeView(docView);
                bigLiveLayout.removeView(textureView);
                bigLiveLayout.addView(docView,docParams);
                portraitDragGroup.addView(textureView,textureParams);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullScreenDragLayout.removeView(docView);
                fullScreenContainer.removeView(textureView);
                fullScreenContainer.addView(docView,docParams);
                fullScreenDragLayout.addView(textureView,textureParams);
            }
            isExchange = false;
        } else {
            // The document is large and the video small here, so docParams takes the small slot's
            // params for the document, while the video gets fresh params from layoutHelper for the
            // large slot.
            textureParams = docView.getLayoutParams();
            docParams = textureView.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitDragGroup.removeView(textureView);
                bigLiveLayout.removeView(docView);
                bigLiveLayout.addView(textureView,layoutHelper.getVideoLayoutParams(windowManager, livePlayer, this));
                portraitDragGroup.addView(docView,docParams);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullScreenDragLayout.removeView(textureView);
                fullScreenContainer.removeView(docView);
                fullScreenContainer.addView(textureView,layoutHelper.getVideoLayoutParams(windowManager, livePlayer, this));
                fullScreenDragLayout.addView(docView,docParams);
            }
            isExchange = true;
        }
    }


    /**
     * Drains publicMessages once a second through a window [startNum, endNum) that is 30 wide.
     * With 45 messages, the first tick copies indices 0 to 29 and moves the window to [30, 60);
     * the next copies 30 to 44 and moves it to [45, 75).
     */
    private Handler messageHandler = new Handler() {
        private int startNum = 0;
        private int endNum = 30;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With an empty list nothing is sent, but the tick is still rescheduled below.
            if (publicMessages.size() != 0) {
                int k = 0;
                for (int i = 0; i < publicMessages.size(); i++) {
                    if (i >= startNum && i < endNum) {
                        pendingMessages.add(publicMessages.get(i));
                        k++;
                    }
                }
                startNum = startNum+k;
                endNum = endNum+k;
                // Batches are forwarded only when there is something new, and are cleared whether
                // or not a chat layout exists.
                if(pendingMessages.size()>0){
                    // chatLayout is only created when chatType is "isChat". Without a chat tab the
                    // messages are dropped.
                    if (chatLayout != null) {
                        chatLayout.notifyNewMsgChatList(pendingMessages);
                    }
                    pendingMessages.clear();
                }
            }
            // Reschedules itself on every tick; the loop stops only when onDestroy removes this
            // handler's messages.
            messageHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Line choices shown in the line popup; a LiveLine's index matches the source index passed to
     * changePlaySource.
     */
    ArrayList<LiveLine> lines = new ArrayList<>();

    /**
     * Rebuilds the list from lineCount, clearing it first so a repeated init does not duplicate
     * entries. With lineCount 3, three lines are numbered 1 to 3 and only the first is selected.
     */
    private void buildLines() {

        if(lines!=null){
            lines.clear();
        }
        for (int i = 0; i < lineCount; i++) {
            LiveLine line = new LiveLine();
            line.setName("线路" + (i + 1));
            if (i == 0) {
                line.setSelected(true);
            } else {
                line.setSelected(false);
            }
            lines.add(line);
        }
    }


    /**
     * 直播监听器
     */
    private DWLiveListener liveListener = new DWLiveListener() {
        @Override
        public void onKickOut() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.show(NewLivePlayActivity.this, "您已被踢出直播间");
                    finish();
                }
            });
        }

        @Override
        public void onException(final DWLiveException e) {
        }

        @Override
        public void onLiveStatus(final DWLive.PlayStatus playStatus) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (playStatus) {
                        case PREPARING:
                            progressBar.setVisibility(View.GONE);
                            layoutHelper.showOptionLayout(portraitOptionLayout,fullScreenRootLayout,orientation);
                            noStartLayout.setVisibility(View.VISIBLE);
                            setPrepareText("直播尚未开始", "直播开始时间 "+startTime, false);
                            break;
                        case PLAYING:
                            portraitDragGroup.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.VISIBLE);
                            layoutHelper.hideOptionLayout(portraitOptionLayout,fullScreenRootLayout,orientation);
                            noStartLayout.setVisibility(View.GONE);
                            if(docView != null) {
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
        public void onLivePlayedTime(int livePlayTime) {

        }

        @Override
        public void onLivePlayedTimeException(Exception e) {

        }

        @Override
        public void onNotification(String notification) {
        }

        @Override
        public void isPlayedBack(boolean isPlayBack) {
        }

        @Override
        public void onInitFinished(final int lineNumber, List<QualityInfo> qualities) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lineCount = lineNumber;
                    buildLines();
                }
            });
        }

        @Override
        public void onPublicChatMessage(final ChatMessage chatMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (chatMessage != null) {
                        publicMessages.add(chatMessage);
                    }
                }
            });
        }

        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {

        }

        @Override
        public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

        }

        @Override
        public void onPublishQuestion(String s) {

        }

        @Override
        public void onHistoryChatMessage(final ArrayList<ChatMessage> chatMessages) {
            if (historyLoaded || chatMessages == null || chatMessages.size() == 0) {
                return;
            }
            historyLoaded = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (chatLayout != null) {
                        chatLayout.notifyChatList(chatMessages);
                    }
                }
            });
        }

        @Override
        public void onBanStream(String s) {

        }

        @Override
        public void onUnbanStream() {

        }

        @Override
        public void onCustomMessage(String s) {

        }

        @Override
        public void onPrivateQuestionChatMessage(ChatMessage chatMessage) {

        }

        @Override
        public void onPrivateAnswerChatMessage(ChatMessage chatMessage) {

        }

        @Override
        public void onStatisticsParams(Map<String, String> map) {

        }

        @Override
        public void onBroadcastMsg(final String chatJson) {

        }

        @Override
        public void onAnnouncement(boolean b, String s) {

        }

        @Override
        public void onExeternalQuestionnairePublish(String title, String shareUrl) {

        }

        @Override
        public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

        }

        @Override
        public void onAnswer(Answer answer) {

        }

        @Override
        public void onQuestion(Question question) {

        }

        @Override
        public void onQuestionnaireStop(String s) {

        }

        @Override
        public void onSilenceUserChatMessage(final ChatMessage message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    barrageLayout.addNewInfo(message.getMessage());
                }
            });
        }

        @Override
        public void onLotteryResult(boolean isWinner, String lotteryCode, String lotteryId, String winnerName) {

        }

        @Override
        public void onVoteStart(int voteCount, int voteType) {

        }

        @Override
        public void onVoteStop() {

        }

        @Override
        public void onVoteResult(JSONObject jsonObject) {

        }

        @Override
        public void onRollCall(int timeOut) {

        }

        @Override
        public void onInformation(String info) {

        }

        @Override
        public void onStartLottery(String s) {

        }

        @Override
        public void onStopLottery(String s) {

        }

        @Override
        public void onStreamEnd(final boolean isEnd) {
            isViewStart = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(docView!=null){
                       docView.clearDrawInfo();
                       docView.setVisibility(View.GONE);
                    }
                    livePlayer.pause();
                    livePlayer.stop();
                    livePlayer.reset();
                    progressBar.setVisibility(View.GONE);
                    layoutHelper.showOptionLayout(portraitOptionLayout,fullScreenRootLayout,orientation);
                    noStartLayout.setVisibility(View.VISIBLE);
                    portraitDragGroup.setVisibility(View.GONE);
                    setPrepareText("直播已结束！","" , true);
                }
            });
        }
    };


    @Override
    protected void findViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        titleBar.hideView();
        rootLayout = (RelativeLayout) findViewById(R.id.activity_new_live_play);
        portraitDragGroup = (DragViewGroup) findViewById(R.id.portrait_rootView);
        fullScreenDragLayout = (DragLayout) findViewById(R.id.fullScreen_rootView);
        fullScreenContainer = (LinearLayout) findViewById(R.id.new_live_big_full_scereen);
        backIv = (ImageView) findViewById(R.id.new_live_back_iv);
        bigLiveLayout = (LinearLayout) findViewById(R.id.big_live_layout);
        tabLayout = (TabLayout) findViewById(R.id.newLive_tablayout);
        viewPager = (ViewPager) findViewById(R.id.newLive_viewPager);
        barrageLayout = (BarrageLayout) findViewById(R.id.new_live_BarrageLayout);
        noStartLayout = (LinearLayout) findViewById(R.id.new_live_no_start_layout);
        prepareTv = (TextView) findViewById(R.id.new_live_tv_portrait_prepare);
        prepareTimeTv = (TextView) findViewById(R.id.new_live_tv_portrait_prepare_time);
        progressBar = (ProgressBar) findViewById(R.id.new_live_portrait_progressBar);

        portraitOptionLayout = (LinearLayout) findViewById(R.id.portrait_option_layout);
        portraitCutTv = (TextView) findViewById(R.id.portrait_tv_portrait_cut);
        portraitVideoCutTv = (TextView) findViewById(R.id.portrait_tv_video_cut);

        fullScreenRootLayout = (LinearLayout) findViewById(R.id.new_live_big_full_screen_rootView);
        fullCutTv = (TextView) findViewById(R.id.full_tv_portrait_cut);
        fullVideoCutTv = (TextView) findViewById(R.id.full_tv_video_cut);
        customerIv = (ImageView) findViewById(R.id.new_live_customer_iv);

        portraitCircuitCutTv = (TextView) findViewById(R.id.portrait_tv_circuit_cut);
        fullCircuitCutTv = (TextView) findViewById(R.id.full_tv_circuit_cut);

        initDocView(inflater);
        initPlayer(inflater);
        initPages();

        dismissPortraitmPanel();
        messageHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void init() {
        startTime = getIntent().getStringExtra("startTime");
        chatType =  getIntent().getStringExtra("chatType");
    }

    @Override
    protected void updateUI() {

    }
    /**
     * Lets a rotation move the views only once per button press: the cut buttons reset it to false
     * before rotating. Any later rotation while it is true only restarts that orientation's hide
     * timer.
     */
    private boolean isShow = false;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = Configuration.ORIENTATION_PORTRAIT;
                if (!isShow) {
                    changeToPortrait();
                    isShow = true;
                }
                dismissPortraitmPanel();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = Configuration.ORIENTATION_LANDSCAPE;
                if (!isShow) {
                    changeToLandscape();
                    isShow = true;
                }
                dismissFullPanel();
                break;
            case Configuration.ORIENTATION_UNDEFINED:
                //未定义
                break;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_live_play);
        historyLoaded = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutHelper = new ConfirmDialogUtil<>();

    }

    @Override
    protected void onDestroy() {
        try {
            if(livePlayer != null){
                livePlayer.pause();
                livePlayer.stop();
                livePlayer.release();
            }
            dwLive.onDestroy();
            super.onDestroy();
            messageHandler.removeCallbacksAndMessages(null);
            disHandler.removeCallbacksAndMessages(null);

        }catch (Exception e){

        }


    }

    @Override
    protected void setListeners() {



        // The line buttons in both orientations open the same popup.
        fullCircuitCutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                showLinePopup();
            }
        });

        portraitCircuitCutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                showLinePopup();
            }
        });


        // Opens the customer chat page.
        customerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
               ChatWebActivity.start(NewLivePlayActivity.this);
            }
        });


        // A click on the large portrait slot toggles the bar: showing it restarts the 5000 ms
        // hide, and hiding it cancels any pending hide.
        bigLiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                if (isPortraitLayoutHide) {
                    portraitOptionLayout.setVisibility(View.VISIBLE);
                    isPortraitLayoutHide = false;
                    dismissPortraitmPanel();
                } else {
                    portraitOptionLayout.setVisibility(View.GONE);
                    isPortraitLayoutHide = true;
                    disHandler.removeCallbacksAndMessages(null);
                }

            }
        });

        // Same toggle for the full-screen bar on the landscape large slot.
        fullScreenContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                if (isFullLayoutHide) {
                    fullScreenRootLayout.setVisibility(View.VISIBLE);
                    isFullLayoutHide = false;
                    dismissFullPanel();
                } else {
                    fullScreenRootLayout.setVisibility(View.GONE);
                    isFullLayoutHide = true;
                    disHandler.removeCallbacksAndMessages(null);
                }
            }
        });



        // The swap is allowed only while the spinner is gone, so not between PLAYING and
        // onPrepared.
        portraitVideoCutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                if(progressBar!=null&&progressBar.getVisibility() == View.GONE) {
                    exchangeVideo();
                }
            }
        });

        fullVideoCutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                if(progressBar!=null&& progressBar.getVisibility() == View.GONE) {
                    exchangeVideo();
                }
            }
        });

        // Asks for confirmation before leaving the live.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                ConfirmDialogUtil.showExitDialog(NewLivePlayActivity.this,"确定离开直播？");
            }
        });
        // isShow is reset so that the configuration change from this request runs
        // changeToLandscape.
        portraitCutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                isShow = false;
                setLandscape();
            }
        });

        // Same as the portrait button, but it requests portrait and so triggers changeToPortrait.
        fullCutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                isShow = false;
                setPortrait();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键弹出离开直播确认
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfirmDialogUtil.showExitDialog(NewLivePlayActivity.this,"确定离开直播？");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitDragGroup.getBackground().setAlpha(255);
        }else if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            portraitDragGroup.getBackground().setAlpha(0);
        }
        textureView.setAlpha(1);
        videoPrepared = true;
        livePlayer.start();
        // A surface that became available before preparation is attached now; otherwise the
        // texture callback attaches it later.
        if (surface != null) {
            livePlayer.setSurface(surface);
        }
        noStartLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        layoutHelper.showOptionLayout(portraitOptionLayout,fullScreenRootLayout,orientation);
        // Both flags become true here; after that, onResume never hides the video again.
        isViewStart = true;
        isActivityResume = true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if(!isActivityResume && !isViewStart){
            textureView.setAlpha(0);
            portraitDragGroup.getBackground().setAlpha(0);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (livePlayer.isPlaying()) {
            livePlayer.setSurface(surface);
        } else {
            dwLive.start(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    /**
     * The Surface is released and the reference dropped. Returning true tells TextureView to
     * release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Shows the line list as a three-column grid in a popup centered over the window; the
     * PopupWindow is created only on the first call.
     */
    public void showLinePopup(){
        View popView = getLayoutInflater().inflate(R.layout.new_live_line_cut_popup_layout, null);
        RecyclerView recyclerView = (RecyclerView)popView.findViewById(R.id.new_live_line_cut_popup_recyclerView);
        ImageView closeIv  = (ImageView) popView.findViewById(R.id.iv_close_popup);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        final LineSelectAdapter adapter = new LineSelectAdapter();
        recyclerView.setAdapter(adapter);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                linePopup.dismiss();
            }
        });
        adapter.setOnItemClickListener(new NewLiveChatItemClickListener() {
            // Marks only the tapped line as selected, refreshes the adapter, switches the SDK to
            // that source index and closes the popup.
            @Override
            public void newLiveChatItemOnClickLisener(int position) {
                for(int i = 0;i<lines.size();i++){
                    lines.get(i).setSelected(false);
                }
                lines.get(position).setSelected(true);
                adapter.setLines(lines);
                dwLive.changePlaySource(position);
                linePopup.dismiss();
            }
        });
        adapter.setLines(lines);
        if(linePopup == null){
            linePopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        }
        // The popup's background is set both before and after it is shown, and it is made
        // touchable and closable by an outside touch.
        ColorDrawable dw = new ColorDrawable(-1);
        linePopup.setBackgroundDrawable(dw);
        View parent = getWindow().getDecorView();
        linePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        linePopup.setTouchable(true);
        linePopup.setOutsideTouchable(true);
        linePopup.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
    }


    /**
     * An ended live shows only the status text; otherwise the time line is made visible and filled
     * with timeText.
     */
    public void setPrepareText(String statusText, String timeText, boolean isEndLive) {
        if (prepareTv != null||prepareTimeTv != null) {
            if(isEndLive){
                prepareTv.setText(statusText);
                prepareTimeTv.setVisibility(View.GONE);
            }else {
                prepareTv.setText(statusText);
                prepareTimeTv.setVisibility(View.VISIBLE);
                prepareTimeTv.setText(timeText);
            }
        }
    }
}
