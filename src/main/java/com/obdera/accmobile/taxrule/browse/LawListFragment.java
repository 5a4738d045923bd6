package com.obdera.accmobile.taxrule.browse;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.adapter3.LawAdapter;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.request.FavouriteRequest;
import com.obdera.accmobile.tax.db.LawDao;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressLint({"ValidFragment"})
public class LawListFragment<S> extends BaseFragment2 {
    LRecyclerView recyclerView;

    // The two favourite tabs read the saved laws; every other tab loads from the server
    @Subscriber(tag = "tax_update")
    private void readArguments(Bundle arguments) {
        char c = '\uffff';
        switch (type.hashCode()) {
            case 803625647:
                if (type.equals("政策解读")) {
                    c = '\u0001';
                    break;
                }
                break;
            case 1107275195:
                if (type.equals("财税法规")) {
                    c = '\u0000';
                    break;
                }
                break;
        }
        switch (c) {
            case '\u0000':
                lawList = LawDao.getCollectedLaws("1");
                if (lawList == null || lawList.size() <= 0) {
                    errorView.showRetry(false);
                    errorView.setMessage("您还没有收藏的财税法规，尽快关注吧");
                    showError();
                } else {
                    hideError();
                    lawAdapter.setLawList(lawList);
                    lawAdapter.notifyDataSetChanged();
                }
                break;
            case '\u0001':
                lawList = LawDao.getCollectedLaws("2");
                if (lawList == null || lawList.size() <= 0) {
                    errorView.showRetry(false);
                    errorView.setMessage("您还没有收藏相关政策，尽快关注吧");
                    showError();
                } else {
                    hideError();
                    lawAdapter.setLawList(lawList);
                    lawAdapter.notifyDataSetChanged();
                }
                break;
            default:
                recyclerView.setLoadMoreEnabled(true);
                recyclerView.setPullRefreshEnabled(true);
                loadFirstPage();
                return;
        }
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter headerAdapter;
    LawAdapter lawAdapter;
    List<LawEntity> lawList;
    RequestType requestParams;
    String type;

    public LawListFragment(String type) {
        this.type = type;
    }

    private void initView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.a(R.color.tax_rule_t4, R.color.tax_rule_t4, R.color.tax_rule_t7);
        lawAdapter = new LawAdapter("tap_personal");
        recyclerView.a("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        headerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(lawAdapter);
        lawAdapter.setOnItemClickListener(new LawSelectCallbackAlt(this));
        recyclerView.setAdapter(headerAdapter);
        recyclerView.setOnLoadMoreListener(new LoadMoreListenerAlt(this));
        recyclerView.setOnRefreshListener(new RefreshListenerAlt(this));
        lawList = new ArrayList<>();
        recyclerView.setLoadMoreEnabled(true);
        errorView.setRetryListener(new RetryClickListenerAlt(this));
    }

    final void loadMore() {
        if (this.requestParams != null) {
            applyTypeParam();
            this.requestParams.getMap().remove("start");
            this.requestParams.getMap().remove("end");
            this.requestParams.getMap().remove("area");
            this.requestParams.addParam("start", lawList.size() + "");
            this.requestParams.addParam("end", (lawList.size() + 20) + "");
            new FavouriteRequest<>(this.requestParams, new LawNextPageCallback(this)).start();
        }
    }

    final void loadFirstPage() {
        if (NetworkUtil.isConnected(getActivity())) {
            showLoading();
            this.requestParams = ApiType.TAX_MORE_NEWS;
            applyTypeParam();
            this.requestParams.addParam("start", "0");
            this.requestParams.addParam("end", "20");
            this.requestParams.getMap().remove("area");
            new FavouriteRequest<>(this.requestParams, new LawFirstPageCallback(this)).start();
            return;
        }
        this.errorView.setMessage("网络连接失败，请连接网络");
        showError();
    }

    private void applyTypeParam() {
        this.requestParams.getMap().remove("type");
        if ("最新法规".equals(type)) {
            this.requestParams.addParam("type", "3");
        } else if ("中央法规".equals(type)) {
            this.requestParams.addParam("type", "2");
        }
    }

    @Override
    protected void onInitData(Bundle bundle) {
        EventBus.getDefault().register(this);
        setContentLayout(R.layout.tax_law_list_layout);
        recyclerView = (LRecyclerView) findView(R.id.recycler_view);
        initView();
        readArguments(new Bundle());
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
