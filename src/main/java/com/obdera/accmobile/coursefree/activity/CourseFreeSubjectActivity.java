/*
 * Lists the free courses of one subject in a RecyclerView under two tabs, courses and
 * introduction, with an optional cover image and a cart icon. init reads the subject id, name,
 * major id and cover url from the Intent. findViews builds the indicator, which creates the
 * adapter and, when online, requests the course list. Purchases arrive as "course_buy_btn"
 * EventBus events and either go through the mobile-cart request after a login check or open
 * ChooseClassBuyActivity. Books arrive through a "coursefree_add_book" broadcast and are added to
 * the cart. The EventBus registration and the receiver are released in onDestroy.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.widget.TitleWithIconTextView;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.adapter2.CourseColumnAdapter;
import com.obdera.accmobile.adapter2.FaqTabAdapter;
import com.obdera.accmobile.viewfactory.ViewHolderFactory;
import com.obdera.accmobile.coursefree.api.FreeCourseEndpoint;
import com.obdera.accmobile.coursefree.request.FreeRequest;
import com.obdera.accmobile.coursefree.entity.CourseBook;
import com.obdera.accmobile.coursefree.entity.CourseFree;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.widget.TopLayoutManager;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.slidebar.SlideBar;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 学科的免费课程列表
 */

public class CourseFreeSubjectActivity extends BaseModelActivity {

    RecyclerView recyclerView;
    FixedIndicatorView indicatorView;
    private FaqTabAdapter tabAdapter;
    private List<String> tabTitles;

    private ImageView coverImage;//顶部的封面
    private String imageUrl;//封面 url
    private RelativeLayout emptyLayout;//有封面时显示的布局
    private String subjectId;//当前的学科id
    private String subjectName;//学科名称
    private String majorId;//主修id
    private ImageView cartImage;//购物车按钮
    CourseColumnAdapter courseAdapter; //课程列表
    List<CourseFreeClume> courseList;  //数据集合
    private TitleWithIconTextView titleBar11;//头部
    /**
     * Holds the GET_FREE_CLASS request type, which gets the current subjectID before every load.
     */
    private RequestType subjectRequest;//学科下课程列表请求
    private RequestType descriptionRequest;//课程简介请求
    /**
     * Created on the first checkAndBuy and reused afterwards, with its parameters set again before
     * each execute.
     */
    private PagedRequest cartRequest;//购买课程的购物车请求
    /**
     * Registered in findViews and unregistered in onDestroy; the null check there covers a destroy
     * that happens before findViews runs.
     */
    private CourseAddBookReceiver addBookReceiver; //书籍加入购物车广播
    //用于课程列表和对应课程描述的切换的位置
    int courseCount = 0;
    int introCount = 0;

