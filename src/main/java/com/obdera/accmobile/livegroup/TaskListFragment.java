/*
 * Shows a pull-to-refresh list of tasks of one type and lets the user claim their rewards. The
 * type string set by setType picks the request in loadPageData: "0" starts GET_RECOMMON_TASK and
 * "1" starts GET_DAY_TASK. Each request is built once and restarted on lazy load, refresh or
 * retry. Both list responses land in buildDataCallBack, which refills recommons and rebinds the
 * adapter. A claim tap goes through ExperExchangeListener, which sets clickPosition and starts
 * expValueTask; that response marks the row finished and opens RewardsDialog. The refreshing flag,
 * shared with the listeners, decides whether the loading view is shown and hidden.
 */
package com.obdera.accmobile.livegroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.adapter4.RecommendAdapter;
import com.obdera.accmobile.personal.net.builder.DetailRequestFactory;
import com.obdera.accmobile.personal.net.builder.FavoriteRequestFactory;
import com.obdera.accmobile.personal.net.builder.ListRequestFactory;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.personal.activity.RewardsDialog;
import com.obdera.accmobile.personal.bean.Recommon;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import app.ui.Dialogs;

/**
 * 任务列表界面 - 我的任务
 */
public class TaskListFragment<S> extends BaseFragment3 implements DataCallback {
    /**
     * Task type, "0" or "1"; any other value makes loadPageData start nothing. It must be set
     * before loadPageData runs, because a switch on a null String throws NullPointerException.
     */
    private String type;
    private LRecyclerView recyclerView;
    private View emptyView;
    /**
     * Rows shown by the adapter. The adapter is built over this same list, so the list is cleared
     * and refilled in place, never replaced.
     */
    List<Recommon> recommons = new ArrayList<>();
    private RecommendAdapter adapter;
    private FavoriteRequestFactory<S> recommonTask;
    private ListRequestFactory<S> dayTask;
    /**
     * Claim request, created lazily by ExperExchangeListener and reused for every later tap.
     */
    DetailRequestFactory expValueTask;
    private RecommendAdapter.OnRecommendClickListener adapterListener = new ExperExchangeListener(this);
    /**
     * Index into recommons of the row last tapped; it is read when the GET_EXPER_VALUE response
     * arrives.
     */
    int clickPosition;
    /**
     * True while a pull-to-refresh load is running. In that case loadPageData skips
     * showLoadingView, and buildDataCallBack clears the flag instead of hiding the loading view.
     */
    boolean refreshing;
    /**
     * Tencent callback, created in initData and handed both to the adapter and to Tencent in
     * onActivityResult.
     */
    private IUiListener uiListener;

    private void initUiListener() {
        uiListener = new TencentLoginListener(this);
    }

    /**
     * 展示任务领取的弹框
     */
    private void showRewardDialog(Recommon model) {
        // Returns quietly when there is no row or the fragment is no longer attached to an
        // activity.
        if (null == model) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The dialog type is 3 by default and 2 when the row's useID is "95". For example, useID
        // "95" gives 2, while null or any other id gives 3. Both branches pass the same gold,
        // experience and chip values.
        int type = 3;
        String useId = model.getUseID();
        if (useId != null && "95".equals(useId)) {
            type = 2;
            RewardsDialog.start(getHostContext(), type, model.getGoldValue(), model.getExperValue(),
                    model.getChipCount());
        } else {
            RewardsDialog.start(getHostContext(), type, model.getGoldValue(), model.getExperValue(),
                    model.getChipCount());
        }
    }

    /**
     * Sets up a vertical list with pull-to-refresh on; load-more is switched off later, when
     * refreshAdapter first sets the adapter.
     */
    private void initRecyclerView() {
        recyclerView = (LRecyclerView) findView(R.id.rv_recycle_view);
        emptyView = findView(R.id.ll_empty);
        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setPullRefreshEnabled(true);
    }

