/*
 * Lists experts in a pull-to-refresh, load-more list. A popup of cached topics, opened from the
 * title bar's right icon, sets the topic filter. requestTeachers builds the list request from a
 * start index and the current topicId, then runs it through AskRequest. Listener and callback
 * classes take the results, refreshes, paging and popup clicks. State such as pageIndex, loading,
 * teacherList and topicId is left package-visible for those classes to share.
 */
package com.telnofen.questionlibray.ask.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.helper.TopicCache;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import app.question.library.R;
import ask.adapter.TeacherAdapter;
import app.bean.UserInfo;
import com.obdera.accmobile.player.ResultCallback;
import app.question.params.QuestionRequestType;
import app.question.request.AskRequest;
import app.question.adapter.TopicPopAdapter;
import topic.parser.TopicJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 教师列表页面
 */
public class AskTeacherListActivity extends BaseModelActivity {

    /**
     * 列表view LRecyclerView
     */
    LRecyclerView listView;
    /**
     * 老师列表数据加载adapter
     */
    TeacherAdapter teacherAdapter;
    /**
     * 全部老师数据
     */
    List<UserInfo> teacherList;
    /**页码index*/
    int pageIndex = 0;
    /**每页数目*/
    private int pageSize = 10;
    /**是否在加载状态*/
    boolean loading = false;
    /**recylerview的刷新加载更多adapter**/
    private LRecyclerViewAdapter wrapAdapter;
    /**
     * 请求数据类
     */
    private AskRequest teacherRequest;
    /**请求参数**/
    private RequestType request;
    /***
     * 请求数据回调
     */
    private ResultCallback<UserInfo> dataCallback = new TeacherListCallback(this);
    /***标题title**/
    private com.telnofen.questionlibray.common.widget.TitleBar titleView;
    /***右上角的话题布局*/
    PopupWindow topicPopup;
    /***右上角shangjiantou**/
    private ImageView arrowView;
    /**传进的话题*/
    TopicLibBean topic;
    /**传进的话题ID*/
    String topicId;


    /**
     * 提问成功刷新
     */
    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    public void login(String event) {

        // A successful question triggers a reload from index 0.
        requestTeachers("0", "");
    }

    /**
     * 创建title
     */
    @Override
    public TitleBar createTitleBar() {
        // The right icon is made visible and kept as arrowView, the anchor for the topic popup.
        titleView = new com.telnofen.questionlibray.common.widget.TitleBar(this);
        titleView.getRightIcon().setVisibility(View.VISIBLE);
        arrowView = titleView.getRightIcon();

        return titleView;
    }


