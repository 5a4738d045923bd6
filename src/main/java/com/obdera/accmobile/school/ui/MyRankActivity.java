/*
 * Shows the student's scores in a grid with pull-to-refresh. initExtras starts the score request,
 * and MyRankDataCallback, which is given this activity, can pass the scores to showRankList.
 * updateUI wires up the item click, refresh, retry and back listeners.
 */
package com.obdera.accmobile.school.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.GridView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter6.StudentRankAdapter;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.entity.gson.StudentRank;

import java.util.List;

public class MyRankActivity<S> extends BaseModelActivity {

    private SwipeRefreshLayout refreshLayout;
    private SchoolRequest<S> rankRequest;
    private GridView gridView;
    private StudentRankAdapter rankAdapter;

    /**
     * 加载我的成绩
     */
    final void loadRank() {
        // The loading view shows before each request, including requests started from refresh or
        // retry.
        showLoadingView();
        // The request is built once and reused for later reloads.
        if (rankRequest == null) {
            rankRequest = new SchoolRequest<>(SchoolApi.SCHOOL_GET_SCORE_STUDENT, new MyRankDataCallback(this));
        }
        rankRequest.execute();
    }

    /**
     * 显示排名列表
     */
    void showRankList(List<StudentRank.ScoreListEntity> scoreList) {
        // Each load builds a new adapter instead of updating the old one, so the grid shows
        // exactly the latest list.
        rankAdapter = new StudentRankAdapter(scoreList, this, gridView);
        gridView.setAdapter(rankAdapter);
        // Stops the pull-to-refresh spinner once the new list is in place.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void setListeners() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        gridView = (GridView) findViewById(R.id.rank_gridview);
        titleBar.getTitle_text().setText("我的成绩");
    }

    @Override
    protected void initExtras() {
        loadRank();
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_student_rank);
    }

    @Override
    protected void updateUI() {
        gridView.setOnItemClickListener(new MyRankItemClickListener(this));
        refreshLayout.setOnRefreshListener(new MyRankRefreshListener(this));
        errorView.setRetryListener(new MyRankRetryClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new MyRankBackClickListener(this));
    }
}
