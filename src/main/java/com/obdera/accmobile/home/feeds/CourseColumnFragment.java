/*
 * Lists the columns for one major. onInit sets the layout, creates a PagedLoader for display items
 * bound to ColumnDataCallback, wires the views, listeners and countdown handler, then reads the
 * major and fires two requests. The countdown request goes through Volley with
 * ExamCountDownResponseListener and CountDownErrorListener. The column request goes through the
 * loader with the major id as courseEduID. Package-visible fields such as courseList, countDown,
 * needRefresh and handler are shared with the listener and callback classes that receive this
 * fragment.
 */
package com.obdera.accmobile.home.feeds;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.CountDown;
import com.obdera.accmobile.adapter3.SimpleColumnAdapter;
import com.obdera.accmobile.homepage.data.RecommendDataSource;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.request.HomeUrlFactory;
import com.obdera.accmobile.home.request.task.PagedLoader;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * 按专业展示栏目列表的 fragment
 */
@SuppressLint("ValidFragment")
public class CourseColumnFragment extends BaseFragment3 {
    private SimpleColumnAdapter majorAdapter;
    ArrayList<ColunmBean> courseList = new ArrayList<>();
    LRecyclerView recyclerView;
    //空页面相关
    RelativeLayout emptyLayout;
    TextView tipView;
    private Major currentMajor;
    CountDown countDown = null;
    /**
     * Stays empty when no major is passed. fetchCountDown then returns early, while requestCourses
     * still adds an empty courseEduID.
     */
    String courseEduId = "";
    String majorName = "";
    /**
     * requestCourses reads this to skip the full-screen loading view once, then resets it to
     * false.
     */
    boolean needRefresh;
    private PagedLoader presenter;

    LRecyclerViewAdapter wrapperAdapter = null;
    private boolean hasMajor;

    Handler handler;

    /**
     * 数据回调
     */
    private DataCallback<ColunmBean> dataCallback = new ColumnDataCallback(this);



    /**
     * Must run after onInit creates presenter, because requestCourses uses it directly.
     * getArguments is used without a null check, so the fragment needs arguments set.
     */
    final void initView() {
        Bundle args = getArguments();
        currentMajor = (Major) args.getSerializable("currentMajor");

        if (currentMajor != null) {
            courseEduId = currentMajor.getId();
            majorName = currentMajor.getName();
            hasMajor = true;
        }else {
            hasMajor = false;
        }

        fetchCountDown();
        requestCourses();
    }

    /**
     * Builds the adapter chain: SimpleColumnAdapter over the shared courseList, wrapped by
     * LRecyclerViewAdapter, which gets a footer inflated against recyclerView without being
     * attached to it.
     */
    final void setupAdapter() {
        // 设置布局管理器
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        majorAdapter = new SimpleColumnAdapter(new RecommendDataSource("major_detail"), courseList);

        wrapperAdapter = new LRecyclerViewAdapter(majorAdapter);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_course_footer, recyclerView, false);
        wrapperAdapter.a(view);
        recyclerView.setAdapter(wrapperAdapter);
    }

    private void initViews() {
        emptyLayout = (RelativeLayout) getView(R.id.r_empty);
        tipView = (TextView) getView(R.id.error_info);
        tipView.setOnClickListener(new ExamTimeClickListener(this));

        recyclerView = (LRecyclerView) getView(R.id.lrv_exam);
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        // 设置布局管理器
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
    }

    /**
     * 考试倒计时接口
     */
    private void fetchCountDown() {

        // Both early returns are silent: countDown keeps its value and no error view is shown.
        if (StringUtil.isEmpty(courseEduId)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            return;
        }
        RequestType requestType = HomeRequestType.GET_COUNTDOWN_INTERFACE;
        // The parameter is added to the shared HomeRequestType constant before the URL is built
        // from it.
        requestType.addParam("courseEduID", courseEduId);
        String url = HomeUrlFactory.getInstance().buildUrl(requestType);
        StringRequest cdRequest = new StringRequest
                (url,
                        new ExamCountDownResponseListener(this), new CountDownErrorListener(this));
        BaseVolleyApplication.getInstance().addRequest(cdRequest, null);
    }

    private void createHandler() {

        handler = new ExamCountDownHandler(this);
    }

    final void requestCourses() {

        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            if (!needRefresh) {
                showLoadingView();
            } else {
                needRefresh = false;
            }

            // The major id goes onto the loader's own request type before load sends it.
            presenter.getRequestType().addParam("courseEduID", courseEduId);
            presenter.load();
        } else {
            // When offline, only the error view is shown and no request is made.
            errorView.setErrorText("请连接网络");
            showErrorView();
        }
    }

    private void setListeners() {
        errorView.setRetryClickListener(new ReloadClickListener3(this));
        recyclerView.setOnRefreshListener(new ExamRefreshListener(this));
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_exam);
        presenter = new PagedLoader<>(HomeRequestType.GET_DISPLAYITEM, dataCallback);

        initViews();
        setListeners();
        createHandler();

        // Runs last because it starts network requests, so the views, listeners, handler and
        // presenter set up above exist by then.
        initView();
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }
}
