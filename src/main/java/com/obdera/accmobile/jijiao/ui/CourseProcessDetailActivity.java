/*
 * Shows the points of one course's process test for the current user. initParams reads courseId
 * and studyId from the intent and calls loadDetails. loadDetails shows the loading view and runs a
 * request task whose result goes to DetailRequestCallback. The error view's retry button gets
 * DetailEventListener. The activity registers with EventBus in setLayout and unregisters in
 * onDestroy.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.entity.CourseProcessDetailsResponse;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.accmobile.module.adapter.ProcessDetailAdapter;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.api.task.DetailRequestTask;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CourseProcessDetailActivity<S> extends BaseModelActivity implements View.OnClickListener {
    /**
     * Defaults to 0 when the intent has no "courseId", and is then sent as "0".
     */
    private int courseId;
    DetailRequestTask<S> detailRequest;
    ProcessDetailAdapter adapter;

    List<CourseProcessDetailsResponse.PointsBean> points;
    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter recyclerAdapter;
    private int studyId;

    /**
     * The userId, studyId and courseId parameters are fixed when the task is first built; later
     * calls, such as from retry, execute the same task with the same values.
     */
    final void loadDetails() {
        showLoadingView();
        if (detailRequest == null) {
            detailRequest = new DetailRequestTask<>(ApiRequestType.GET_COURSE_PROCESS_TEST_URL, new DetailRequestCallback(this));
            String userId = RegionService.getUserId(PageExtra.getUid(), PageExtra.getAreaId());
            detailRequest.getRequest().addParam("userId", userId);
            // Concatenation with "" turns the int into its decimal string.
            detailRequest.getRequest().addParam("studyId", "" + studyId);
            detailRequest.getRequest().addParam("courseId", "" + courseId);
        }
        detailRequest.execute();
    }

    /**
     * Hides the list and shows the base error view in its place.
     */
    final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        showErrorView();
    }

    final void showListView() {
        hideLoadingView();
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.bj_activity_process_detail);
        // Registration here pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        recyclerView = (LRecyclerView) findViewById(R.id.lrecyclerview);
        adapter = new ProcessDetailAdapter(this);
        DLLinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The recycler view gets the wrapper, while the adapter field keeps the inner
        // ProcessDetailAdapter.
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setPullRefreshEnabled(false);
        showListView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Retry from the error view goes to DetailEventListener.
        errorView.setRetryListener(new DetailEventListener(this));
        titleBar.getLeft_button().setOnClickListener(new DetailBackClickListener(this));
    }

    @Override
    protected void initParams() {
        titleBar.getTitle_text().setText(R.string.course_process_detail);
        courseId = getIntent().getIntExtra("courseId", 0);
        studyId = getIntent().getIntExtra("studyId", 0);
        loadDetails();
    }
}
