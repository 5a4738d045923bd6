/*
 * Shows a user's home page. init reads the page type (1 or 2; launch forces 1 when the uid is the
 * session's own) and the uid from the intent, then requests the profile. initViews builds a
 * transparent title bar and a refreshable list whose header is a personal or an expert info view.
 * Dynamics are fetched in pages of 10, and offset and loadType decide whether a reply replaces or
 * extends the adapter's data. Scrolling fades the title bar to white and swaps its title and
 * icons. On expert pages the profile bean, follow state and pay amount travel through EventBus
 * back into this activity's own subscribers, which are registered in initContentView and
 * unregistered in onDestroy.
 */
package com.telnofen.questionlibray.mine.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.AttentionManager;
import com.obdera.framework.util.StatusBarUtil;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalDetailEntity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalPageDynamic;
import com.telnofen.questionlibray.mine.widget.ExpertInfoView;
import com.telnofen.questionlibray.mine.widget.PersonalInfoView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.faq.module.R;
import question.mine.adapter.PersonalDynamicAdapter;
import question.parser2.BrowseQuestionApi;
import app.util.ui.StatusBarUtils;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import android.view.WindowManager;

public class PersonalActivity extends BaseModelActivity {
    private static String TAG = "PersonalActivity";
    LoadingDialog presenter;
    TextView attentionText;
    /**
     * Assigned by the TAG_REFRESH_PERSONAL_INFO_ENTITY subscriber; updateAttentionCount does
     * nothing while it is null.
     */
    PersonalDetailEntity.UserInfoBean userInfo;
    LRecyclerView listView;
    LRecyclerViewAdapter headerAdapter;
    private TitleBarView titleBar;
    private ExpertInfoView expertInfoView;
    private PersonalInfoView personalInfoView;
    private FrameLayout titleLayout;
    private int type; // 查看页面的类型 1 个人 2 专家
    private View payLine;
    private TextView payMoneyText;
    /**
     * Title background alpha set by updateTitleAlpha and capped at 255; updateTitleBarStyle
     * switches the title once it is 50 or more.
     */
    private int scrollAlpha;
    /**
     * 220 dp plus the status bar height, computed in initContentView.
     */
    public int titleBarHeight;
    private String uid;
    PersonalDynamicAdapter dynamicAdapter;
    /**
     * Start index sent with the next dynamics request: reset to 0 on refresh and moved on by 10
     * after each full page.
     */
    int offset = 0;
    String eventTag = null;
    AttentionManager networkHelper;
    //加载方式 1:加载更多 2.下拉刷新
    int loadType = 2;
    /**
     * Passed to the adapter's constructor in init.
     */
    List<PersonalPageDynamic.DynamicListBean> dynamics = new ArrayList();

    /**
     * Each call restarts the loading view and hides the status view, so a retry from the error
     * state starts over; when offline it stops once the error state is shown.
     */
    final void loadPersonalInfo() {
        this.loadingView.showView();
        this.statusView.hideView();
        if (!showNetworkErrorIfOffline()) {
            PersonalInfoDataCallback infoCallback = new PersonalInfoDataCallback(this);
            BrowseQuestionApi.getPersonalInfo(this.uid, infoCallback);
        }
    }