    public TaskListFragment() {
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before initData has run there is no listener to receive the result, so nothing is
        // forwarded.
        if (uiListener == null) {
            return;
        }
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        // For request code 10100 with result 10103, 10104 or 11103, the data is also passed to
        // handleResultData, after onActivityResultData has already seen it.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, uiListener);
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // For type "1", loadPageData already starts dayTask, so the block below starts it a second
        // time.
        loadPageData();
        if ("1".equals(type)) {
            if (dayTask == null) {
                dayTask = new ListRequestFactory<S>(ApiRequestType.GET_DAY_TASK, this);
                dayTask.getRequest().addParam("siteID", SiteCodeResolver.getSiteCode());
            }
            dayTask.start();
        }
    }

    // 按类型加载任务
    final void loadPageData() {
        // With no network it only shows a toast, and only while attached. The loading view and the
        // refreshing flag are left as they are.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            if (!refreshing) {
                showLoadingView();
            }
            // The switch sits outside the try blocks, so a null type throws from here.
            switch (type) {
                case "0":
                    // Exceptions from building or starting the request are printed and dropped.
                    try {
                        // The request and its siteID param are set up once, and the same object is
                        // restarted on each load.
                        if (recommonTask == null) {
                            recommonTask = new FavoriteRequestFactory<S>(ApiRequestType.GET_RECOMMON_TASK, this);
                            recommonTask.getRequest().addParam("siteID", SiteCodeResolver.getSiteCode());
                        }
                        recommonTask.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "1":
                    try {
                        if (dayTask == null) {
                            dayTask = new ListRequestFactory<S>(ApiRequestType.GET_DAY_TASK, this);
                            dayTask.getRequest().addParam("siteID", SiteCodeResolver.getSiteCode());
                        }
                        dayTask.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            ToastUtils.showToast(activity, "请连接网络");
        }
    }

    private void refreshAdapter() {
        // The first call builds the adapter over recommons, wraps it for LRecyclerView and turns
        // off load-more. Later calls only notify, which works because recommons is filled in
        // place.
        if (adapter == null) {
            adapter = new RecommendAdapter(getActivity(), recommons, type, uiListener);
            adapter.setClickListener(adapterListener);
            LRecyclerViewAdapter mRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(mRecyclerViewAdapter);
            recyclerView.setLoadMoreEnabled(false);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // 绑定监听
    private void bindListeners() {
        // Needs initRecyclerView to have run first and errorView from the base class, which is why
        // initData calls this last.
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        errorView.setRetryListener(new RetryClickListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Order matters here: the layout must be set before any views are found, and uiListener
        // must exist before refreshAdapter hands it to the adapter.
        setContentLayout(R.layout.fragment_my_task);
        initUiListener();
        initRecyclerView();
        bindListeners();
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (null != response) {
            // Responses are dispatched by the request's name, so the two list requests share one
            // branch and the claim request has its own.
            switch (response.getRequest().name()) {
                case "GET_DAY_TASK":
                case "GET_RECOMMON_TASK":
                    if (response.getSuccess()) {
                        // A refresh response clears the flag; a normal load instead hides the
                        // loading view that loadPageData showed.
                        if (refreshing) {
                            refreshing = false;
                        } else {
                            hideLoadingView();
                        }
                        List<Recommon> lists = response.getData();
                        // An empty success clears the old rows and still refreshes the adapter.
                        this.recommons.clear();
                        if (lists != null) {
                            this.recommons.addAll(lists);
                        }
                        recyclerView.a(recommons.size());
                    } else {
                        // On failure the old rows stay, the error view is shown and the adapter is
                        // not touched.
                        if (getActivity() == null) {
                            return;
                        }
                        showErrorView();
                        return;
                    }
                    refreshAdapter();
                    break;
                case "GET_EXPER_VALUE":
                    // The claim dialog is hidden before the result is checked, so it closes on
                    // both success and failure.
                    Dialogs.hideLoading(getActivity());
                    if (response.getSuccess()) {
                        // The row is marked finished with "1" before the dialog opens, and the
                        // refreshAdapter call below redraws it.
                        recommons.get(clickPosition).setFinishFlag("1");
                        showRewardDialog(
                                recommons.get(clickPosition)
                        );
                    } else {
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        ToastUtils.showToast(activity, "领取失败");
                        return;
                    }
                    refreshAdapter();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public TitleBar getTitleBar() {
        // Returning null means this fragment supplies no title bar.
        return null;
    }
}
