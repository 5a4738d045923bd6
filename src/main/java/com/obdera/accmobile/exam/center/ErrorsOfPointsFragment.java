/*
 * Loads one subject's points, grouped by chapter, for wrong questions (topicType 0) or favorites
 * (topicType 1), and shows them in an expandable list. onResume shows the loading view and calls
 * requestPoints, which builds or reuses the RequestTask for the topic type and runs it; its
 * callback passes the response to handleResponse. handleResponse checks it step by step and either
 * shows an error message or calls showPoints, which sets the adapter and the group and child click
 * listeners. Pull-to-refresh and the retry button both call requestPoints again.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.newexam.entity.ErroesOfPointsBean;
import com.obdera.accmobile.newexam.widget.FreshableExpandListView;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class ErrorsOfPointsFragment<S> extends BaseFragment2 {

    /**
     * Host activity captured in onAttach; it serves the network check, the dead-activity check,
     * the adapter and the child-click launch.
     */
    Context activity;

    FreshableExpandListView listView;

    /**
     * Taken from the first data item of a response; the click listeners read it, so it must be set
     * before showPoints installs them.
     */
    ErroesOfPointsBean pointsBean;
    String eduSubjectId;
    int topicType;
    /**
     * Each task is created on first use for its topic type and then reused, with eduSubjectID
     * added to its params again before every run.
     */
    private RequestTask<S> errorPointsRequest, collectPointsRequest;

    /**
     * @param topicType    0 错题 1收藏
     */
    public static ErrorsOfPointsFragment newInstance(String eduSubjectId, int topicType) {
        ErrorsOfPointsFragment fragment = new ErrorsOfPointsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eduSubjectID", eduSubjectId);
        bundle.putInt("topicType", topicType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initListView() {
        titleBar.hideView();
        listView = ((FreshableExpandListView) findView(R.id.exam_points_listView));
        listView.setCanRefresh(true);
        errorView.setRetryListener(new RetryClickListener2(this));
        listView.setOnFreshListener(new PointRefreshListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.exam_fragment_errors_of_points);
        initListView();
    }

    /**
     * 拿到返回数据后的处理方法
     */
    public void handleResponse(BuildResponse<S> response) {
        // Ignores a response arriving after the activity is gone; the isAdded checks below guard
        // getResources, which needs an attached fragment.
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        // A failed request offers retry; every data problem below shows its message without the
        // retry button.
        if (!response.getSuccess()) {
            if (isAdded())
                showMessage(getResources().getString(R.string.error_request_failed), true);
            return;
        }
        List<S> list = response.getData();
        if (list == null || list.size() == 0) {
            if (isAdded())
                showMessage(getResources().getString(R.string.error_data), false);
            return;
        }
        // Only the first element is used, cast to ErroesOfPointsBean; pointsBean is replaced here
        // even if a later check rejects it.
        pointsBean = (ErroesOfPointsBean) list.get(0);
        if (pointsBean == null) {
            if (isAdded())
                showMessage(getResources().getString(R.string.error_data), false);
            return;
        }
        // Any code other than 1 counts as a data error.
        if (pointsBean.getCode() != 1) {
            if (isAdded())
                showMessage(getResources().getString(R.string.error_data), false);
            return;
        }
        if (pointsBean.getList() == null || pointsBean.getList().size() == 0) {
            if (isAdded())
                showMessage(getResources().getString(R.string.error_audio_empty), false);
            return;
        }
        loadingView.hideView();
        errorView.hideView();
        showPoints();
    }

    public void showMessage(String msg, boolean isClickable) {
        loadingView.hideView();
        errorView.showView();
        errorView.showRetry(isClickable);
        errorView.setErrorText(msg);
    }

    public void requestPoints() {
        if (NetworkUtil.isConnected(activity)) {
            BaseBuilder baseBuilder = null;
            // Any other topicType returns without a request, leaving the loading view shown.
            switch (topicType) {
                case 0:
                    if (errorPointsRequest == null) {
                        errorPointsRequest = new RequestTask(RequestCommand.GET_ERROES_OF_POINT, new ErrorPointsCallback(this));
                    }
                    errorPointsRequest.getParams().addParam("eduSubjectID", eduSubjectId);
                    baseBuilder = errorPointsRequest;
                    break;
                case 1:
                    if (collectPointsRequest == null) {
                        collectPointsRequest = new RequestTask(RequestCommand.GET_COLLECT_OF_POINT, new CollectPointsCallback(this));
                    }
                    collectPointsRequest.getParams().addParam("eduSubjectID", eduSubjectId);
                    baseBuilder = collectPointsRequest;
                    break;
                default:
                    return;
            }
            baseBuilder.execute();
        } else {
            // Offline, nothing is sent and the network error is shown with retry enabled.
            loadingView.hideView();
            errorView.showView();
            errorView.showRetry(true);
            errorView.setErrorText(R.string.error_network);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments fall back to an empty subject id and topic type 0.
        eduSubjectId = bundle.getString("eduSubjectID", "");
        topicType = bundle.getInt("topicType", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches the list again.
        loadingView.showView();
        requestPoints();
    }

    public void showPoints() {
        // A new adapter and new listeners are built on each accepted response, replacing the
        // previous ones.
        com.obdera.accmobile.exam.adapter3.ErrorPointsAdapter adapter = new com.obdera.accmobile.exam.adapter3.ErrorPointsAdapter(activity, eduSubjectId, pointsBean.getList(), String.valueOf(pointsBean.getCourseID()), topicType);
        listView.setAdapter(adapter);
        listView.hideFreshHead(false);
        listView.setOnGroupClickListener(new GroupClickListener(this, adapter));
        listView.setOnChildClickListener(new ChildClickListener(this));
    }

}
