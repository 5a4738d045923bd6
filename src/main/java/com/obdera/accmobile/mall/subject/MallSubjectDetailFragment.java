/*
 * Shows a paged product list for one subject in a pull-to-refresh LRecyclerView, with loading and
 * error views overlaid in a container. onCreate reads the subject id, product category, sale kind,
 * category name and source id from the arguments. initData then builds the views, attaches
 * load-more, refresh and retry listeners, and calls requestData. requestData checks the three
 * request keys before loadSubjectList asks ProductApi for page pageIndex of pageSize items, with
 * SubjectObserver as the callback. The fragment registers on the default EventBus in initData and
 * unregisters in onDestroyView.
 */
package com.obdera.accmobile.mall.subject;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.mall.adapter.MallSubjectAdapter;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.mall.constants.ExtraKeys;
import com.obdera.accmobile.mall.entity.MallSubjectDetailsBean;
import com.obdera.accmobile.product.util.StateViewManager;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MallSubjectDetailFragment extends BaseFragment2 implements View.OnClickListener {
    String categoryName;
    boolean hasLoaded = false;
    boolean isLoadingMore = false;
    LRecyclerView recyclerView;
    String saleProductKind;
    String sourceId;
    StateViewManager loadingHelper;
    /**
     * Page number sent with each request, starting at 1, with pageSize items per page.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Products that SubjectItemClickListener looks up by the tapped position.
     */
    List<MallSubjectDetailsBean.ResultBean> productList = new ArrayList<>();
    String productCategory;
    private LRecyclerViewAdapter wrapperAdapter;
    private FrameLayout loadingContainer;
    private MallSubjectAdapter subjectAdapter;
    /**
     * Mirrors setUserVisibleHint, so a tab-select refresh only acts on the fragment the user sees.
     */
    private boolean userVisible = false;
    String subjectId;

    /**
     * Every value is passed as a string, so the first page of ten is sent as "1" and "10".
     * Offline, nothing is requested. Instead, a RefreshEvent tagged "refresh_end" is posted on the
     * default EventBus, the same event SubjectListObserver posts on completion, and the error view
     * shows the error text.
     */
    final void loadSubjectList(String subjectId, String courseTypeId, String pageIndex, String pageSize, String saleProductKind) {
        Logger.debug("MallSubjectDetailFragment", "onNext:saleProductKind=" + saleProductKind);
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            ProductApi.getInstance().getProductList(subjectId, courseTypeId, pageIndex, pageSize, saleProductKind, new SubjectObserver(this));
            return;
        }
        RefreshEvent event = new RefreshEvent();
        event.setTag("refresh_end");
        EventBus.getDefault().post(event, "refresh_end");
        this.loadingHelper.showErrorView();
        this.loadingHelper.getErrorView().showError(getString(R.string.error_text));
    }

    /**
     * The bundle should carry the ExtraKeys values that onCreate reads. Without subject id,
     * category or sale kind, requestData shows the no-data error.
     */
    public static MallSubjectDetailFragment newInstance(Bundle bundle) {
        MallSubjectDetailFragment fragment = new MallSubjectDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the products loaded so far; called by SubjectObserver after each page arrives.
     */
    void refreshView(List<MallSubjectDetailsBean.ResultBean> productList) {
        showProducts(productList);
    }

    /**
     * The first call creates the subject adapter over the given list and wraps it in an
     * LRecyclerViewAdapter. Later calls only notify the wrapper and do not hand the new list to
     * the adapter. The item click listener is set again on every call.
     */
    private void showProducts(List<MallSubjectDetailsBean.ResultBean> productList) {
        this.loadingHelper.getErrorView().hideView();
        this.loadingHelper.getLoadingView().hideView();
        if (this.subjectAdapter == null) {
            this.subjectAdapter = new MallSubjectAdapter(productList);
            this.wrapperAdapter = new LRecyclerViewAdapter(this.subjectAdapter);
            this.recyclerView.setAdapter(this.wrapperAdapter);
        } else {
            this.wrapperAdapter.notifyDataSetChanged();
        }
        this.recyclerView.a(productList.size());
        if (this.subjectAdapter != null) {
            this.subjectAdapter.setOnItemClickListener(new SubjectItemClickListener(this));
        }
    }

    /**
     * The loading and error views fill the container over the list. setListeners and requestData
     * use the fields set here.
     */
    private void initViews() {
        this.recyclerView = (LRecyclerView) findView(R.id.recyclerview);
        this.recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        this.recyclerView.a(getString(R.string.xrefreshview_header_hint_normal), " ", getString(R.string.xrefreshview_header_hint_load));
        this.loadingContainer = (FrameLayout) findView(R.id.loading_container);
        this.loadingHelper = new StateViewManager(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.loadingContainer.addView(this.loadingHelper.getLoadingView().get_view(), lp);
        this.loadingContainer.addView(this.loadingHelper.getErrorView().get_view(), lp);
        this.loadingHelper.getErrorView().get_view().setClickable(true);
    }

    /**
     * Needs subjectId, productCategory and saleProductKind. If any is empty, it shows the no-data
     * text with the retry button hidden and sends no request. productCategory goes in the
     * course-type position of the request.
     */
    final void requestData() {
        if (EmptyChecker.isEmpty(this.subjectId) || EmptyChecker.isEmpty(this.productCategory) || EmptyChecker.isEmpty(this.saleProductKind)) {
            this.loadingHelper.showErrorView();
            this.loadingHelper.getErrorView().showError(getActivity().getString(R.string.no_data_text));
            this.loadingHelper.getErrorView().setRetryVisible(false);
            return;
        }
        loadSubjectList(this.subjectId, this.productCategory, String.valueOf(this.pageIndex), String.valueOf(this.pageSize), this.saleProductKind);
    }

    private void setListeners() {
        this.recyclerView.setOnLoadMoreListener(new SubjectLoadMoreListener(this));
        this.recyclerView.setOnRefreshListener(new SubjectRefreshListener(this));
        this.loadingHelper.getErrorView().setRetryListener(new SubjectRetryListener(this));
    }

    /**
     * Order matters: the layout must be set before findView, and the views and loadingHelper must
     * exist before listeners are attached and requestData runs.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mall_subject_detail);
        EventBus.getDefault().register(this);
        initViews();
        setListeners();
        requestData();
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle leaves every key unset.
        if (getArguments() != null) {
            this.subjectId = getArguments().getString(ExtraKeys.SUBJECT_ID);
            this.productCategory = getArguments().getString(ExtraKeys.PRODUCT_CATEGORY);
            this.categoryName = getArguments().getString(ExtraKeys.CATEGORY_NAME);
            this.saleProductKind = getArguments().getString(ExtraKeys.SALE_PRODUCT_KIND);
            this.sourceId = getArguments().getString(ExtraKeys.SOURCE_ID);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only on "main_refresh" events tagged "tab_select", only once the list exists, and only
     * while this fragment is visible to the user. It scrolls the list to the top first.
     */
    @Subscriber(tag = "main_refresh")
    public void onEventMainThread(RefreshEvent event) {
        if ("tab_select".equals(event.getTag()) && this.recyclerView != null && this.userVisible) {
            this.recyclerView.scrollToPosition(0);
            this.recyclerView.b();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }
}
