/*
 * Fragment that lists laws for the user's stored location city in a paged LRecyclerView.
 * onInitData finds the views, wires the listener and callback classes of this package (which read
 * and write lawList, lawAdapter and lawRecyclerView directly), then loadLaws fetches the first 20
 * items. Load-more and pull-to-refresh go through loadMoreLaws, and the error-view retry goes
 * through loadLaws. An EventBus event tagged update_location reloads for the current city. The
 * fragment registers with EventBus when constructed and unregisters in onDestroy.
 */
package com.obdera.accmobile.taxrule.browse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.adapter3.LawAdapter;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.request.FavouriteRequest;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressLint("ValidFragment")
public class AreaLawFragment extends BaseFragment2 {

    private LRecyclerViewAdapter lawHeaderAdapter;
    LawAdapter lawAdapter;
    LRecyclerView lawRecyclerView;
    /**
     * Items shown so far; its size is the start offset of the next page. AreaDataCallback replaces
     * it, MoreLawDataCallback appends to it, and RefreshListener clears it.
     */
    List<LawEntity> lawList;
    private View headerView;
    private TextView areaTextView;
    /**
     * Location city id read from AppPreferences in loadLaws and sent as the area parameter on
     * every request.
     */
    private String areaCode;
    /**
     * Points to ApiType.TAX_MORE_NEWS once loadLaws gets past its network check; while it is null,
     * loadMoreLaws sends nothing.
     */
    private RequestType lawRequest;

    /**
     * Registering here lets update_location events reach the fragment even before its views exist;
     * onDestroy undoes it.
     */
    public AreaLawFragment(String areaCode) {
        EventBus.getDefault().register(this);
    }

    /**
     * Delegates, so both constructors register with EventBus.
     */
    public AreaLawFragment() {
        this(null);
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    private void initView() {
        lawRecyclerView.setHasFixedSize(true);
        lawRecyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        lawRecyclerView.setRefreshProgressStyle(23);
        lawRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        lawRecyclerView.setLoadingMoreProgressStyle(22);
        lawRecyclerView.a(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        lawRecyclerView.a("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        lawAdapter = new LawAdapter("tap_personal");
        // The recycler view gets the wrapping adapter, while lawAdapter keeps the data that the
        // callbacks replace.
        lawHeaderAdapter = new LRecyclerViewAdapter(lawAdapter);
        lawAdapter.setOnItemClickListener(new LawSelectCallback(this));
        lawRecyclerView.setAdapter(lawHeaderAdapter);
        lawRecyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        lawRecyclerView.setOnRefreshListener(new RefreshListener(this));
        // Starts empty so load-more offsets and RefreshListener have a list before the first
        // response arrives.
        lawList = new ArrayList<>();
        lawRecyclerView.setLoadMoreEnabled(true);
        // Retry reruns loadLaws; a header click starts AreaListActivity.
        errorView.setRetryListener(new RetryClickListener(this));
        headerView.setOnClickListener(new AreaClickListener(this));
    }

    /**
     * Replaces start and end with a 20-item window at the end of the loaded list, e.g. 20 loaded
     * gives start 20, end 40. Area and type are set again, since other tabs share the request.
     */
    final void loadMoreLaws() {
        // RefreshListener empties lawList before calling this, so a refresh becomes start 0, end
        // 20.
        if (null != lawRequest) {
            lawRequest.getMap().remove("start");
            lawRequest.getMap().remove("end");
            lawRequest.addParam("area", areaCode);
            lawRequest.addParam("type", "1");
            lawRequest.addParam("start", lawList.size() + "");
            lawRequest.addParam("end", (lawList.size() + 20) + "");
            // The response goes to MoreLawDataCallback, which appends it to lawList.
            new FavouriteRequest<>(lawRequest, new MoreLawDataCallback(this)).start();
        }
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Order matters: the findView calls fill the fields that initView configures, and loadLaws
        // writes to areaTextView.
        setContentLayout(R.layout.fragment_area_list);
        lawRecyclerView = (LRecyclerView) findView(R.id.rc_laws);
        headerView = findView(R.id.ll_area);
        areaTextView = (TextView) findView(R.id.tv_area);
        initView();
        loadLaws();
    }

    /**
     * Reads the city again on every call, so a retry or an update_location event picks up a
     * changed city; the label is set even when offline.
     */
    final void loadLaws() {
        areaCode = AppPreferences.getInstance().getLocationCityNameId();
        String areaName = AppPreferences.getInstance().getLocationCityName();
        areaTextView.setText(areaName);
        // Offline, no request is sent and lawRequest keeps its previous value.
        if (!NetworkUtil.isNetConnected(getActivity())) {
            errorView.setErrText("网络连接失败，请联网重试");
            showError();
            return;
        }
        showLoading();
        // Params are added to the shared ApiType object itself; start 0 and end 20 ask for the
        // first 20 items.
        lawRequest = ApiType.TAX_MORE_NEWS;
        lawRequest.addParam("area", areaCode);
        lawRequest.addParam("type", "1");
        lawRequest.addParam("start", "0");
        lawRequest.addParam("end", "20");
        // AreaDataCallback replaces lawList with the response and sets load-more from its size.
        new FavouriteRequest<>(lawRequest, new AreaDataCallback(this)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the constructor, so the bus stops delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "update_location")
    public void update(Bundle bundle) {
        // Before onInitData the views do not exist yet; onInitData loads the stored city itself.
        if (areaTextView != null) {
            loadLaws();
        }
    }
}
