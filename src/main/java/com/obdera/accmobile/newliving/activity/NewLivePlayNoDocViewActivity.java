/*
 * Plays a live stream that has no document panel. The start time and chat type come from the
 * launching Intent. A DWLivePlayer is built on a TextureView and handed, together with
 * liveListener, to the shared DWLive instance; the stream starts once the texture's Surface
 * exists. SDK callbacks are moved onto the UI thread, where they toggle the waiting overlay,
 * rebuild the line list and feed chat, and public chat is batched to the chat page by a one-second
 * Handler loop. Rotation moves the TextureView between the portrait container and a full-screen
 * container, and delayed runnables hide the control bars after five seconds.
 */
package com.obdera.accmobile.newliving.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.obdera.accmobile.newliving.adapter.IntroTabAdapter;
import com.obdera.accmobile.newliving.adapter.LineSelectAdapter;
import com.obdera.accmobile.newliving.entity.LiveLine;
import com.obdera.accmobile.newliving.listener.NewLiveChatItemClickListener;
import com.obdera.accmobile.newliving.util.ConfirmDialogUtil;
import com.obdera.accmobile.newliving.view.BarrageLayout;
import com.obdera.accmobile.newliving.view.NewLiveChatLayout;
import com.obdera.accmobile.newliving.view.NewLiveIntroduceLayout;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播无文档类型
 */
