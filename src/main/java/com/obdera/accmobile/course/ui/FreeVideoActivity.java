/*
 * Shows a paged list of free videos that can be filtered by teacher and lecture year through two
 * drop-down popups. Filter options load through VideoConditionRequest and the list through
 * FreeVideoRequest. Listener and callback classes receive this activity and share its
 * package-visible fields, such as videos, teachers, teacherNames, startIndex and refreshing. The
 * hooks depend on each other: setContentView in init2 must run before the view lookups in
 * setListeners, and findViews must set hideTop before setListeners reads it.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.common.analytics.AnalyticsUtil;
import com.obdera.accmobile.course.entity.Teacher;
import com.obdera.accmobile.adapter.StringListAdapter;
import com.obdera.accmobile.adapter.TeacherAdapter;
import com.obdera.accmobile.course.request3.FreeVideoRequest;
import com.obdera.accmobile.course.request3.VideoConditionRequest;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.adapter3.VideoListAdapter;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 免费视频列表页
 */
public class FreeVideoActivity extends BaseModelActivity implements View.OnClickListener {
    /**
     * Wrapper adapter that the LRecyclerView is given; videoAdapter supplies the rows inside it.
     */
    private LRecyclerViewAdapter headerAdapter;
    private View headerView;
    /**
     * Shown with the retry button hidden when refreshVideoList finds no videos.
     */
    private LoadErrLayout loadErrLayout;

    LRecyclerView videoListView;
    private VideoListAdapter videoAdapter;
    TextView titleView;
    /**
     * Both filter popups drop down below this view.
     */
    private View anchorView;
    /**
     * 选择名师
     */
    private RelativeLayout teacherButton;
    /**
     * 选择主讲年份
     */
    private RelativeLayout yearButton;
    /**
     * 名师选择
     */
    PopupWindow teacherPopup;
    private View yearPopupView;
    TextView teacherText;
    /**
     * 主讲年份选择
     */
    PopupWindow yearPopup;
    private TeacherAdapter teacherAdapter;
    private StringListAdapter yearAdapter;
    private RelativeLayout teacherPopupLayout;
    private ListView teacherListView;
    private RelativeLayout yearPopupLayout;
    private ListView yearListView;

    /**
     * Shared request type constant. loadVideoList adds its paging and filter params onto it before
     * each request.
     */
    private RequestType listRequest;
    /**
     * Created on the first loadVideoList call and executed again on later calls, so every request
     * reuses the same callback.
     */
    private FreeVideoRequest listRequestTask;
    private RequestType conditionRequest;
    List<FreeVideo> videos; // 当前显示的视频列表
    List<FreeVideo> allVideos;
    List<Teacher> teachers; // 老师列表
    String teacherId = ""; // 老师ID，不限时传空
    String year = ""; // 主讲年份，不限时传空
    /**
     * 请求起始索引
     */
    int startIndex = 1;

    /**
     * Number of videos per request. loadVideoList sends this value in the endIndex parameter.
     */
    int pageSize = 10;

    /**
     * Java runs field initializers in textual order, so this only works because pageSize is
     * declared above.
     */
    int endIndex = pageSize;
    /**
     * Feeds the year popup's StringListAdapter in showYearPopup. A null or empty list blocks that
     * popup with a toast.
     */
    List<String> teacherNames; // 年份选项列表
    boolean refreshing = true;
    /**
     * teacherIndex and yearIndex are handed to the adapters as the highlighted row when a popup is
     * built or reopened.
     */
    int teacherIndex = 0; // 老师列表选择的索引号
    int yearIndex = 0; // 主讲年份列表选择的索引号
    /**
     * Read from the isShowTop extra in findViews, and false when the extra is missing. true hides
     * the delete-selected bar in setListeners.
     */
    private boolean hideTop;