    /**
     * Fetches one page of dynamics at the current offset. A refresh (loadType 2) restarts at
     * offset 0, while load-more keeps the offset that onDynamicListLoaded advanced. When offline
     * it only calls a(10) on the list and shows a toast, and sends no request.
     */
    final void loadDynamics() {
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            PersonalListDataCallback dynamicCallback = new PersonalListDataCallback(this);
            if (this.loadType == 2) {
                this.offset = 0;
            } else if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                ToastUtils.show(this.activity, "请连接网络", Toast.LENGTH_SHORT);
                this.listView.a(10);
                this.listView.setNoMore(false);
                return;
            }
            // The offset is sent as a decimal string, e.g. 20 becomes "20".
            BrowseQuestionApi.getPersonalDynamics(this.offset + "", this.uid, dynamicCallback);
            return;
        }
        this.listView.a(10);
        ToastUtils.show(this.activity, "网络异常", Toast.LENGTH_SHORT);
    }

    private void setupList() {
        // dynamicAdapter must already exist here, so init has to run before this; the wrapper is
        // the adapter that later receives the header views and the item click listener.
        this.headerAdapter = new LRecyclerViewAdapter(this.dynamicAdapter);
        this.listView = (LRecyclerView) findViewById(R.id.lrv_mine);
        this.listView.setLayoutManager(new DLLinearLayoutManager(this));
        this.listView.setRefreshProgressStyle(2);
        this.listView.a("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        int i = R.color.text_color_555555;
        this.listView.a(i, i, R.color.text_line_color);
        this.listView.setOnRefreshListener(new PersonalRefreshListener(this));
        this.listView.setOnLoadMoreListener(new PersonalLoadMoreListener(this));
    }

    /**
     * Returns true after switching to the network-error state with PersonalReloadClickListener as
     * the retry; when online it returns false and leaves the UI unchanged.
     */
    private boolean showNetworkErrorIfOffline() {
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            return false;
        }
        this.loadingView.hideView();
        this.statusView.setMessage("网络异常");
        showNetErrorState(true);
        return true;
    }

    private void setupScrollListener() {
        this.listView.setLScrollListener(new PersonalRecyclerListener(this));
    }

    private void setupTitleBar() {
        this.titleLayout = (FrameLayout) findViewById(R.id.fl_title);
        // From KitKat the status bar is translucent, so the title layout is padded down by the
        // status bar height to keep the bar below it; both branches start the bar fully
        // transparent so updateTitleAlpha can fade it in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.titleLayout.setPadding(0, StatusBarUtil.getHeight(this.activity), 0, 0);
            this.titleLayout.setBackgroundColor(Color.argb(0, 0, 0, 255));
            this.titleBar.setBackColor(Color.argb(0, 0, 0, 255));
        } else {
            this.titleLayout.setBackgroundColor(Color.argb(0, 0, 0, 255));
            this.titleBar.setBackColor(Color.argb(0, 0, 0, 255));
        }
        // titleBar is created in initContentView, which must run before this.
        this.titleLayout.addView(this.titleBar.get_view());
    }

    /**
     * Both attention events call updateAttentionCount with a +1 or -1 delta, and the int payload
     * picks which counter changes.
     */
    @Subscriber(tag = "TAG_ADD_ATTENTION")
    private void addAttention(int attentionType) {
        updateAttentionCount(1, attentionType);
    }

    @Subscriber(tag = "TAG_CANCEL_ATTENTION")
    private void cancelAttention(int attentionType) {
        updateAttentionCount(-1, attentionType);
    }

    /**
     * The string payload is ignored; every refresh reloads the profile from the network.
     */
    @Subscriber(tag = "TAG_REFRESH_PERSONAL_PAGE")
    private void refreshUI(String where) {
        loadPersonalInfo();
    }

    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    private void refreshUIForLogin(String where) {
        refreshUI(where);
    }

    /**
     * attentionText is looked up only on type 2 pages, so on type 1 pages this event changes
     * nothing; a state of 1 shows the followed label.
     */
    @Subscriber(tag = "TAG_REFRESH_PERSONAL_PAGE_ATTENTION_STATE")
    private void setAttentionAndPayMoney(int attentionState) {
        if (this.attentionText != null) {
            this.attentionText.setText(attentionState == 1 ? "已关注" : "关注");
        }
    }

    /**
     * payMoneyText and payLine are looked up only for type 2 pages, so the null check covers type
     * 1; the "-1" literal posted by bindUserInfo for non-professors takes the hiding branch.
     */
    @Subscriber(tag = "TAG_REFRESH_PERSONAL_PAGE_PAY_MONEY")
    private void setPayMoney(String Money) {
        if (this.payMoneyText != null) {
            if (Money != "-1") {
                this.payLine.setVisibility(View.VISIBLE);
                this.payMoneyText.setVisibility(View.VISIBLE);
                this.payMoneyText.setText("支付" + Money + "元向TA提问");
            } else {
                this.payLine.setVisibility(View.GONE);
                this.payMoneyText.setVisibility(View.GONE);
            }
        }
    }

    @Subscriber(tag = "TAG_REFRESH_PERSONAL_INFO_ENTITY")
    private void setUserInfoEntity(PersonalDetailEntity.UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
    }

    /**
     * A null activity counts as destroyed; before Jelly Bean MR1, where isDestroyed is
     * unavailable, a non-null activity is always reported as not destroyed.
     */
    final boolean isActivityDestroyed() {
        Activity activity = this.activity;
        if (activity == null) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscribers registered in initContentView so that events stop reaching a
        // finished page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        this.presenter = new LoadingDialog(this.activity);
        setupTitleBar();
        this.presenter = new LoadingDialog(this.activity);
        // type is read in init, so these type-2 views are found only if init has already run;
        // bindListeners uses them without a null check.
        if (this.type == 2) {
            findViewById(R.id.rl_info).setVisibility(View.VISIBLE);
            this.attentionText = (TextView) findViewById(R.id.tv_attention);
            this.payMoneyText = (TextView) findViewById(R.id.tv_money);
            this.payLine = findViewById(R.id.v_line);
        }
        setupList();
        setupScrollListener();
    }

    @Override
    protected void afterInit() {
    }

    @Override
    protected void init() {
        this.dynamicAdapter = new PersonalDynamicAdapter(this, this.dynamics);
        this.dynamicAdapter.setErrorListener(new PersonalErrorListener(this));
        // A missing type extra falls back to 2.
        this.type = getIntent().getIntExtra("type", 2);
        this.uid = getIntent().getStringExtra("uid");
        loadPersonalInfo();
    }

    @Override
    protected void initContentView() {
        this.titleBar = new TitleBarView(this);
        setContentView(R.layout.mine_activity_home);
        // Registers the @Subscriber methods of this class, including those that bindUserInfo posts
        // to on expert pages.
        EventBus.getDefault().register(this);
        this.titleBarHeight = UiUtil.dpToPx(220) + StatusBarUtil.getHeight(this.activity);
        this.titleBar.getLeft_button().setOnClickListener(new PersonalFinishClickListener(this));
        if (StatusBarUtils.supportsDarkStatusBar()) {
            StatusBarUtils.setDarkStatusBar(this.activity);
        }
    }

    @Override
    protected void bindListeners() {
        // attentionText and payMoneyText were found in initViews only for type 2, so attaching
        // their listeners uses the same check.
        if (this.type == 2) {
            this.attentionText.setOnClickListener(new PersonalAttentionClickListener(this));
            this.payMoneyText.setOnClickListener(new AskTeacherClickListener(this));
        }
        this.titleBar.getTitle_text().setText("");
        RelativeLayout.LayoutParams layoutParams;
        // Type 1 pages get a 17 dp edit button aligned to the parent's right edge (rule 11 is
        // RelativeLayout.ALIGN_PARENT_RIGHT).
        if (this.type == 1) {
            this.titleBar.getRight_button().setBackgroundResource(R.drawable.btn_edit);
            layoutParams = new RelativeLayout.LayoutParams(UiUtil.dpToPx(17), UiUtil.dpToPx(17));
            layoutParams.addRule(11);
            this.titleBar.getRight_button().setLayoutParams(layoutParams);
            this.titleBar.getRight_button().setOnClickListener(new PersonalEditClickListener(this));
        }
        this.headerAdapter.a(new PersonalDynamicItemClickListener(this));
    }

    /**
     * Alpha is half the scroll distance, capped at 255: dy 300 gives 150, and dy 600 gives 300,
     * which is clamped to 255. The fill is white, so the bar fades from transparent to opaque
     * white.
     */
    void updateTitleAlpha(int dy) {
        double d = (double) dy;
        this.scrollAlpha = (int) (d * 0.5d);
        int i = this.scrollAlpha;
        if (i >= 255) {
            this.scrollAlpha = 255;
        }
        this.titleLayout.setBackgroundColor(Color.argb(this.scrollAlpha, 255, 255, 255));
    }

    /**
     * The first data item is cast without a size check; code 1 means success, and any other code
     * or a null item shows adapter state 1.
     */
    void onDynamicResult(BuildResponse response) {
        PersonalPageDynamic pageDynamic = (PersonalPageDynamic) response.getData().get(0);
        if (pageDynamic != null && pageDynamic.getCode() == 1) {
            List<PersonalPageDynamic.DynamicListBean> showDatas = pageDynamic.getDynamicList();
            if (handleEmptyList(showDatas)) {
                return;
            }
            onDynamicListLoaded(showDatas);
        } else {
            this.dynamicAdapter.showState(1);
        }
    }

    /**
     * Returns true when the list is null or empty. A refresh clears the adapter and shows state 2,
     * while a load-more only marks the list as having no more pages and keeps the rows already
     * shown.
     */
    private boolean handleEmptyList(List<PersonalPageDynamic.DynamicListBean> showDatas) {
        if (showDatas != null && showDatas.size() > 0) {
            return false;
        }
        if (this.loadType == 2) {
            this.dynamicAdapter.clearData();
            this.dynamicAdapter.showState(2);
        } else {
            this.listView.setNoMore(true);
        }
        return true;
    }

    void reportButtonClick(String buttonName) {
        Map<String, String> params = ZhugeStatistics.buildPageParams("", "个人主页", "", "", "", "");
        params.put("按钮名称", buttonName);
        ZhugeStatistics.trackEventWithParams("APP-点击-功能导航按钮", params);
    }

    /**
     * Rejects an empty uid, or a type other than 1 or 2, with a debug log. A uid equal to
     * UserSession.uid opens as type 1, so launch(ctx, 2, ownUid) still shows type 1. Nothing
     * starts while offline; a toast is shown instead.
     */
    public static void launch(Context context, int type, String uid) {
        if (!StringUtils.isNotEmpty(uid)) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
        } else if (type == 1 || type == 2) {
            if (uid.equals(UserSession.uid)) {
                type = 1;
            }
            if (NetworkUtil.isNetworkAvailable(context)) {
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("uid", uid);
                context.startActivity(intent);
            } else {
                ToastUtils.showToast(context, "网络异常");
            }
        } else {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
        }
    }

    /**
     * Returns true when the caller should stop: a failed response shows state 1, and missing or
     * empty data shows state 2 on refresh only, leaving load-more silent.
     */
    private boolean handleEmptyResponse(BuildResponse response) {
        if (!response.getSuccess()) {
            this.dynamicAdapter.showState(1);
            return true;
        } else if (response.getData() != null && response.getData().size() > 0) {
            return false;
        } else {
            if (this.loadType == 2) {
                this.dynamicAdapter.showState(2);
            }
            return true;
        }
    }

    /**
     * Acts only on state 0. At alpha 50 or more, which a scroll distance of 100 reaches, the title
     * shows the nickname and the buttons switch drawables; below that the title is cleared and the
     * other back drawable is set.
     */
    void updateTitleBarStyle(int newState) {
        if (newState == 0) {
            int i;
            if (this.scrollAlpha >= 50) {
                if (this.type == 1) {
                    this.titleBar.getRight_button().setBackgroundResource(R.drawable.mine_btn_revise);
                }
                this.titleBar.getTitle_text().setText("" + this.userInfo.getNickName());
                this.titleBar.getLeft_button().setBackgroundResource(R.drawable.nav_btn_back_n);
                return;
            }
            if (this.type == 1) {
                this.titleBar.getRight_button().setBackgroundResource(R.drawable.btn_edit);
            }
            i = R.drawable.old_nav_btn_back_n;
            this.titleBar.getLeft_button().setBackgroundResource(i);
            this.titleBar.getTitle_text().setText("");
        }
    }

    /**
     * Sets up the status view the same way as showNetErrorState; only the retry listener class
     * differs.
     */
    private void showEmptyState(boolean isEmpty) {
        this.statusView.setVisible(true);
        this.statusView.setEmptyMode(isEmpty);
        this.statusView.setRetryListener(new PersonalRetryClickListener(this));
    }

    /**
     * Applies the same checks and type rule as launch, but starts the activity without a network
     * check and also passes eventTag.
     */
    public static void launchWithEventTag(Context context, String eventTag, int type, String uid) {
        if (!StringUtils.isNotEmpty(uid)) {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
        } else if (type == 1 || type == 2) {
            if (uid.equals(UserSession.uid)) {
                type = 1;
            }
            Intent intent = new Intent(context, PersonalActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("uid", uid);
            intent.putExtra("uid", uid);
            intent.putExtra("eventTag", eventTag);
            context.startActivity(intent);
        } else {
            Logger.debug("faq", TAG + "go2MineActivity: 参数null");
        }
    }

    /**
     * Pages hold 10 items. Fewer than 10 marks the end and leaves offset as it is, while a full
     * page moves offset on by 10, so after two full pages from a refresh the next request asks for
     * offset 20.
     */
    private void onDynamicListLoaded(List<PersonalPageDynamic.DynamicListBean> showDatas) {
        this.statusView.setVisible(false);
        if (showDatas.size() < 10) {
            this.listView.setNoMore(true);
        } else {
            this.offset += 10;
            this.listView.setNoMore(false);
            this.listView.setLoadMoreEnabled(true);
        }
        this.listView.a(10);
        // Load-more (1) calls addData and refresh (2) calls setData.
        if (this.loadType == 1) {
            this.dynamicAdapter.addData(showDatas);
        } else {
            this.dynamicAdapter.setData(showDatas);
        }
    }

    /**
     * Returns true after showing the empty status view with PersonalRetryClickListener; a
     * successful response returns false and leaves the UI unchanged.
     */
    boolean checkResponseFailed(BuildResponse response) {
        if (response.getSuccess()) {
            return false;
        }
        showEmptyState(true);
        return true;
    }

    private void showNetErrorState(boolean isEmpty) {
        this.statusView.setVisible(true);
        this.statusView.setEmptyMode(isEmpty);
        this.statusView.setRetryListener(new PersonalReloadClickListener(this));
    }

    /**
     * The bean gets this page's uid before it is shown. Each header view is created and added only
     * on its first call and updated in place afterwards, so repeated refreshes never stack
     * headers.
     */
    void bindUserInfo(PersonalDetailEntity.UserInfoBean userInfo) {
        userInfo.setUid(this.uid);
        if (1 == this.type) {
            PersonalInfoView personalInfoView = this.personalInfoView;
            if (personalInfoView == null) {
                this.personalInfoView = new PersonalInfoView(this.activity, userInfo);
                this.headerAdapter.addHeaderView(this.personalInfoView.getView());
            } else {
                personalInfoView.updateUserInfo(userInfo);
            }
        } else {
            // Expert pages send the bean, follow state and pay amount through EventBus; this
            // activity's own subscribers store the bean and update the follow and pay views.
            // Non-professors get "-1", so the pay views are hidden.
            EventBus.getDefault().post(userInfo, "TAG_REFRESH_PERSONAL_INFO_ENTITY");
            EventBus.getDefault().post(Integer.valueOf(userInfo.getIsAttention()), "TAG_REFRESH_PERSONAL_PAGE_ATTENTION_STATE");
            EventBus.getDefault().post(userInfo.getIsProfessor() == 1 ? userInfo.getPayMoney() : "-1", "TAG_REFRESH_PERSONAL_PAGE_PAY_MONEY");
            ExpertInfoView it = this.expertInfoView;
            if (it == null) {
                this.expertInfoView = new ExpertInfoView(this.activity, userInfo);
                this.headerAdapter.addHeaderView(this.expertInfoView.getView());
                return;
            }
            it.updateUserInfo(userInfo);
        }
    }

    /**
     * attentionType 1 changes the topic counter, 2 changes the user counter, and any other value
     * only refreshes the view. Counts are decimal strings: "12" with a delta of 1 becomes "13",
     * and a non-numeric count makes parseInt throw NumberFormatException. Only the personal info
     * view is refreshed.
     */
    public void updateAttentionCount(int attentionCount, int attentionType) {
        if (this.userInfo != null) {
            if (attentionType != 1) {
                if (attentionType == 2) {
                    PersonalDetailEntity.UserInfoBean userInfoBean = this.userInfo;
                    userInfoBean.setAttentionCount("" + (Integer.parseInt(userInfoBean.getAttentionCount()) + attentionCount));
                }
            } else {
                PersonalDetailEntity.UserInfoBean userInfoBean = this.userInfo;
                userInfoBean.setAttentionTopicCount("" + (Integer.parseInt(userInfoBean.getAttentionTopicCount()) + attentionCount));
            }
            PersonalInfoView personalInfoView = this.personalInfoView;
            if (personalInfoView != null) {
                personalInfoView.updateUserInfo(this.userInfo);
            }
        }
    }

    /**
     * Tracks a question click with this page's name and the question's details; questionType and
     * answerCount are sent as strings.
     */
    final void reportQuestionEvent(String questionName, int questionType, String answerCount, String answeredName, String askTime) {
        Map<String, String> params = ZhugeStatistics.buildPageParams("", "个人主页", "", "", "", "");
        params.put("问题名称", questionName);
        params.put("问题类型", "" + questionType);
        params.put("参与回答人数", "" + answerCount);
        params.put("回答嘉宾姓名", answeredName);
        params.put("提问时间", askTime);
        ZhugeStatistics.trackEventWithParams("APP-点击-问答", params);
    }

    /**
     * No title bar is supplied through this hook; the page uses the TitleBarView that
     * setupTitleBar places in fl_title.
     */
    @Override
    public TitleBar createTitleBar() {
        return null;
    }
}
