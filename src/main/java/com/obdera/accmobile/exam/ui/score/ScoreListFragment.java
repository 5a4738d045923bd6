/*
 * Lists the user's paper scores, either from the network in pages of 20 or, when fromNetwork is
 * false, from locally stored records. Pull gestures reach onRefresh and onLoadMore through
 * ScoreListRefreshListener, which move the fromRow/toRow window and start the request.
 * buildDataCallBack, or ScoreListHandler for posted messages, merges each page into scoreList and
 * rebinds the adapter. An EventBus subscription reloads local records when a paper list update is
 * posted.
 */
package com.obdera.accmobile.exam.ui.score;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.adapter.ExamRecordAdapter;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.entity.ScoreInfo;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ScoreListFragment<S> extends Fragment implements DataCallback<S> {

    /**
     * Row window sent as fromRow/toRow; it starts at 0–20 and each load-more moves it forward by
     * 20.
     */
    private int fromRow = 0, toRow = 20;
    private XListView listView;
    private LinearLayout emptyView;
    private ExamRequestBuilder progressDialog;
    private BaseBuilder<S> dataLoader;
    private ArrayList<ScoreInfo> scoreList = new ArrayList<>();
    private ExamRecordAdapter adapter;
    /**
     * isRefreshing makes the next merge replace the list; isLoadingMore changes what an empty
     * result shows.
     */
    private boolean isLoadingMore, isRefreshing;
    private Handler handler = new ScoreListHandler(this);
    private ResumeCallback callback;
    private boolean fromNetwork;

    void setScores(ArrayList<ScoreInfo> scores) {
        mergeScores(scoreList, scores);
        refreshAdapter(scoreList);
    }

    private void mergeScores(ArrayList<ScoreInfo> target, ArrayList<ScoreInfo> source) {
        if (target != null && source != null) {
            if (isRefreshing) {
                isRefreshing = false;
                target.clear();
            }

            for (ScoreInfo s : source) {
                // Rows already present, by ScoreInfo equality, are skipped, so an overlapping page
                // adds nothing twice.
                if (!target.contains(s))
                    target.add(s);
            }
        } else {
            // A null page while loading more means the end was reached: the list stays visible,
            // load-more is disabled and the footer says there are no more records.
            if (isLoadingMore) {
                showList(true);
                listView.setPullLoadEnable(false);
                listView.setFootText("没有更多记录了");
            } else {
                showList(false);
            }
        }
    }

    private void refreshAdapter(ArrayList<ScoreInfo> scores) {
        // A full page of 20 or more means more rows may follow; fewer leaves the setting
        // unchanged.
        if (scores.size() >= 20)
            listView.setPullLoadEnable(true);
        // Network mode updates the existing adapter in place; local mode, or the first network
        // result, builds and attaches a new one.
        if (fromNetwork) {
            if (adapter != null) {
                adapter.setData(scores);
                adapter.notifyDataSetChanged();
                return;
            } else {
                adapter = new ExamRecordAdapter(scores, getActivity(), fromNetwork);
            }
        } else {
            adapter = new ExamRecordAdapter(scores, getActivity(), fromNetwork);
        }
        listView.setAdapter(adapter);
    }

    void showList(boolean show) {
        if (show) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the current window with order {1} added before starting; used when offline and by
     * ScoreListHandler for message 1338.
     */
    final void requestPage() {
        dataLoader.getRequest().addParam("fromRow", "" + fromRow);
        dataLoader.getRequest().addParam("toRow", "" + toRow);
        dataLoader.addOrder(new int[]{1});
        dataLoader.start();
    }

    private void requestScores() {
        if (NetworkUtil.isConnected(getActivity())) {
            // The full-screen loader is shown only for a plain load, since pull gestures have
            // their own indicators.
            if (!isRefreshing && !isLoadingMore)
                listView.startLoading();

            dataLoader.getRequest().addParam("fromRow", "" + fromRow);
            dataLoader.getRequest().addParam("toRow", "" + toRow);
            dataLoader.start();
        } else {
            // Offline: the pull indicators are stopped, requestPage is started anyway and the user
            // is asked to connect.
            if (isLoadingMore)
                listView.stopLoadMore();
            if (isRefreshing)
                listView.stopRefresh();

            stopRefreshing();
            requestPage();
            ToastUtils.showToast(getActivity(), "请连接网络");
        }
    }

    private void loadLocalScores() {
        // Replaces scoreList with the records stored for the current class name.
        scoreList = ContestRecords.getScores(SessionFacade.getClassName());
        boolean showList = false;
        if (scoreList != null && scoreList.size() > 0) {
            refreshAdapter(scoreList);
            showList = true;
        }
        showList(showList);
    }

    private void setListener() {
        listView.setListViewListener(new ScoreListRefreshListener(this));
    }

    private void stopRefreshing() {
        if (isRefreshing)
            listView.stopRefresh();
        if (isLoadingMore)
            listView.stopLoadMore();
    }

    final void onLoadMore() {
        isLoadingMore = true;
        // Advances the window by one page; for example, 0–20 becomes 20–40.
        fromRow = toRow;
        toRow += 20;
        if (NetworkUtil.isConnected(getActivity())) {
            requestScores();
        } else {
            requestPage();
        }
    }

    final void onRefresh() {
        isRefreshing = true;
        // Resets to the first page, 0–20, and clears any load-more state.
        isLoadingMore = false;
        fromRow = 0;
        toRow = 20;
        if (NetworkUtil.isConnected(getActivity())) {
            requestScores();
        } else {
            requestPage();
        }
    }

    public void setCallback(ResumeCallback callback) {
        this.callback = callback;
    }

    public void setFromNetwork(boolean fromNetwork) {
        this.fromNetwork = fromNetwork;
    }

    public void refresh() {
        onRefresh();
    }

    @Override
    public void buildDataCallBack(BuildResponse<S> response) {
        // Code 0 with success false retries with order {1} unless loading more. Code 0 with
        // success stops the indicators. A non-zero code without success shows the empty view.
        // Remaining cases go straight to setScores.
        if (response.getCode() == 0) {
            if (!response.getSuccess()) {
                if (isLoadingMore)
                    return;
                dataLoader.addOrder(new int[]{1});
                dataLoader.start();
                return;
            }
            if (!isRefreshing && !isLoadingMore)
                listView.stopLoading();
            stopRefreshing();
        } else if (!response.getSuccess()) {
            showList(false);
            return;
        }
        setScores((ArrayList<ScoreInfo>) response.getData());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The source is fixed here, so setFromNetwork has to be called before this point.
        if (fromNetwork) {
            requestScores();
        } else {
            loadLocalScores();
            // Local records are loaded all at once, so pull gestures are turned off.
            listView.setPullLoadEnable(false);
            listView.setPullRefreshEnable(false);
        }
        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataLoader = new ExamRequest<>(RequestType.GET_USER_PAPER_SCORE, this);
        // Runs before onCreateView and onActivityCreated, so the loader exists before the first
        // request.
        dataLoader.getRequest().addParam("eduSubjectID", SessionFacade.getClassName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        progressDialog = new ExamRequestBuilder(getActivity());
        View v = inflater.inflate(R.layout.fragment_exam_score_list, null);
        listView = (XListView) v.findViewById(R.id.xlv_score);
        emptyView = (LinearLayout) v.findViewById(R.id.layout_empty_score);
        // Load-more stays off until refreshAdapter sees a full page.
        listView.setPullLoadEnable(false);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback != null)
            callback.onResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscriber(tag = "updatePaperList")
    public void updateUnCompleteData(Bundle bundle) {
        if (!fromNetwork)
            loadLocalScores();
    }

    public interface ResumeCallback {
        void onResumed();
    }
}