    @Override
    protected void setListeners() {
        teacherButton = findViewById(R.id.teacherbutton);
        loadErrLayout = findViewById(R.id.load_err_layout);
        yearButton = findViewById(R.id.yearbutton);
        videoListView = findViewById(R.id.course_list);
        headerView = findViewById(R.id.header_view);
        anchorView = findViewById(R.id.anchor);
        teacherText = findViewById(R.id.teacher_text);
        titleView = findViewById(R.id.title_text);

        // Sets up the pull-to-refresh list, then builds the one adapter pair that refreshVideoList
        // later updates in place.
        videoListView.setLayoutManager(new DLLinearLayoutManager(this));
        videoListView.setRefreshProgressStyle(23); //设置下拉刷新Progress的样式
        videoListView.setArrowImageView(R.drawable.iconfont_downgrey);  //设置下拉刷新箭头
        videoListView.setLoadingMoreProgressStyle(22); //设置Footer的样式

        // Footer texts for the loading, all-loaded and network-error states, in that order; the
        // colors below follow the same order.
        videoListView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        videoListView.setFooterViewColor(R.color.white_bg_color, R.color.white_bg_color, R.color.log_press);

        videoAdapter = new VideoListAdapter();
        headerAdapter = new LRecyclerViewAdapter(videoAdapter);
        videoListView.setAdapter(headerAdapter);

        LinearLayout deleteSelectedBar = findViewById(R.id.delete_selected_bar);
        if(hideTop){
            deleteSelectedBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initExtras() {
        // Shows the loading view, then sends the filter-options request and the first page
        // request.
        showLoadingView();
        loadVideoCondition();
        refreshing = true;
        loadVideoList();
    }

    @Override
    protected void findViews() {
        // videos starts empty rather than null; refreshVideoList treats both as no data.
        videos = new ArrayList<>();
        // 标题文字
        titleBar.getTitle_text().setText("免费视频");
        Intent intent = getIntent();
        hideTop = intent.getBooleanExtra("isShowTop",false);

    }

    @Override
    protected void init2() {
        setContentView(R.layout.freevideo_list);
    }

    /**
     * Wires the filter buttons and the back button to onClick, and attaches the item, refresh,
     * load-more and retry listeners. Each listener gets this activity so it can reach the
     * activity's fields and methods.
     */
    @Override
    protected void updateUI() {
        // 设置监听器
        teacherButton.setOnClickListener(this);
        yearButton.setOnClickListener(this);
        // 后退按钮
        titleBar.getLeft_button().setOnClickListener(this);
        videoAdapter.setOnFreeVideoClickListener(new FreeVideoItemClickListener(this));
        videoListView.setOnRefreshListener(new FreeVideoRefreshListener(this));
        // 上拉加载监听
        videoListView.setOnLoadMoreListener(new FreeVideoLoadMoreListener(this));
        
        loadErrLayout.setRetryClickListener(new FreeVideoReloadClickListener(this));
    }

    /**
     * Requests the teacher and year filter options; VideoConditionCallback gets the result
     * together with this activity.
     */
    private void loadVideoCondition() {
        conditionRequest = CourseRequestType.GET_VIDEO_CONDITION;
        new VideoConditionRequest(conditionRequest, new VideoConditionCallback(this)).execute();
    }

    /**
     * Builds the list request from the current paging and filter fields and executes it. Example:
     * startIndex 1, pageSize 10, teacherId "不限" and year "" give startIndex=1, endIndex=10, an
     * empty courseID, an empty teacherID and an empty year.
     */
    final void loadVideoList() {
        listRequest = CourseRequestType.FREE_VIDEO_LIST;
        listRequest.addParam("startIndex", startIndex+"");
        listRequest.addParam("endIndex", pageSize+"");
        listRequest.addParam("courseID", "");
        // The "不限" (no limit) choice and an empty value are both sent as an empty string.
        listRequest.addParam("teacherID", "不限".equals(teacherId) ? "" : teacherId);
        listRequest.addParam("year", "不限".equals(year) ? "" : year);
        // Only the first call creates the task. Later calls execute the same instance again with
        // the params just written.
        if (listRequestTask == null) {
            listRequestTask = new FreeVideoRequest(listRequest, new FreeVideoDataCallback(this));
        }
        listRequestTask.execute();

    }

    /**
     * Switches between the list and the empty state based on videos. A null or empty list shows
     * the "暂无课程" (no courses) text with retry hidden and hides the list.
     */
    final void refreshVideoList() {
        // 如果获取到数据，显示数据
        if (videos != null && videos.size() > 0) {
            int length = videos.size();
            videoListView.a(length);
            loadErrLayout.setVisibility(View.GONE);
            videoListView.setVisibility(View.VISIBLE);
            // videoAdapter is set in setListeners, so the else branch is the usual path; it keeps
            // the headerAdapter wrapping and only refreshes the rows. The null branch sets the
            // bare adapter on the list.
            if (videoAdapter == null) {
                videoAdapter = new VideoListAdapter();
                videoAdapter.setVideos(videos);
                videoListView.setAdapter(videoAdapter);
            } else {
                videoAdapter.setVideos(videos);
                videoAdapter.notifyDataSetChanged();
            }
        }
        // 没获取到数据，显示空状态图
        else {
            videoListView.a(0);
            loadErrLayout.setRetryVisible(false);
            loadErrLayout.setErrText("暂无课程");
            loadErrLayout.setVisibility(View.VISIBLE);
            videoListView.setVisibility(View.GONE);
        }
    }

    /**
     * teacherPopup must already be built by showTeacherPopup; called earlier, this throws a
     * NullPointerException. dismissYearPopup has the same rule for yearPopup.
     */
    final void dismissTeacherPopup() {
        teacherPopup.dismiss();
    }

    final void dismissYearPopup() {
        yearPopup.dismiss();
    }

    /**
     * Toggles the teacher picker. The first call builds the popup, a call while it is showing
     * dismisses it, and a later call re-highlights teacherIndex before showing it again.
     */
    final void showTeacherPopup() {
        // With no teacher data loaded, only a toast appears and no popup is built.
        if (teachers == null || teachers.isEmpty()) {
            ToastUtils.showToast(context, "没有找到老师信息", Toast.LENGTH_SHORT);
            return;
        }

        if (teacherPopup == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_menu, null);
            teacherPopupLayout = view.findViewById(R.id.popup_container);
            teacherPopupLayout.setFocusable(true);
            teacherPopupLayout.setFocusableInTouchMode(true);
            teacherListView = view.findViewById(R.id.popup_list);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                teacherListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            teacherAdapter = new TeacherAdapter(teachers, context, teacherIndex);
            teacherListView.setAdapter(teacherAdapter);
            teacherListView.setOnItemClickListener(new TeacherFilterItemClickListener(this));
            // The popup is focusable (last argument true), so the container's key listener can
            // receive Back presses. Match-parent size lets the semi-transparent background cover
            // the screen below the anchor.
            teacherPopup =
                    new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, true);
            teacherPopup.setOutsideTouchable(true);
            view.setBackgroundColor(0xa0b2b2b2);
            // Clicks on the tinted area around the list go to FreeVideoFilterClickListener, and
            // keys on the container go to FreeVideoKeyListener.
            view.setOnClickListener(new FreeVideoFilterClickListener(this));
            teacherPopupLayout.setOnKeyListener(new FreeVideoKeyListener(this));
        } else if (teacherPopup.isShowing()) {
            dismissTeacherPopup();
            return;
        } else {
            teacherAdapter.setSelectedPosition(teacherIndex);
            teacherAdapter.notifyDataSetChanged();
        }

        // Both the first build and a reopen reach this line; the dismiss branch has already
        // returned.
        teacherPopup.showAsDropDown(anchorView);
    }

