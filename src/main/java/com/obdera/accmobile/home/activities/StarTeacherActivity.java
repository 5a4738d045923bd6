/*
 * Shows teachers in a four-column paged grid. It uses a pull-to-refresh list that can also load
 * more. initData shows the loading state and calls loadTeachers. loadTeachers builds one
 * ReportLoader on first use and reuses it, rewriting its paging params before each run. Results go
 * to a StarTeacherDataCallback built with this activity. initAdapter attaches the adapter on first
 * use and refreshes it on later calls. The refresh, load-more, back and retry listeners are
 * separate classes built with the activity, so the list and paging fields are package-private.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.StarTeacherBean;
import com.obdera.accmobile.adapter3.TeacherAdapter;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.home.request.task.ReportLoader;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师风采
 */
public class StarTeacherActivity extends BaseModelActivity {
    LRecyclerView recyclerView;
    private TeacherAdapter teacherAdapter;
    private ColunmBean columnBean;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private RequestType teacherRequestParams;
    private ReportLoader teacherRequest;

    List<StarTeacherBean> teacherList = new ArrayList<>();

    /**
     * Paging starts at page 1 with 16 items per page. Of these four fields, this file reads only
     * pageIndex and pageSize.
     */
    int pageIndex = 1;
    int pageSize = 16;
    int pageSizeLoaded = 16;
    boolean isLoading;

    final void loadTeachers() {
        teacherRequestParams = HomeRequestType.GET_START_TEACHER;
       // Offline, no request is made. The error view gets the net_error message, loading is hidden
       // and the list's refresh indicator is closed.
       if (NetworkUtil.isConnected(this)){
           if (teacherRequest==null){
               teacherRequest = new ReportLoader<>(teacherRequestParams,
                       new StarTeacherDataCallback(this));
           }
           // The page size goes out as "endIndex" and the page number as "startIndex", so the
           // first load sends startIndex 1 and endIndex 16.
           teacherRequest.getRequestType().addParam("endIndex",pageSize+"");
           teacherRequest.getRequestType().addParam("startIndex",pageIndex+"");
           teacherRequest.execute();
       }else {
           errorView.showError(getResources().getString(R.string.net_error));
           hideLoading();
           recyclerView.refreshComplete(pageSize);
       }
    }

    /**
     * The first call wraps the adapter in an LRecyclerViewAdapter and attaches it. Later calls
     * only hand over teacherList again and notify the inner adapter.
     */
    final void initAdapter() {
        if (teacherAdapter == null) {
            this.teacherAdapter = new TeacherAdapter();
            this.teacherAdapter.setOnTeacherClickListener(new StarTeacherItemListener(this));
            this.teacherAdapter.setTeachers(teacherList);
            wrapperAdapter =  new LRecyclerViewAdapter(teacherAdapter);
            recyclerView.setAdapter(wrapperAdapter);
        }else {
            teacherAdapter.setTeachers(teacherList);
            teacherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.recycler_star_teacher);
        recyclerView.setLayoutManager(new DLGridLayoutManager(this, 4));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        // The footer hints are for loading, for when everything is shown, and for a network error
        // that can be tapped to retry.
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
        recyclerView.setFooterViewColor(R.color.white, R.color.white,
                R.color.colorPrimary);
    }

    @Override
    protected void initData() {
        showLoading();
        loadTeachers();
    }

    @Override
    protected void getIntentData() {
        columnBean = (ColunmBean) getIntent().getSerializableExtra("columnBean");
        // The title is set only when the intent carries a column bean.
        if (columnBean!=null){
            titleBar.getTitle_text().setText(columnBean.getDisItemName());
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_star_teacher);
    }

    @Override
    protected void setListeners() {
        //下拉刷新
        recyclerView.setOnRefreshListener(new StarTeacherRefreshListener(this));
        //上拉加载
        recyclerView.setOnLoadMoreListener(new StarTeacherLoadMoreListener(this));
        //返回键
        titleBar.getLeft_button().setOnClickListener(new StarTeacherBackListener(this));
        //网络错误，点击重新加载
        errorView.setOnRetryListener( new StarTeacherRefreshListener2(this));
    }


}
