/*
 * Drives the personal "mine" tab. It looks up each entry row and sends every click through one
 * switch, which opens the matching screen or redirects to login. It also fills the header from the
 * profile request. initData(Bundle) must run first: it sets the layout, registers with EventBus,
 * binds views and listeners, then starts the profile and recommended-app requests; onDestroy
 * unregisters. Most requests hand this fragment to a helper callback, and the package-visible
 * members are what those helpers can reach. EventBus tags drive refreshes, and refresh_end is
 * posted to end a pull-to-refresh.
 */
package com.obdera.accmobile.livegroup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.course.ui.DownloadMyActivity;
import com.obdera.accmobile.coursejoint.activity.CourseJointRemedialAct;
import com.obdera.accmobile.coursejoint.entity.CourseJointHave;
import com.obdera.accmobile.coursenew.widget.BindWeixinDialog;
import com.obdera.accmobile.exam.ui.activities.MyFavActivity;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;
import com.obdera.accmobile.question.request.CourseInfoRequest;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.message.ui.activities.CommentAndPraiseActivity;
import com.obdera.accmobile.personal.net.builder.UploadRequestFactory;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.newliving.activity.living.MyNewLiveClassActivity;
import com.obdera.accmobile.coursejoint.request.MessageCountLoader;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.accmobile.personal.activity.AccountWebActivity;
import com.obdera.accmobile.personal.activity.BookH5Activity;
import com.obdera.accmobile.personal.activity.FeedBackFixActivity;
import com.obdera.accmobile.personal.activity.MyDouble11Activity;
import com.obdera.accmobile.personal.activity.MyLiveClassGroupActivity;
import com.obdera.accmobile.personal.activity.MyTaskActivity;
import com.obdera.accmobile.personal.activity.SafeActivity;
import com.obdera.accmobile.personal.activity.SettingMainActivity;
import com.obdera.accmobile.personal.bean.MoreAppInfo;
import com.obdera.accmobile.personal.bean.MyDouble11;
import com.obdera.accmobile.personal.bean.MyHomeInfo;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.personal.view.HorizontalListView;
import com.obdera.accmobile.personal.view.MoreAppDialogHelper;
import com.obdera.accmobile.personal.view.MyPersonaInfoView;
import com.obdera.accmobile.personal.view.PersonNickNameView;
import com.obdera.accmobile.school.ui.SchoolActivity;
import com.obdera.accmobile.shopping.activities.MyOrderListActivity;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.study.ui.StudyPickerDialog;
import com.obdera.accmobile.taxrule.activity.SearchMainActivity;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import app.support.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineFragment extends BaseFragment2 implements View.OnClickListener, DataCallback {
    LRecyclerView recyclerView;
    private TextView titleText;
    ScrollView infoScrollView;
    LinearLayout nickNameContainer;
    PersonNickNameView nickNameView;
    MyPersonaInfoView personaInfoView;
    TextView userNameText;
    RelativeLayout searchEntry;
    RelativeLayout remedialEntry;
    View remedialDivider;
    RelativeLayout courseRecordEntry;
    RelativeLayout favEntry;
    RelativeLayout downloadEntry;
    RelativeLayout schoolEntry;
    RelativeLayout questionEntry;
    RelativeLayout commentEntry;
    RelativeLayout bookEntry;
    RelativeLayout feedbackEntry;
    RelativeLayout placeholderEntry;
    private RelativeLayout liveEntry;
    RelativeLayout liveClassEntry;
    RelativeLayout orderEntry;
    RelativeLayout taskEntry;
    RelativeLayout accountEntry;
    RelativeLayout double11Entry;
    RelativeLayout safeEntry;
    RelativeLayout settingsEntry;
    LinearLayout topBar;
    LinearLayout middleBar;
    LinearLayout infoContainer;
    View sectionDivider;
    HorizontalListView shortcutList;
    private MyHomeInfo homeInfo;
    /**
     * Live classes for the signed-in user. None of this class's own methods assign it. The rl_live
     * click reads it: exactly one class leads to joining or WeChat binding, more than one opens
     * the group list.
     */
    List<LiveGroupGetClassInfoResponse.ZbClassListBean> liveClassList;
    /**
     * Set by the rl_live click just before joinLiveClass or the bind dialog. joinLiveClass reads
     * its fields directly, so it must be set before that call.
     */
    private LiveGroupGetClassInfoResponse.ZbClassListBean selectedLiveClass;
    /**
     * Starts as an empty list rather than null, so readers can iterate it before the
     * recommended-app reply arrives.
     */
    List<MoreAppInfo> moreAppList = new ArrayList<>();
    /**
     * Built once on the first loadDouble11 call, then restarted on each later call instead of
     * being recreated.
     */
    private BaseBuilder double11Loader;
    MyDouble11 double11Info;
    /**
     * Code handed to joinLiveClass when the user is already bound to WeChat.
     */
    String pendingWeixinCode;
    /**
     * Picks the rl_live path for a single class: true joins at once with pendingWeixinCode, false
     * shows the bind dialog first. It stays false until something else sets it.
     */
    boolean isWeixinBound = false;
    /**
     * Handler built around this fragment, for messages in the WeChat binding flow.
     */
    Handler handler = new WechatBindHandler(this);

    /**
     * The helper is created before the null check, but a null appInfo returns before anything is
     * set or shown.
     */
    void showAppInfo(MoreAppInfo appInfo) {
        MoreAppDialogHelper helper = new MoreAppDialogHelper(getContext());
        if (appInfo == null) {
            return;
        }
        helper.setAppInfo(appInfo);
        helper.handleCurrentApp();
    }

    /**
     * Shows the loading state first; the server's answer to the bind request goes to
     * WechatBindCallback, which holds this fragment.
     */
    void loadWeixinBind(String code) {
        showLoading();
        CourseInfoRequest.getInstance().bindWeixin(code, new WechatBindCallback(this));
    }


    /**
     * Gathers the course string, QR flag and class id from selectedLiveClass plus the stored user
     * grade, then shows loading and sends the join request. selectedLiveClass must already be
     * non-null.
     */
    void joinLiveClass(String weixinCode) {
        String grade = SessionFacade.getUserGrade();
        String courseId = selectedLiveClass.getCourseStr();
        String qrCode = selectedLiveClass.getQrCodeFlag();
        String classId = selectedLiveClass.getClassID();
        showLoading();
        CourseInfoRequest.getInstance().joinGroup(courseId, grade, weixinCode, qrCode, classId, new GroupSyntheticalCallback(this));
    }

    /**
     * Parses the JSON reply and only ever shows the remedial entry, when the result flag is true;
     * it never hides it. A parse exception is printed and swallowed, leaving visibility as it was.
     * Example: a reply whose result flag is false leaves a hidden entry hidden.
     */
    void checkCourseJoint(String s) {
        try {
            CourseJointHave have = JsonHelper.getInstance().fromJson(CourseJointHave.class, s);
            if (have != null && have.getResult() != null && have.getResult().isFlag()) {
                setRemedialVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据是否支持补学，控制前端入口的显示与隐藏
     */
    private void setRemedialVisibility(int visibility) {
        // Divider and entry are switched together, so the divider never shows without its row.
        remedialDivider.setVisibility(visibility);
        remedialEntry.setVisibility(visibility);
    }

    /**
     * @param visibility 直播班级入口及其分割线的显示状态
     */
    final void setDouble11Visibility(int visibility) {
        // The views changed are the live-class entry (rl_live) and its section divider, not
        // double11Entry.
        liveEntry.setVisibility(visibility);
        sectionDivider.setVisibility(visibility);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Every lookup here must run before bindClickListeners, which calls setOnClickListener on
        // each of these fields.
        downloadEntry = (RelativeLayout) findView(R.id.rl_download);// 下载
        courseRecordEntry = (RelativeLayout) findView(R.id.rl_course_record);// 看课记录
        favEntry = (RelativeLayout) findView(R.id.rl_fav);// 收藏
        searchEntry = (RelativeLayout) findView(R.id.rl_search);// 搜索
        liveClassEntry = (RelativeLayout) findView(R.id.rl_live_class);// 直播课
        questionEntry = (RelativeLayout) findView(R.id.rl_question);// 答疑
        taskEntry = (RelativeLayout) findView(R.id.rl_task);// 我的任务
        liveEntry = (RelativeLayout) findView(R.id.rl_live);// 直播班级
        userNameText = (TextView) findView(R.id.tv_user_name);
        sectionDivider = findView(R.id.rl_section_divider);
        orderEntry = (RelativeLayout) findView(R.id.rl_order);// 订单
        double11Entry = (RelativeLayout) findView(R.id.rl_double_eleven);// 双十一
        accountEntry = (RelativeLayout) findView(R.id.rl_account);// 账号及优惠卷
        bookEntry = (RelativeLayout) findView(R.id.rl_book); //图书
        recyclerView = (LRecyclerView) findView(R.id.person_list);
        schoolEntry = (RelativeLayout) findView(R.id.rl_school);// 专区
        commentEntry = (RelativeLayout) findView(R.id.rl_comment);// 评论和点赞
        placeholderEntry = (RelativeLayout) findView(R.id.rl_placeholder); //占位的
        safeEntry = (RelativeLayout) findView(R.id.rl_safe); //安全
        feedbackEntry = (RelativeLayout) findView(R.id.rl_feedback); //戳我吐槽
        settingsEntry = (RelativeLayout) findView(R.id.rl_setting);// 设置
        shortcutList = (HorizontalListView) findView(R.id.id_gallery);
        topBar = (LinearLayout) findView(R.id.more_setting_layout);
        middleBar = (LinearLayout) findView(R.id.personal_info);
        infoScrollView = (ScrollView) findView(R.id.scroll_view);
        nickNameContainer = (LinearLayout) findView(R.id.ll_top);
        infoContainer = (LinearLayout) findView(R.id.fl_nickname);
        personaInfoView = (MyPersonaInfoView) findView(R.id.personinfo);
        remedialEntry = (RelativeLayout) findView(R.id.rl_remedial); //补学
        remedialDivider = findView(R.id.rl_section_divider_remedial); //分割线
        DLLinearLayoutManager shortcutManager = new DLLinearLayoutManager(getHostContext());
        shortcutManager.setOrientation(DLLinearLayoutManager.HORIZONTAL);
        // The shared title bar is hidden; the layout has its own title view.
        titleBar.get_view().setVisibility(View.GONE);
        titleBar.getLeft_button().setVisibility(View.GONE);
        titleText = (TextView) findView(R.id.tv_title);
        AppPreferences.isSiteA();
        // The Q&A entry is hidden on every site, whatever branch follows.
        questionEntry.setVisibility(View.GONE);
        // Both branches hide search and school. Only this site domain also starts the
        // operation-data requests, and only when the user is signed in.
        if (BaseVolleyApplication.siteDomain.equals("@academy.example")) {
            schoolEntry.setVisibility(View.GONE);
            searchEntry.setVisibility(View.GONE);
            if (SessionFacade.isSignedIn()) {
                loadOperationData();
            }
        } else {
            searchEntry.setVisibility(View.GONE);
            schoolEntry.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the class list for the stored grade; the reply goes to ClassInfoCallback.
     */
    private void loadHomeInfo() {
        CourseInfoRequest.getInstance().requestClassList(SessionFacade.getUserGrade(), new ClassInfoCallback(this));
    }

    /**
     * Requests a message count keyed by the stored org name; TextObserver receives the reply.
     */
    private void loadAccountInfo() {
        MessageCountLoader.getInstance().load(SessionFacade.getOrgName(), new TextObserver(this));
    }

    /**
     * Despite its name, this requests the user's WeChat bind status; WechatBindStateCallback gets
     * the answer.
     */
    private void loadClassList() {
        CourseInfoRequest.getInstance().requestBindStatus(new WechatBindStateCallback(this));
    }

    private void loadDouble11() {
        // Does nothing when signed out or offline, so no request and no callback happen.
        if (SessionFacade.isSignedIn() && NetworkUtil.isNetworkAvailable(getActivity())) {
            if (double11Loader == null) {
                ActivityEntryCallback callback = new ActivityEntryCallback(this);
                double11Loader = new UploadRequestFactory<>(ApiRequestType.MY_DOUBLE_11, callback);
            }
            double11Loader.startRequest();
        }

    }

    /**
     * 加载我的基本信息
     */
    private void loadMyInfo() {
        // Skipped when signed out or offline. When it runs, the uid parameter is added to the
        // request type before the factory is built, and the reply reaches buildDataCallBack on
        // this fragment.
        if (SessionFacade.isSignedIn() && NetworkUtil.isNetworkAvailable(getActivity())) {
            UploadRequestFactory myInfoTask;
            final RequestType requestType = ApiRequestType.MYINFO_URL;
            requestType.addParam("uid", SessionFacade.getOrgName());
            // 初始化请求
            myInfoTask = new UploadRequestFactory<>(requestType, MineFragment.this);
            // 请求
            myInfoTask.startRequest();
        }
    }

    private void openLiveClassGroup() {
        // 直播班级
        startActivity(new Intent(getActivity(), MyLiveClassGroupActivity.class));
    }

    /**
     * The three requests go out back to back and their replies may arrive in any order, so no
     * callback may rely on another having finished.
     */
    private void loadOperationData() {
        loadHomeInfo();
        loadClassList();
        loadAccountInfo();
    }

    /**
     * The stored school id is used as the nickname and the stored nickname as the sex value.
     */
    private void updateNickName() {
        String schoolId = SessionFacade.getSchoolId();
        String sex = SessionFacade.getNickname();
        // Taken when the school id is empty: the scroll view is swapped for the nickname editor.
        // The editor is created and added to the container only once; later calls reuse it and
        // just reset its values and submit callback.
        if (!StringUtils.isNotEmpty(schoolId)) {
            infoScrollView.setVisibility(View.GONE);// 隐藏个人信息的滚动View
            nickNameContainer.setVisibility(View.VISIBLE);
            if (nickNameView == null) {
                nickNameView = new PersonNickNameView(getActivity());
                nickNameView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                nickNameContainer.addView(nickNameView);
            }
            nickNameView.setNickName(schoolId);
            nickNameView.setSex(sex);
            nickNameView.setVisibility(View.VISIBLE);
            nickNameView.setViewSubmit(new NickNameEditCallback(this));// 提交修改昵称
        } else {
            // A non-empty school id brings back the info scroll view.
            infoScrollView.setVisibility(View.VISIBLE);// 显示个人信息的滚动View
            nickNameContainer.setVisibility(View.GONE);// 隐藏个人昵称View
        }
    }

    /**
     * All of these route to onClick in this fragment. recyclerView and topBar are also bound, but
     * onClick returns with no action for person_list and for any id without its own case.
     */
    private void bindClickListeners() {
        // 查询
        searchEntry.setOnClickListener(this);
        courseRecordEntry.setOnClickListener(this);
        favEntry.setOnClickListener(this);
        personaInfoView.setOnClickListener(this);
        accountEntry.setOnClickListener(this);
        bookEntry.setOnClickListener(this);
        commentEntry.setOnClickListener(this);
        downloadEntry.setOnClickListener(this);
        schoolEntry.setOnClickListener(this);
        questionEntry.setOnClickListener(this);
        feedbackEntry.setOnClickListener(this);
        placeholderEntry.setOnClickListener(this);
        liveClassEntry.setOnClickListener(this);
        orderEntry.setOnClickListener(this);
        double11Entry.setOnClickListener(this);
        safeEntry.setOnClickListener(this);
        settingsEntry.setOnClickListener(this);
        taskEntry.setOnClickListener(this);
        liveEntry.setOnClickListener(this);
        recyclerView.setOnClickListener(this);
        topBar.setOnClickListener(this);
        remedialEntry.setOnClickListener(this);
    }

    /**
     * The confirm button's listener holds this fragment, so pressing it can call back into the
     * binding flow.
     */
    private void showWeixinBindDialog() {
        BindWeixinDialog dialog = new BindWeixinDialog(getActivity());
        dialog.initDialog();
        dialog.setContent("我们的班级服务是以微信群的方\n式展开的，请先绑定微信享受服务哦！");
        dialog.setConfirmButton("绑定微信", new ActionClickListener(this));
        dialog.show();
    }

    /**
     * The picker's result goes to WechatAuthCallback, which holds this fragment.
     */
    final void showPickerDialog() {
        new StudyPickerDialog(getActivity(), new WechatAuthCallback(this)).show();

    }

    /**
     * 初始化View和参数
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // 初始化布局
        setContentLayout(R.layout.fragment_mine_layout);
        // Registered before any load starts, so replies that post or receive bus events find the
        // subscriber in place; onDestroy undoes this.
        EventBus.getDefault().register(this);
        EventTracker.trackPage("进入-我的");
        // View lookups must come before bindClickListeners and initData, because both dereference
        // the fields they fill.
        initView();
        bindClickListeners();
        loadMyInfo();
        initData();
    }

    @Override
    public void buildDataCallBack(BuildResponse data) {
        // The payload is cast unchecked to a list of MyHomeInfo and only the first element is
        // used. Null or empty data leaves the header as it was.
        if (data.getData() != null) {
            List<MyHomeInfo> list = (List<MyHomeInfo>) data.getData();
            if (list != null && list.size() > 0) {
                this.homeInfo = list.get(0);
                if (this.personaInfoView != null) {
                    personaInfoView.setViewData(this.homeInfo);
                    // The grade name is saved only when the info view exists, together with the
                    // view update.
                    AppPreferences.getInstance().setLevel(this.homeInfo.getGradeName());
                }
            }
        }
        // Posted whether or not data arrived, so a pending pull-to-refresh always ends once the
        // profile reply is handled.
        RefreshEvent endEvent = new RefreshEvent();
        endEvent.setType("refresh_end");
        EventBus.getDefault().post(endEvent, "refresh_end");
    }

    /**
     * Needs shortcutList from initView, since the item listener is set on it directly.
     */
    public void initData() {
        PayOrderLoader.getInstance().getRecommendList(new MoreAppListObserver(this));
        shortcutList.setOnItemClickListener(new MoreAppItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Each case either returns after handling the click or breaks. A break falls through to
        // the login redirect at the end. Example: tapping rl_book while signed out breaks and
        // opens login.
        ClickTracker.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_book:
                // 我的-图书
                if (SessionFacade.isSignedIn()) {
                    intent = new Intent(getContext(), BookH5Activity.class);
                    getContext().startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_remedial:
                // 补学
                if (SessionFacade.isSignedIn()) {
                    CourseJointRemedialAct.start(getActivity());
                    return;
                }
                break;
            case R.id.rl_double_eleven:
                // 我的-双十一
                if (SessionFacade.isSignedIn()) {
                    MyDouble11Activity.launch(getContext(), null);
                    return;
                }
                break;
            // The list and placeholder rows are clickable but do nothing.
            case R.id.person_list:
                return;
            case R.id.rl_account:
                // 我的-账号及优惠券
                if (SessionFacade.isSignedIn()) {
                    EventTracker.trackEvent("点击-我的-功能列表", "功能名称", "账户及优惠券");
                    intent = new Intent(getContext(), AccountWebActivity.class);
                    getContext().startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_comment:
                // 我的-评论和点赞
                if (SessionFacade.isSignedIn()) {
                    intent = new Intent(getActivity(), CommentAndPraiseActivity.class);
                    intent.putExtra("type", "4");
                    getActivity().startActivity(intent);
                    return;
                }
                break;
            // Handles its own login redirect and returns, so it never reaches the shared redirect
            // below.
            case R.id.rl_fav:
                // 收藏
                if (SessionFacade.isSignedIn()) {
                    getActivity().startActivity(new Intent(getActivity(), MyFavActivity.class));
                } else {
                    NavigationHelper.openLogin(getActivity());
                }
                return;
            case R.id.rl_download:
                // 下载
                if (SessionFacade.isSignedIn()) {
                    intent = new Intent(getActivity(), DownloadMyActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_school:
                // 我的-专区
                if (SessionFacade.isSignedIn()) {
                    intent = new Intent(getContext(), SchoolActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            // Also needs a non-empty org name, and sends signed-out users to LoginUtils rather
            // than the shared redirect.
            case R.id.rl_question:
                // 我的-答疑
                if (SessionFacade.isSignedIn() && !TextUtils.isEmpty(SessionFacade.getOrgName())) {
                    com.telnofen.questionlibray.common.helper.NavigationHelper.openPersonalPage(getContext(), 1, SessionFacade.getOrgName());
                } else {
                    LoginUtils.startLogin(getContext());
                }
                return;
            // Feedback, settings and search need no sign-in and always return.
            case R.id.rl_feedback:
                // 我的-反馈
                EventTracker.trackEvent("点击-我的-功能列表", "功能名称", "戳我吐槽");
                intent = new Intent(getActivity(), FeedBackFixActivity.class);
                startActivity(intent);
                return;
            case R.id.rl_placeholder:
                return;
            case R.id.rl_live_class:
                // 直播课
                if (SessionFacade.isSignedIn()) {
                    EventTracker.trackEvent("点击-我的-功能列表", "功能名称", "我的直播课");
                    intent = new Intent(getActivity(), MyNewLiveClassActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            // Signed in, with exactly one class: open WeChat binding if unbound, or join at once
            // if bound. Two or more classes open the group list. A null or empty list returns with
            // nothing shown. Signed out breaks to the login redirect.
            case R.id.rl_live:
                // 直播班级
                if (SessionFacade.isSignedIn()) {
                    List<LiveGroupGetClassInfoResponse.ZbClassListBean> list = liveClassList;
                    if (list != null && list.size() > 0) {
                        if (liveClassList.size() == 1) {
                            if (isWeixinBound) {
                                AppLogger2.debug(">>>>已经绑定微信 ");
                                selectedLiveClass = liveClassList.get(0);
                                joinLiveClass(pendingWeixinCode);
                                return;
                            }
                            selectedLiveClass = liveClassList.get(0);
                            AppLogger2.debug(">>>>未绑定微信 开始授权微信");
                            showWeixinBindDialog();
                            return;
                        }
                        openLiveClassGroup();
                    }
                    return;
                }
                break;
            case R.id.rl_order:
                // 我的-商品订单
                if (SessionFacade.isSignedIn()) {
                    EventTracker.trackEvent("点击-我的-功能列表", "功能名称", "我的订单");
                    MyOrderListActivity.start(getContext());
                    return;
                }
                break;
            case R.id.rl_course_record:
                // 看课记录
                if (SessionFacade.isSignedIn()) {
                    EventTracker.trackEvent("点击-我的-功能列表", "功能名称", "看课记录");
                    CourseNavigator.openCourseRecord(getContext(), "");
                    return;
                }
                break;
            case R.id.rl_safe:
                // 我的-安全
                if (SessionFacade.isSignedIn()) {
                    EventTracker.trackEvent("点击-我的-功能列表", "功能名称", "账号安全");
                    intent = new Intent(getActivity(), SafeActivity.class);
                    getContext().startActivity(intent);
                    return;
                }
                // Signed-out users see a toast and then still fall through to the login redirect.
                ToastUtils.showTip(getActivity(), "您尚未登录，请登录");
                break;
            case R.id.rl_setting:
                // 设置
                EventTracker.trackEvent("点击-我的-功能列表", "功能名称", "设置");
                intent = new Intent(getActivity(), SettingMainActivity.class);
                getContext().startActivity(intent);
                return;
            case R.id.rl_task:
                // 我的任务
                if (SessionFacade.isSignedIn()) {
                    EventTracker.trackEvent("点击-我的-功能列表", "功能名称", "我的任务");
                    intent = new Intent(getActivity(), MyTaskActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            case R.id.rl_search:
                // 查询
                SearchMainActivity.launch(getActivity(), 0);
                return;
            default:
                return;
        }
        // 未登录时跳转登录
        NavigationHelper.openLogin(getContext());
    }


    @Override
    public void onDestroy() {
        // Unregistered before the parent teardown, so no bus event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscriber(tag = "loginOut")
    public void onEventLogout(String msg) {
        // On logout both the live-class and remedial entries are hidden, leaving them hidden until
        // a later load shows them again.
        setDouble11Visibility(View.GONE);
        setRemedialVisibility(View.GONE);
    }

    @Subscriber(tag = "refreshDouble11Entry")
    public void onEventMainThread(int b) {
        if (SessionFacade.isSignedIn()) {
            loadDouble11();
        } else {
            double11Entry.setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "main_refresh")
    public void onEventMainThread(RefreshEvent event) {
        // Only the tab_my event is handled. Offline, refresh_end is posted at once. Online,
        // refresh_end comes from buildDataCallBack, which runs only if loadMyInfo actually sent a
        // request; when signed out, nothing posts it here.
        if ("tab_my".equals(event.getType())) {
            // 我的
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                Log.d(TAG, "onEventMainThread: getEvent test ");
                loadMyInfo();
                if (BaseVolleyApplication.siteDomain.equals("@academy.example") && SessionFacade.isSignedIn()) {
                    loadOperationData();
                }
                // This posts to this fragment's own refreshDouble11Entry subscriber above.
                EventBus.getDefault().post(1, "refreshDouble11Entry");
            } else {
                RefreshEvent endEvent = new RefreshEvent();
                endEvent.setType("refresh_end");
                EventBus.getDefault().post(endEvent, "refresh_end");
            }
        }
    }

    @Subscriber(tag = "login_success")
    public void onEventMainThread(LoginSuccessEvent event) {
        // The info view is refreshed even when the follow-up loads are skipped for being offline.
        personaInfoView.refreshView();
        if (SessionFacade.isSignedIn() && NetworkUtil.isNetworkAvailable(getActivity())) {
            loadMyInfo();
            loadOperationData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SessionFacade.isSignedIn()) {
            // The nickname area depends on stored session values, so it is refreshed on each
            // resume while signed in.
            updateNickName();
        }
        // The activity-entry reload is requested only while the tab is visible to the user.
        if (getUserVisibleHint()) {
            EventBus.getDefault().post(1, "refreshDouble11Entry");
        }
        personaInfoView.refreshView();
    }
}