    /**
     * 展示主讲年份选择列表。
     */
    private void showYearPopup() {
        // Works like showTeacherPopup but uses the year list built from teacherNames and
        // yearIndex, with its own adapter and listeners.
        if (teacherNames == null || teacherNames.isEmpty()) {
            ToastUtils.showToast(context, "数据获取失败了", Toast.LENGTH_SHORT);
            return;
        }

        if (yearPopup == null) {
            yearPopupView = getLayoutInflater().inflate(R.layout.popup_menu, null);
            yearPopupLayout = yearPopupView.findViewById(R.id.popup_container);
            yearPopupLayout.setFocusable(true);
            yearPopupLayout.setFocusableInTouchMode(true);
            yearListView = yearPopupView.findViewById(R.id.popup_list);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                yearListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            yearAdapter = new StringListAdapter(teacherNames, context, yearIndex);
            yearListView.setAdapter(yearAdapter);
            yearListView.setOnItemClickListener(new FreeVideoYearSelectListener(this));
            yearPopup =
                    new PopupWindow(yearPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, true);
            yearPopup.setOutsideTouchable(true);
            yearPopupView.setBackgroundColor(0xa0b2b2b2);
            // Clicks outside the list go to FreeVideoRefreshListener2, and Back keys on the
            // container go to FreeVideoBackKeyListener.
            yearPopupView.setOnClickListener(new FreeVideoRefreshListener2(this));
            yearPopupLayout.setOnKeyListener(new FreeVideoBackKeyListener(this));
        } else if (yearPopup.isShowing()) {
            dismissYearPopup();
            return;
        } else {
            yearAdapter.setSelectedPosition(yearIndex);
            yearAdapter.notifyDataSetChanged();
        }

        yearPopup.showAsDropDown(anchorView);
    }

    /**
     * Handles the back button and the two filter buttons. Each case sends an analytics event
     * before acting, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.left_button:
                // 打点：返回
                AnalyticsUtil.trackEvent("APP-点击-返回",
                        AnalyticsUtil.buildEventParams("免费视频", "", "", "", "", ""));
                finish();
                break;
            case R.id.teacherbutton:
                // 埋点，APP-点击-功能导航按钮
                Map<String, String> params = AnalyticsUtil.buildEventParams("免费视频", "", "", "", "", "");
                params.put("按钮名称", "名师");
                AnalyticsUtil.trackEvent("APP-点击-功能导航按钮", params);
                showTeacherPopup();
                break;
            case R.id.yearbutton:
                // 埋点，APP-点击-功能导航按钮
                params = AnalyticsUtil.buildEventParams("免费视频", "", "", "", "", "");
                params.put("按钮名称", "年份");
                AnalyticsUtil.trackEvent("APP-点击-功能导航按钮", params);
                showYearPopup();
                break;
            default:
                break;
        }
    }
}
