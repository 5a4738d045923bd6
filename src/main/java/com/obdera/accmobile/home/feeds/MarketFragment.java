/*
 * Shows a 5-column grid of market entries passed in through newInstance. The list travels in the
 * arguments bundle as a Serializable under "list". initView reads it back and finds the recycler
 * view. lazyLoad then attaches the grid layout manager, the adapter and a MarketItemListener,
 * using the context saved in onAttach.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.accmobile.adapter3.MarketGridAdapter;
import com.obdera.baseui.widget.DLGridLayoutManager;

import java.util.ArrayList;

public class MarketFragment extends BaseFragment {
    private Context context;
    private RecyclerView recyclerView;
    private MarketGridAdapter adapter;
    private ArrayList<MarketBean.MarketItemInfo> items;
    /**
     * Static reference replaced by each newInstance call, so it points at the most recently
     * created fragment.
     */
    private static MarketFragment instance;

    public static MarketFragment newInstance(ArrayList<MarketBean.MarketItemInfo> marketItemInfos) {
        instance = new MarketFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", marketItemInfos);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected void lazyLoad() {
        // Relies on initView having already set recyclerView and items. items is null when no
        // arguments were given.
        recyclerView.setLayoutManager(new DLGridLayoutManager(context, 5));
        adapter = new MarketGridAdapter(context, items);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new MarketItemListener(this));
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            items = (ArrayList<MarketBean.MarketItemInfo>) args.getSerializable("list");
        }
        recyclerView = (RecyclerView) getView(R.id.market_recycler_view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
