/*
 * Loads the question boards of the subject named by the "subjectID" intent extra and lists them as
 * the first step of asking a question. initParams builds the request and loader, initData starts
 * the load, and buildDataCallBack fills the list. An empty result shows an error message without a
 * retry button. Pull-to-refresh and the retry listener go through the listener classes, and a
 * successful upload event closes the screen.
 */
package com.obdera.accmobile.faq.activities;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.entity.Board;
import com.obdera.accmobile.faq.adapter.BoardAdapter;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.submit.FaqAskSubmit;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.webcast.R;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能说明：问答模块一级界面
 */

public class FaqCourseActivity<S> extends BaseModelActivity implements
        DataCallback<S> {

    private RequestType courseRequest;
    /**
     * Boards from the last response, replaced on each load.
     */
    List<Board> boards;
    FaqAskSubmit courseLoader;
    XListView listView;
    private BoardAdapter boardAdapter;


    private void setupAdapter() {
        boardAdapter = new BoardAdapter(this, boards);
        listView.setAdapter(boardAdapter);
    }

    /**
     * A successful upload anywhere closes this first-level screen as well.
     */
    @Subscriber(tag = "FAQ_UPLOAD_SECC")
    private void update(Bundle bundle) {
        finishActivity();
    }

    /**
     * Hides the list and reloads; unlike the category screen it does not show the loading view.
     */
    public void showEmptyState() {
        listView.setVisibility(View.GONE);
        courseLoader.load();
    }

    public void finishActivity() {
        finish();
    }

    /** Builds the board loader anew for the subject of the intent; load() then sends it. */
    final void loadCourses() {
        String subjectID = getIntent().getStringExtra("subjectID");
        courseRequest = FaqCountType.FAQ_BORAD;
        courseRequest.addParam("subjectID", subjectID);
        courseLoader = new FaqAskSubmit<>(courseRequest, this);
    }





    @Override
    public void buildDataCallBack(BuildResponse<S> response) {
        // Refresh is stopped on both outcomes, so the pull indicator never stays stuck.
        boards = (List<Board>) response.getData();
        listView.stopRefresh();
        if (boards != null && boards.size() > 0) {
            hideLoadingView();
            listView.setVisibility(View.VISIBLE);
            setupAdapter();
        } else {
            listView.setVisibility(View.GONE);
            hideLoadingView();
            // The empty state hides the retry button, so no data is treated as final rather than
            // as a failure.
            statusLayout.setErrorText("暂无答疑数据");
            statusLayout.setRetryVisible(false);
            showErrorView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findViews() {
        listView = (XListView) findViewById(R.id.fl_ask_category);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
    }

    @Override
    protected void initData() {
        titleBar.getTitle_text().setText("提问");
        titleBar.getRight_button().setVisibility(View.INVISIBLE);
        listView.setVisibility(View.GONE);
        showLoadingView();
        courseLoader.load();
        titleBar.getLeft_button().setOnClickListener(new CourseCloseClickListener(this));
    }

    @Override
    protected void initParams() {
        EventBus.getDefault().register(this);
        String subjectID = getIntent().getStringExtra("subjectID");
        courseRequest = FaqCountType.FAQ_BORAD;
        courseRequest.addParam("subjectID", subjectID);
        courseLoader = new FaqAskSubmit<>(courseRequest, this);
    }

    @Override
    protected void release() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_faq_category);
    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new CourseItemClickListener(this));
        statusLayout.setRetryListener(new CourseBackClickListener(this));
        // The refresh key joins a fixed prefix with the user ID, keeping refresh state separate
        // per user.
        listView.setKeyedRefreshListener(new CourseRefreshListener(this),
                new String[]{"200000" + SessionFacade.getUserId()});
    }
}