    /** Ends the pull-to-refresh of the expert list. */
    final void stopRefresh() {
        // Called at the end of a load to stop the refresh header.
        listView.refreshComplete(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request references are dropped so that nothing here still points to them after
        // destroy.
        teacherRequest = null;
        request = null;
    }


    @Override
    protected void initView() {
        listView = (LRecyclerView) findViewById(R.id.lrv_teacherlist);
        DLLinearLayoutManager manager = new DLLinearLayoutManager(
                this);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(manager);
        listView.setRefreshProgressStyle(2);
        listView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        listView.setFooterViewColor(R.color.text_color_555555, R.color.text_color_555555,
                R.color.text_line_color);
        teacherAdapter = new TeacherAdapter();
        teacherAdapter.setCallback(dataCallback);
        // The adapter is wrapped so LRecyclerView can add its refresh header and load-more footer
        // around the rows.
        wrapAdapter = new LRecyclerViewAdapter(teacherAdapter);
        listView.setAdapter(wrapAdapter);
    }

    @Override
    protected void initData() {
        teacherList = new ArrayList<>();
        titleBar.getTitle_text().setText("选择专家");
        // The first load starts at index 0 with the loading view shown and loading set to true.
        pageIndex = 0;
        showLoadingView();
        loading = true;
        requestTeachers("0", "" + pageSize);
    }

    /**
     * 获取传入参数
     */
    @Override
    protected void getIntentData() {
        topic = (TopicLibBean) getIntent().getSerializableExtra("TopicLibBean");
        // topicId is set only when a topic arrives. Without one the first request has no topic
        // filter.
        if (topic != null) {
            topicId = topic.getTopicID();
        }
    }

    /**
     * 布局setcontentview
     */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_teacher_list);
    }

    /**
     * 初始化view的监听器
     */
    @Override
    protected void initListeners() {
        titleBar.getLeft_button().setOnClickListener(new TeacherListBackListener(this)
        );
        titleView.getRightIcon().setOnClickListener(new TopicPopupClickListener(this)
        );

        // The refresh, load-more and reload listeners all lead back to requestTeachers through
        // their own classes.
        listView.setOnRefreshListener(new TeacherRefreshListener(this)
        );

        listView.setOnLoadMoreListener(new TeacherLoadMoreListener(this)
        );
        errorView.setOnReloadListener(new TeacherFirstLoadTask(this)
        );

    }

    /**
     * 显示右上角popup
     */
    public void showTopicPopup() {
        // A popup that already exists is shown again without re-reading the cache.
        if (topicPopup != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] outputArr = new int[2];
                arrowView.getLocationInWindow(outputArr);
                // On API 24 and above the popup is placed by hand: x is 0 and y is the arrow's top
                // in the window plus its height, just below the icon.
                topicPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, outputArr[1] + arrowView.getHeight());
            } else {
                topicPopup.showAsDropDown(arrowView);
            }
        } else {
            View topicView = LayoutInflater.from(this)
                    .inflate(R.layout.expert_list_pop, null);
            topicPopup = new PopupWindow(topicView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            final ListView topicListView = (ListView) topicView
                    .findViewById(R.id.lv_topic_list);
            String topicString = TopicCache.getTopicString(getApplicationContext());
            TopicJsonParser<TopicLibBean> parser = new TopicJsonParser<TopicLibBean>();
            final List<TopicLibBean> topicList;
            // With no cached topics nothing is shown and the popup is discarded, so the next tap
            // tries to build it again.
            if (TextUtils.isEmpty(topicString)) {
                // 未配置的弹窗不保留，下次重新创建
                topicPopup = null;
                return;
            } else {
                topicList = parser.parseTopicList(topicString);
            }
            TopicLibBean allTopic = new TopicLibBean();
            allTopic.setTopicName("全部");
            allTopic.setTopicID("");
            // "全部" is put first with an empty ID, which requestTeachers treats as no topic filter.
            topicList.add(0, allTopic);

            topicListView.setOnItemClickListener(new TeacherItemClickListener(this, topicList)
            );

            topicListView.setAdapter(new TopicPopAdapter(this, topicList));

            topicPopup.setContentView(topicView);
            // The touch listener and the outside-touch settings below govern how taps dismiss the
            // popup.
            topicView.setOnTouchListener(new PopupTouchListener(this)
            );

            topicPopup.update();
            ColorDrawable dw = new ColorDrawable(getResources().getColor(
                    R.color.trans_nine));
            // Focusable and outside-touchable with a background drawable lets a tap outside the
            // popup close it.
            topicPopup.setFocusable(true);
            topicPopup.setBackgroundDrawable(dw);
            topicPopup.setOutsideTouchable(true);
            topicPopup.showAsDropDown(arrowView);
        }
    }


    /**
     * 开始请求老师数据
     * @param startNum 起始位置
     * @param num  数量
     */
    final void requestTeachers(String startNum, String num) {
        // Every call first stops the refresh header and clears the no-more flag on the list.
        if (NetworkUtil.isNetworkAvailable(this)) {
            listView.refreshComplete(0);
            listView.setNoMore(false);
            request = QuestionRequestType.TEACER_LIST;
            // endNum is set to 10 on every call.
            request.addParam("startNum", "" + startNum);
            request.addParam("endNum", "" + 10);
            // topicID is removed when topicId is empty, so a filter left on this request object by
            // an earlier call is not sent.
            if (StringUtils.isNotEmpty(topicId)) {
                request.addParam("topicID", topicId);
            } else {
                request.getMap().remove("topicID");
            }
            teacherRequest = new AskRequest(
                    request, new TeacherRequestCallback(this)
            );
            teacherRequest.execute();

        } else {
            // When offline, the loading and error views are hidden and only a toast is shown, so
            // the list keeps its current rows.
            listView.refreshComplete(0);
            listView.setNoMore(false);
            hideLoadingView();
            hideErrorView();
            ToastUtils.show(this, "请连接网络");
        }
    }
}