public class NewLivePlayNoDocViewActivity extends BaseModelFragmentActivity implements TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * Shared SDK instance; setDWLivePlayParams in initPlayer binds liveListener, the doc view and
     * the player to it, and onDestroy releases it.
     */
    private DWLive dwLive = DWLive.getInstance();
    /**
     * Created in initPlayer and never null after it; the surface callbacks, onPrepared and
     * onStreamEnd all dereference it without a check.
     */
    private DWLivePlayer player; // 定义播放器对象

    private TextureView textureView; //直播视窗
    private ViewGroup.LayoutParams textureLayoutParams; //直播视窗的布局参数
    /**
     * Size captured from the TextureView's layout params in initPlayer, before any rotation, so
     * exitFullScreen can put the portrait size back.
     */
    private int originalHeight, originalWidth; //直播视窗高度，宽度
    //返回按钮与客服按钮
    private ImageView backImageView, customerImageView;
    private RelativeLayout rootLayout;
    private BarrageLayout barrageLayout;
    private ProgressBar progressBar;
    private LinearLayout fullScreenRootLayout, fullScreenContainer;
    private TextView fullPortraitCutTv, prepareTitleTv, prepareTimeTv, fullVideoCutTv, portraitVideoCutTv, fullCircuitTv, portraitCircuitTv, portraitCutTv;
    private LinearLayout noStartLayout, bigLiveLayout;
    //tab切换
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private NewLiveChatLayout chatLayout;
    //ViewPager的页面
    private ArrayList<View> pageViews;
    private LinearLayout optionLayout; //竖屏操作区域
    //直播开始时间
    private String startTime;
    /**
     * Only the value "isChat" adds the chat page in initViewPager; any other value leaves
     * chatLayout null, and every chat path checks for that.
     */
    private String chatType;
    //线路数
    private int lineCount;
    //文档区域
    private DocView docView;

    //存放已加载的所有大家的聊天数据
    private ArrayList<ChatMessage> publicMessages = new ArrayList<>();
    //存放当前可显示的数据
    private ArrayList<ChatMessage> pendingMessages = new ArrayList<>();
    //播放器是否已经正常获取数据并开始准备播放
    private boolean isPrepared = false;
    //是否在直播中
    private boolean isStreaming;
    //当前屏幕方向
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    //tab名称
    private String[] tabTitles = {"介绍", "聊天"};
    //是否已经加载聊天历史消息
    private boolean historyLoaded;
    //聊天消息分批取出的起止游标，初始时start为0，limit为30
    private int messageStart = 0;
    /**
     * Exclusive upper index of the next batch taken from publicMessages. Start and limit always
     * move by the same amount, so the window stays 30 wide and each tick delivers at most 30
     * messages.
     */
    private int messageLimit = 30;
    //控制弹出隐藏的
    private boolean optionsHidden = false, fullScreenRootHidden = false;
    private boolean isBackgrounded = false;
    /**
     * Holds a Surface only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed and is
     * null otherwise, so onPrepared binds it only when one exists.
     */
    private Surface surface;
    //视频布局参数辅助类
    private ConfirmDialogUtil windowHelper;
    //管理窗口类
    private WindowManager windowManager;
    //线路列表
    ArrayList<LiveLine> lines = new ArrayList<>();
    //横竖屏布局是否已切换
    private boolean isLayoutSwitched;
    //线路选择弹窗
    private PopupWindow linePopup;

    /**
     * Receives the SDK's callbacks, which can arrive off the UI thread. Each one that touches
     * views or the message list posts its work with runOnUiThread. Callbacks with an empty body
     * ignore that event.
     */
    private DWLiveListener liveListener = new DWLiveListener() {
        //直播开始和暂停的回调
        @Override
        public void onLiveStatus(DWLive.PlayStatus playStatus) {
            // Copied into a final local so the anonymous Runnable below can capture it.
            final DWLive.PlayStatus status = playStatus;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (status) {
                        // The spinner stays visible until onPrepared hides it, once the player has
                        // data.
                        case PLAYING:
                            progressBar.setVisibility(View.VISIBLE);
                            noStartLayout.setVisibility(View.GONE);
                            if (null != docView) {
                                docView.setVisibility(View.VISIBLE);
                            }
                            break;
                        // Shows the not-started overlay with the start time from the Intent; if
                        // that extra was absent, string concatenation renders it as "null".
                        case PREPARING:
                            progressBar.setVisibility(View.GONE);
                            noStartLayout.setVisibility(View.VISIBLE);
                            setPrepareText("直播尚未开始", "直播开始时间 " + startTime, false);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        //获取到直播线路数
        @Override
        public void onInitFinished(final int lineCount, List<QualityInfo> qualities) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Qualified with the activity name because the parameter shadows the field;
                    // initLines reads the field.
                    NewLivePlayNoDocViewActivity.this.lineCount = lineCount;
                    initLines();
                }
            });
        }

        //直播结束的回调
        @Override
        public void onStreamEnd(boolean isEnd) {
            // Cleared straight away on the callback thread, before the posted UI work runs.
            isStreaming = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //清空白板数据
                    if (null != docView) {
                        docView.clearDrawInfo();
                        docView.setVisibility(View.GONE);
                    }
                    // The player is paused, stopped and reset before the ended overlay appears;
                    // passing true to setPrepareText hides the time row, since there is no start
                    // time to show.
                    player.pause();
                    player.stop();
                    player.reset();
                    progressBar.setVisibility(View.GONE);
                    noStartLayout.setVisibility(View.VISIBLE);
                    setPrepareText("直播已结束！", "", true);
                }
            });
        }

        //直播发生错误的回调
        @Override
        public void onException(final DWLiveException e) {

        }

        /***聊天的回调函数***/
        @Override
        public void onHistoryChatMessage(final ArrayList<ChatMessage> chats) {
            // 只处理首次获取到的聊天历史
            if (historyLoaded) {
                // Only the first non-empty history batch is shown. An empty or null batch returns
                // before the flag is set, so a later batch that has data is still accepted.
                return;
            }
            if (chats == null || chats.size() == 0) {
                return;
            }
            // Set on the callback thread before posting, so a second batch that arrives before the
            // runnable runs is already dropped.
            historyLoaded = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // chatLayout is null when chatType is not "isChat"; the history is then
                    // discarded, but the flag above is already set.
                    if (null == chatLayout) {
                        return;
                    }
                    chatLayout.notifyChatList(chats);
                }
            });
        }

        @Override
        public void onPublicChatMessage(final ChatMessage chatMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Appended on the UI thread, the same thread messageHandler runs on, so the
                    // list is read and written without locking.
                    publicMessages.add(chatMessage);
                }
            });
        }

        @Override
        public void onCustomMessage(String customMsg) {

        }

        @Override
        public void onSilenceUserChatMessage(final ChatMessage chatMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onPrivateQuestionChatMessage(ChatMessage chatMessage) {

        }

        @Override
        public void onPrivateAnswerChatMessage(ChatMessage chatMessage) {

        }

        /***问答的回调函数***/
        @Override
        public void onQuestion(Question question) {

        }

        @Override
        public void onAnswer(Answer answer) {

        }

        @Override
        public void onLivePlayedTime(int totalPlayTime) {

        }

        @Override
        public void onLivePlayedTimeException(Exception e) {

        }

        @Override
        public void onUnbanStream() {

        }

        @Override
        public void onBanStream(String str) {

        }

        @Override
        public void onKickOut() {
            //被踢出直播间
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the notice and then closes the activity.
                    ToastHelper.show(NewLivePlayNoDocViewActivity.this, "您已被踢出直播间");
                    finish();
                }
            });
        }

        @Override
        public void onAnnouncement(boolean isDel, String str) {

        }

        @Override
        public void onBroadcastMsg(String broadcastMsg) {

        }

        @Override
        public void onNotification(String str) {

        }

        @Override
        public void onUserCountMessage(int cnt) {

        }

        @Override
        public void onStartLottery(String lotteryId) {

        }

        @Override
        public void onStopLottery(String lotteryId) {


        }

        @Override
        public void onLotteryResult(boolean winFlag, String lotteryId, String userId, String userInfo) {

        }

        @Override
        public void onRollCall(int time) {

        }

        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {

        }

        @Override
        public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

        }

        @Override
        public void onQuestionnairePublish(QuestionnaireInfo info) {

        }

        @Override
        public void onQuestionnaireStop(String questionnaireId) {

        }

        @Override
        public void onExeternalQuestionnairePublish(String questionnaireId, String url) {

        }

        @Override
        public void onPublishQuestion(String result) {

        }

        @Override
        public void onVoteStart(int voteId, int voteCount) {

        }

        @Override
        public void onVoteStop() {

        }

        @Override
        public void onVoteResult(JSONObject voteResult) {

        }

        @Override
        public void onInformation(String message) {

        }

        @Override
        public void isPlayedBack(boolean isPlayedBack) {

        }

        @Override
        public void onStatisticsParams(Map<String, String> params) {
            // DW直播后台统计参数
        }
    };

    /**
     * 每秒把新收到的公聊消息分批推送到聊天列表
     */
    private Handler messageHandler = new Handler() {
        // Runs on the thread that created the activity and copies publicMessages[messageStart,
        // messageLimit) into pendingMessages. Example: with 45 messages, start 0 and limit 30,
        // indices 0–29 are taken, pendingSize is 30, and start and limit become 30 and 60. On the
        // next tick indices 30–44 are taken, pendingSize is 15, and they become 45 and 75. With no
        // new messages pendingSize is 0 and nothing moves.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (publicMessages.size() != 0) {
                //本次取出的消息数
                int pendingSize = 0;
                // Scans the whole list on each tick, because publicMessages is never trimmed; only
                // indices inside the window are copied.
                for (int i = 0; i < publicMessages.size(); i++) {
                    if (i >= messageStart && i < messageLimit) {
                        pendingMessages.add(publicMessages.get(i));
                        ++pendingSize;
                    }
                }
                //更新start和limit的值
                messageStart = messageStart + pendingSize;
                messageLimit = messageLimit + pendingSize;
                if (pendingMessages.size() > 0) {
                    if (null != chatLayout) {
                        chatLayout.notifyNewMsgChatList(pendingMessages);
                    }
                    // Cleared after delivery so the next tick starts from an empty batch.
                    pendingMessages.clear();
                }
            }
            //每隔1秒循环一次
            messageHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * 启动直播界面
     *
     * @param context   Context
     * @param startTime String  直播开始时间
     * @param chatType  String  聊天类型
     */
    public static void start(Context context, String startTime, String chatType) {
        // The extra keys must match those read in init().
        Intent intent = new Intent(context, NewLivePlayNoDocViewActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("chatType", chatType);
        context.startActivity(intent);
    }

    /*初始化文档区*/
    private void initDocView(LayoutInflater layoutInflater) {
        // Inflated without a parent and not added to any layout here; it has to exist before
        // initPlayer passes it to setDWLivePlayParams.
        docView = (DocView) layoutInflater.inflate(R.layout.new_live_drag_doc_view, null);
    }

    /**
     * Shared by both auto-hide runnables, so removeCallbacksAndMessages(null) in either click
     * toggle cancels the pending portrait hide and the pending full-screen hide together.
     */
    private Handler delayHandler = new Handler() {
    };

    /*全屏时控件隐藏用5000毫秒*/
    private void hideFullScreenRootDelayed() {
        // Pending hides are not cancelled before this one is posted. Each call adds a new
        // five-second runnable, and an older one can fire sooner after the latest show.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fullScreenRootLayout.setVisibility(View.GONE);
                fullScreenRootHidden = true;
            }
        }, 5000);
    }

    /*竖屏时控件隐藏用5000毫秒*/
    private void hideOptionsDelayed() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                optionLayout.setVisibility(View.GONE);
                optionsHidden = true;
            }
        }, 5000);
    }

    /*添加tablayout*/
    private void initViewPager() {
        // The introduction page always comes first and the chat page is added second, only for
        // "isChat". chatType must already have been set by init(): calling equals on a null value
        // throws.
        pageViews = new ArrayList<>();
        //添加介绍页
        NewLiveIntroduceLayout introduceLayout = new NewLiveIntroduceLayout(this);
        introduceLayout.setLiveIntroduce();
        pageViews.add(introduceLayout);
        //添加聊天页
        if (chatType.equals("isChat")) {
            chatLayout = new NewLiveChatLayout(this);
            pageViews.add(chatLayout);
        }
        IntroTabAdapter adapter = new IntroTabAdapter(pageViews, tabTitles); // 初始化适配器
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /*竖屏变成横屏 转换*/
    private void switchToLandscape() {
        // Only requests the orientation; the views are moved in onConfigurationChanged through
        // enterFullScreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /*竖屏变成横屏  控件变化*/
    private void enterFullScreen() {
        // The view is removed first because a View can have only one parent; adding it while still
        // attached would throw IllegalStateException.
        bigLiveLayout.removeView(textureView);
        // The full-screen size comes from windowHelper, based on the window and the player.
        fullScreenContainer.addView(textureView, windowHelper.getVideoLayoutParams(windowManager, player, this));
        fullScreenContainer.setVisibility(View.VISIBLE);
        fullScreenRootLayout.setVisibility(View.VISIBLE);
        bigLiveLayout.setVisibility(View.GONE);
        optionLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        customerImageView.setVisibility(View.GONE);
    }

    /*横屏变成竖屏 转换*/
    private void switchToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /*横屏变成竖屏 控件变化*/
    private void exitFullScreen() {
        // Writes the portrait size captured in initPlayer back into the TextureView's params
        // before it moves back to the portrait container.
        this.textureLayoutParams.height = originalHeight;
        this.textureLayoutParams.width = originalWidth;
        fullScreenContainer.removeView(textureView);
        bigLiveLayout.addView(this.textureView, windowHelper.getVideoLayoutParams(windowManager, player, this));
        fullScreenContainer.setVisibility(View.GONE);
        fullScreenRootLayout.setVisibility(View.GONE);
        bigLiveLayout.setVisibility(View.VISIBLE);
        optionLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        customerImageView.setVisibility(View.VISIBLE);
    }

    /**
     * The surface listener is registered before the player exists. Its callback is delivered later
     * on the UI thread, after this method has finished, so player is set by the time
     * onSurfaceTextureAvailable uses it.
     */
    private void initPlayer() {
        // 设置渲染视频的View,主要用于SurfaceView/TextureView
        textureView = findViewById(R.id.textureview_live_play_no_docView);
        //记录视窗原始宽高
        textureLayoutParams = this.textureView.getLayoutParams();
        this.originalHeight = this.textureLayoutParams.height;
        this.originalWidth = this.textureLayoutParams.width;
        textureView.setSurfaceTextureListener(this);

        player = new DWLivePlayer(this);
        // 监听视频是否已准备完成

        player.setOnPreparedListener(this);
        // 监听视频播放区域大小是否发生改变
        player.setOnVideoSizeChangedListener(this);
        // Binds the listener, this activity, the doc view and the player to the SDK; both docView
        // and player must be created before this call.
        dwLive.setDWLivePlayParams(this.liveListener, this, docView, player);
    }

    /*初始化线路数*/
    private void initLines() {
        if (null != this.lines) {
            this.lines.clear();
        }
        // Rebuilds one entry per line with names numbered from 1, and selects only index 0. For
        // example, lineCount 3 gives three entries with the first one selected; lineCount 0 leaves
        // the list empty.
        for (int i = 0; i < lineCount; ++i) {
            LiveLine line = new LiveLine();
            line.setName("线路" + (i + 1));
            if (i == 0) {
                line.setSelected(true);
            } else {
                line.setSelected(false);
            }
            this.lines.add(line);
        }
    }

    /*线路选择弹窗*/
    public void showLineCutPopup() {
        // Inflates a new content view and adapter on each call and lays the lines out in a
        // three-column grid.
        View rootView = this.getLayoutInflater().inflate(R.layout.new_live_line_cut_popup_layout, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.new_live_line_cut_popup_recyclerView);
        ImageView imageView = rootView.findViewById(R.id.iv_close_popup);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        LineSelectAdapter adapter = new LineSelectAdapter();
        recyclerView.setAdapter(adapter);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                linePopup.dismiss();
            }
        });

        adapter.setOnItemClickListener(new NewLiveChatItemClickListener() {
            @Override
            public void newLiveChatItemOnClickLisener(int position) {
                //先全部变成false
                for (int i = 0; i < lines.size(); ++i) {
                    lines.get(i).setSelected(false);
                }
                //单选某一项
                lines.get(position).setSelected(true);
                //更新数据
                adapter.setData(lines);
                //切换不同线路的视频源
                dwLive.changePlaySource(position);
                linePopup.dismiss();
            }
        });

        adapter.setData(lines);
        // Created only once and reused after that; focusable true lets it take touch input while
        // shown.
        if (null == linePopup) {
            this.linePopup = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        this.linePopup.setBackgroundDrawable(colorDrawable);
        //显示PopupWindow
        View rootview = getWindow().getDecorView();
        this.linePopup.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        this.linePopup.setTouchable(true);
        this.linePopup.setOutsideTouchable(true);
        this.linePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    /*设置标题*/
    public void setPrepareText(String tvStatus, String tvTime, boolean timeable) {
        // With timeable true only the status title is set and the time row is hidden; with false
        // the time row is shown with tvTime.
        if (prepareTitleTv != null || prepareTimeTv != null) {
            if (timeable) {
                prepareTitleTv.setText(tvStatus);
                prepareTimeTv.setVisibility(View.GONE);
            } else {
                prepareTitleTv.setText(tvStatus);
                prepareTimeTv.setVisibility(View.VISIBLE);
                prepareTimeTv.setText(tvTime);
            }
        }
    }

    @Override
    protected void findViews() {
        // The doc view must be inflated before initPlayer, and the player must exist before the
        // first surface callback. The portrait bar's five-second hide and the one-second chat loop
        // both start at the end of this method.
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        titleBar.hideView();
        rootLayout = findViewById(R.id.activity_new_live_play_no_docView);
        /*全屏方案*/
        fullScreenContainer = findViewById(R.id.new_live_big_fulkl_scereen_no_docView);
        backImageView = findViewById(R.id.new_live_back_iv_no_docView);
        bigLiveLayout = findViewById(R.id.big_live_layout_no_docView);
        tabLayout = findViewById(R.id.newLive_tablayout_no_docView);
        viewPager = findViewById(R.id.newLive_viewPager_no_docView);
        barrageLayout = findViewById(R.id.new_live_BarrageLayout_no_docView);
        noStartLayout = findViewById(R.id.new_live_no_doc_no_start_layout);
        prepareTitleTv = findViewById(R.id.new_live_tv_portrait_prepare);
        prepareTimeTv = findViewById(R.id.new_live_tv_portrait_prepare_time);
        this.progressBar = findViewById(R.id.new_live_portrait_progressBar_no_docView);
        /*俩个竖屏要隐藏的控件*/
        this.portraitCutTv = findViewById(R.id.portrait_tv_portrait_cut);
        this.portraitVideoCutTv = findViewById(R.id.portrait_tv_video_cut);
        // The video-switch buttons are hidden in both portrait and full-screen layouts.
        this.portraitVideoCutTv.setVisibility(View.GONE);
        this.optionLayout = findViewById(R.id.portrait_option_layout);
        /*两个横屏要隐藏的控件*/
        this.fullScreenRootLayout = findViewById(R.id.new_live_big_full_screen_rootView);
        this.fullPortraitCutTv = findViewById(R.id.full_tv_portrait_cut);
        this.fullVideoCutTv = findViewById(R.id.full_tv_video_cut);
        this.portraitCircuitTv = findViewById(R.id.portrait_tv_circuit_cut);
        this.fullCircuitTv = findViewById(R.id.full_tv_circuit_cut);
        this.fullVideoCutTv.setVisibility(View.GONE);
        this.customerImageView = findViewById(R.id.new_live_customer_iv_no_docView);
        /*初始化文档区域(包括白板页面)*/
        this.initDocView(layoutInflater);
        /*初始化直播播放器*/
        this.initPlayer();
        /*初始化tab的viewPager*/
        this.initViewPager();
        //隐藏控件
        hideOptionsDelayed();
        /*开始定时推送聊天消息*/
        messageHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void init() {
        // Reads the two extras put by start(); either can be null if the activity is launched
        // another way.
        startTime = getIntent().getStringExtra("startTime");
        chatType = getIntent().getStringExtra("chatType");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_live_play_no_doc_view);
        // Reset on each content setup so the first non-empty history batch is shown;
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible.
        this.historyLoaded = false;
        // 防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // windowHelper and windowManager are used together to compute the TextureView's layout
        // params on each rotation.
        this.windowHelper = new ConfirmDialogUtil();
    }

    @Override
    protected void setListeners() {
        this.fullCircuitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                showLineCutPopup();
            }
        });
        this.portraitCircuitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                showLineCutPopup();
            }
        });
        customerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                ChatWebActivity.start(NewLivePlayNoDocViewActivity.this);
            }
        });
        // Tapping the video toggles the portrait bar. Showing it schedules a new five-second hide;
        // hiding it cancels every pending runnable on delayHandler.
        this.bigLiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (optionsHidden) {
                    optionLayout.setVisibility(View.VISIBLE);
                    optionsHidden = false;
                    hideOptionsDelayed();
                } else {
                    optionLayout.setVisibility(View.GONE);
                    optionsHidden = true;
                    delayHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        // Same toggle for the full-screen controls; this also cancels every pending runnable on
        // delayHandler.
        this.fullScreenContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (fullScreenRootHidden) {
                    fullScreenRootLayout.setVisibility(View.VISIBLE);
                    fullScreenRootHidden = false;
                    hideFullScreenRootDelayed();
                } else {
                    fullScreenRootLayout.setVisibility(View.GONE);
                    fullScreenRootHidden = true;
                    delayHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                ConfirmDialogUtil.showConfirmDialog(NewLivePlayNoDocViewActivity.this, "确定离开直播？");
            }
        });
        portraitCutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Clearing the flag lets the next configuration change move the TextureView;
                // onConfigurationChanged sets it again after the move.
                isLayoutSwitched = false;
                switchToLandscape();

            }
        });
        this.fullPortraitCutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                isLayoutSwitched = false;
                switchToPortrait();

            }
        });
    }

    @Override
    protected void updateUI() {

    }

    /*屏幕切换的回调*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: tapping portraitCutTv clears isLayoutSwitched, and the landscape change then
        // runs enterFullScreen and sets the flag. A later orientation change that no button
        // started finds the flag set and does not move the TextureView, but it still records the
        // orientation and schedules the auto-hide.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = Configuration.ORIENTATION_LANDSCAPE;
                if (!isLayoutSwitched) {
                    enterFullScreen();
                    isLayoutSwitched = true;
                }
                hideFullScreenRootDelayed();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = Configuration.ORIENTATION_PORTRAIT;
                if (!isLayoutSwitched) {
                    exitFullScreen();
                    isLayoutSwitched = true;
                }
                hideOptionsDelayed();
            default:
                break;
        }
    }

    /*退出页面停止服务器*/
    @Override
    protected void onDestroy() {
        // Stops the player only if it exists, releases the SDK, and removes both handlers'
        // messages, which ends the chat loop and any pending hides. Any exception thrown during
        // this teardown is swallowed.
        super.onDestroy();
        try {
            if (player != null) {
                if (player.isPlaying())
                    player.pause();
                player.stop();
                player.release();
            }
            dwLive.onDestroy();
            messageHandler.removeCallbacksAndMessages(null);
            delayHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and asks for confirmation instead of finishing; other keys keep the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfirmDialogUtil.showConfirmDialog(this, "确定离开直播？");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 通过onPrepared播放
     * <p>
     * onPrepared是一个IMediaPlayer.OnPreparedListener（监听视频是否已准备完成）
     * 在此我们使IMediaPlayer调用start()。
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The player starts first, and the surface is bound only if one currently exists.
        // isStreaming becomes true only here, once data has been prepared.
        isPrepared = true;
        player.start();
        if (null != surface) {
            player.setSurface(surface);
        }
        noStartLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        this.isStreaming = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isBackgrounded = false;
    }

    /**
     * Size changes are received but ignored; the TextureView keeps whatever params the last
     * rotation gave it.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {

    }

    /**
     * surfaceCreated意味着显示窗口已创建。
     * texture：纹理更新的SurfaceTexture，调用播放器的setSurface()设置Surface。
     * width:surface的宽
     * height:surface的高
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // If the player is already playing, only the new surface is bound. Otherwise DWLive.start
        // opens the stream on it, which leads to onPrepared.
        this.surface = new Surface(texture);
        if (player.isPlaying()) {
            player.setSurface(this.surface);
        } else {
            this.dwLive.start(this.surface);
        }
    }

    /**
     * surfaceDestroyed意味着显示窗口被销毁。
     * texture：纹理更新的SurfaceTexture
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (null != this.surface) {
            this.surface.release();
        }
        this.surface = null;
        // Returning true lets TextureView release the SurfaceTexture itself. The Surface is
        // released and its reference dropped, so onPrepared will skip binding until a new surface
        // arrives.
        return true;
    }

    /**
     * 显示格式或窗口大小更改。
     * texture：纹理更新的SurfaceTexture
     * width:新的宽度
     * height:新的高度
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, final int height) {

    }

    /**
     * Called for each new frame; nothing is done per frame.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