    @Override
    protected void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.course_recyl);
        indicatorView = (FixedIndicatorView) findViewById(R.id.cp_indicator_view);
        coverImage = (ImageView) findViewById(R.id.cover_img);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        cartImage = (ImageView) findViewById(R.id.shopping_cart);
        //课程和课程简介头部的选择状态
        int selectColor = ContextCompat.getColor(this, R.color.base_color);
        int unSelectColor = ContextCompat.getColor(this, R.color.font_color_949494);
        //初始化指示器标题的颜色渐变
        IndicatorColorTransition indicatorColorTransition = new IndicatorTitleFactory(this);
        indicatorColorTransition.setColors(selectColor,unSelectColor);
        indicatorView.setOnTransitionListener(indicatorColorTransition);
        //初始化滑动条
        SlideBar slideBar = new SlideBar(this, getResources().getColor(R.color.select_blue), 2);
        slideBar.setBarWidth(60);
        indicatorView.setScrollBar(slideBar);
        recyclerView.setLayoutManager(new TopLayoutManager(this));
        // initIndicator also calls setupCourseList, so the adapter is attached and the first
        // course request is sent from here.
        initIndicator();
        //注册书籍加入购物车广播
        IntentFilter intentFilter = new IntentFilter();
        // onReceive checks this same action string again.
        intentFilter.addAction("coursefree_add_book");
        addBookReceiver = new CourseAddBookReceiver();
        registerReceiver(addBookReceiver,intentFilter);
        //没有封面时隐藏封面布局
        emptyLayout.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
    }

    @Override
    public TitleBar createTitleBar() {
        // Kept in its own field so that onResume and getMsg can update its subtitle count.
        titleBar11 = new TitleWithIconTextView(this);
        // The icon is made visible and given CartButtonListener.
        titleBar11.getIcon().setVisibility(View.VISIBLE);
        titleBar11.getIcon().setOnClickListener(new CartButtonListener(this));
        return titleBar11;
    }

    @Override
    protected void init() {
        // start() puts only subjectID and courseID, so image, subjectName and majorID are null on
        // that path.
        imageUrl = getIntent().getStringExtra("image");
        subjectId = getIntent().getStringExtra("subjectID");
        subjectName = getIntent().getStringExtra("subjectName");
        majorId= getIntent().getStringExtra("majorID");
        // Pairs with the unregister in onDestroy; the @Subscriber methods below get events only
        // while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initExtras() {
        // The cover is requested only for a non-empty url, with common_default passed as the
        // default image.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImage(context, coverImage, imageUrl, R.drawable.common_default);
        }
        // start() gives no subject name (only the subject and course ids); Html.fromHtml fails on null.
        titleBar.getTitle_text().setText(Html.fromHtml(TextUtils.isEmpty(subjectName) ? "" : subjectName));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course_free_subject);
    }

    @Override
    protected void updateUI() {
        // Wires the tab switch, the cart image, the back button and the error view's retry to
        // their listeners.
        indicatorView.setOnItemRefreshLisenter(new IndicatorItemClickListener(this));
        cartImage.setOnClickListener(new ConsultClickListener(this));
        titleBar11.getLeft_button().setOnClickListener(new FinishClickListener(this));
        errorView.setRetryListener(new ReloadClickListener(this));
    }

    /**
     * 从网络获取课程列表
     */
    private void loadCourseList() {
        // Shows the loading view, then sends GET_FREE_CLASS with subjectID only;
        // CourseListCallback handles the reply.
        showLoadingView();
        subjectRequest = FreeCourseEndpoint.GET_FREE_CLASS;
        subjectRequest.addParam("subjectID",subjectId);
        new FreeRequest<>(subjectRequest, new CourseListCallback(this)).execute();
    }

    /**
     * 请求课程简介数据
     */
    final void loadCourseDescription() {
        descriptionRequest = FreeCourseEndpoint.GET_FREE_DESRIBLE;
        descriptionRequest.addParam("subjectID",subjectId);
        // courseID is sent as an empty string, and MoreCoursesCallback handles the reply.
        descriptionRequest.addParam("courseID","");
        new FreeRequest<>(descriptionRequest, new MoreCoursesCallback(this)).execute();
    }

    /**
     * 设置课程列表的数据源
     */
    final void setupCourseList() {
        // The adapter keeps this list object, so later updates must fill courseList in place; a
        // reassignment would not reach the adapter.
        courseList = new ArrayList<>();
        courseAdapter = new CourseColumnAdapter(new ViewHolderFactory(), courseList, subjectId);
        recyclerView.setAdapter(courseAdapter);
        // When offline, no request is sent and the error view shows a connect-and-retry text
        // instead.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadCourseList();
        } else {
            errorView.setErrText("请连接网络后重试！");
            showErrorView();
        }
        recyclerView.setHasFixedSize(true);
        // addOnScrollListener adds to earlier listeners, so each call to this method attaches one
        // more ScrollSyncListener.
        recyclerView.addOnScrollListener(new ScrollSyncListener(this));
    }

    /**
     * 点击返回按钮写返回事件
     */
    final void trackBackClick() {
        // Sends the subject name and the stored major id and name, with the other three slots left
        // empty.
        Map<String, String> params = EventTracker.buildEventParams(subjectName, "", "", "", AppPreferences.getInstance().getChooseMajorId(), AppPreferences.getInstance().getChooseMajorName());
        EventTracker.trackEvent("APP-点击-返回",params);
    }

    /**
     * 课程和课程简介标题的选择指示器
     */
    private void initIndicator() {
        tabTitles=new ArrayList<String>();
        // Titles go in by position: courses at index 0 and introduction at index 1.
        tabTitles.add("课程");
        tabTitles.add("简介");
        tabAdapter=new FaqTabAdapter(this,tabTitles);
        indicatorView.setAdapter(tabAdapter);
        setupCourseList();
    }

    /**
     * 跳转到主页面
     * @param context           上下文
     * @param subjectId         学科id
     * @param subjectName       标题名称
     */
    public static void startSubject(Context context, String subjectId, String subjectName) {
        // Does nothing for a null context or an empty id or name; the two strings are only checked
        // and never passed on.
        if ((context == null) || TextUtils.isEmpty(subjectId) || TextUtils.isEmpty(subjectName)) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        // Opens MainActivity with target 1 rather than this screen.
        intent.putExtra("target", 1);
        context.startActivity(intent);
    }

    /**
     * 打开学科的免费课程列表
     * @param context           上下文
     * @param subjectId         学科id
     * @param courseId          课程id
     */
    public static void start(Context context, String subjectId, String courseId) {
        // Sends subjectID and courseID; init reads subjectID but reads no courseID extra.
        Intent intent = new Intent(context, CourseFreeSubjectActivity.class);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("courseID", courseId);
        context.startActivity(intent);
    }

    /**
     * 书籍加入购物车
     */
    private class CourseAddBookReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("coursefree_add_book".equals(intent.getAction())) {
                // The cast throws if the extra holds another Serializable type, and a null book is
                // ignored.
                CourseBook courseBook = (CourseBook) intent.getSerializableExtra("coursefreebook");
                if (courseBook != null) {
                    // The price is compared as a string, so "0" records a local action with the
                    // current formatted time but "0.00" does not; both then go to the cart.
                    if ("0".equals(courseBook.getPrice())) {
                        //免费书籍
                        String localTime = DateUtil.formatDate(new Date());
                        ActionDataManager.saveAction(courseBook.getProductID(), "1", localTime);
                    }
                    //再加入购物车
                    addBookToCart(courseBook.getProductID());
                }
            }
        }
    }

    /**
     * 添加书籍到购物车
     */
    private void addBookToCart(String productId) {
        EbookUtils ebookUtils = new EbookUtils(this);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id. The map key
        // is "id" plus the id, so product 42 gives "id42".
        JsonBean jsonBean = new JsonBean(1, Integer.valueOf(productId));
        HashMap<String,JsonBean> map = new HashMap<>();
        map.put("id" + productId, jsonBean);
        ebookUtils.addToCart(map, this, "", 1);
    }

    /**
     * 检查登录状态并确定付款
     * @param selectCourse  购买的课程id
     */
    private void checkAndBuy(String selectCourse) {
        // Opens the login screen and stops; the login_success event later reloads the list through
        // refreshData.
        if (!SessionFacade.isSignedIn()) {
            LoginUtils.startLogin(context);
            return;
        }
        if (cartRequest == null) {
            cartRequest = new PagedRequest(ShoppingAction.SHOPPING_GET_MOBILE_CART, new CourseFreeCartCallback(this));
        }
        // Parameters are added again on each call, so the latest selectCourse is sent; productids
        // is empty and both flags are "0".
        cartRequest.getRequestType().addParam("productids", "");
        cartRequest.getRequestType().addParam("selectCourse", selectCourse);
        cartRequest.getRequestType().addParam("isCart", "0");
        cartRequest.getRequestType().addParam("isProductNum", "0");
        cartRequest.execute();
    }

    /**
     * 功能导航按钮点击统计
     * @param buttonName    按钮名称
     */
    final void trackButtonClick(String buttonName) {
        // Uses the same parameters as trackBackClick, plus the button name.
        Map<String,String> params = EventTracker.buildEventParams(subjectName,"","","",AppPreferences.getInstance().getChooseMajorId(),AppPreferences.getInstance().getChooseMajorName());
        params.put("按钮名称",buttonName);
        EventTracker.trackEvent("APP-点击-功能导航按钮",params);
    }

    @Subscriber(tag = "updateCount")
    public void getMsg(int count) {
        // Runs on every "updateCount" event; the subtitle count is shown again through
        // NavigationHelper and then redrawn.
        NavigationHelper.showMessageCount(titleBar11.getSubtitleText());
        titleBar11.getSubtitleText().invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init; the receiver is released next, and only if findViews
        // created it.
        EventBus.getDefault().unregister(this);
        if (addBookReceiver!=null){
            unregisterReceiver(addBookReceiver);
        }
        if (cartRequest!=null){
            cartRequest = null;
        }
    }

    @Subscriber(tag = "login_success")
    public void onEventMainThread(LoginSuccessEvent event) {
        refreshData();
    }

    @Subscriber(tag = "depositPaySuccess")
    public void onEventMainThreadDeposit(int code) {
        refreshData();
    }

    protected void refreshData() {
        // Reloads only when the user is signed in and the network is up; otherwise the event has
        // no effect.
        if (SessionFacade.isSignedIn() && NetworkUtil.isNetworkAvailable(context)) {
            loadCourseList();
        }
    }

    @Subscriber(tag = "course_buy_btn")
    public void startBuy(CourseFree courseFree) {
        // Uses the same domain test as ChooseClassDetailsBuyClickListener: a match goes through
        // checkAndBuy and skips the buy screen.
        if (BaseVolleyApplication.domain.equals("@edu-site.example")) {
            checkAndBuy(courseFree.getCourseid());
        } else {
            Intent intent = new Intent(this, ChooseClassBuyActivity.class);
            // Uses the same four extra keys as ChooseClassDetailsBuyClickListener.
            intent.putExtra("subjectID", subjectId);
            intent.putExtra("courseID", courseFree.getCourseid());
            intent.putExtra("eduSubjectID", courseFree.getEduSubjectID());
            intent.putExtra("eduSubjectName", courseFree.getEduSubjectName());
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the message count again each time the screen returns to the foreground.
        NavigationHelper.showMessageCount(titleBar11.getSubtitleText());
    }
}
