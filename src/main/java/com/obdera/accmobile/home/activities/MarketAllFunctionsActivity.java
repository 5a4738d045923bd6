/*
 * Shows the marketing screen's full function list as two fixed categories, ids 0 and 1, each
 * titled from a string resource, in a RecyclerView backed by MarketCategoryAdapter. initViews sets
 * the title and finds the list, initData fills the categories and attaches the adapter, and
 * setListeners wires the back button. Both of those later steps use the fields that initViews
 * assigns.
 */
package com.obdera.accmobile.home.activities;

import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.home.entity.MarketAllFunctionInfo;
import com.obdera.accmobile.adapter3.MarketCategoryAdapter;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销页面的全部功能界面
 *
 */

public class MarketAllFunctionsActivity extends BaseModelActivity {

    private TitleBarView titleBarView;
    private RecyclerView recyclerView;
    /**
     * Filled in place and handed to the adapter.
     */
    private List<MarketAllFunctionInfo.MarketCategory> categories = new ArrayList<>();

    @Override
    protected void getIntentData() {

    }

    @Override
    protected void initViews() {
        // The base class's title bar is cast to TitleBarView; the cast throws if it is any other
        // type.
        titleBarView = (TitleBarView) titleBar;
        titleBarView.getTitle_text().setText(getString(R.string.market_all_functions));
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
    }

    @Override
    protected void initData() {
        // Clearing first means a repeated initData call still yields exactly the two categories.
        categories.clear();
        categories.add(new MarketAllFunctionInfo.MarketCategory(0, getString(R.string.market_more_functions)));
        categories.add(new MarketAllFunctionInfo.MarketCategory(1, getString(R.string.market_discount_functions)));

        DLLinearLayoutManager llm = new DLLinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        MarketCategoryAdapter marketCategoryAdapter = new MarketCategoryAdapter(categories);
        recyclerView.setAdapter(marketCategoryAdapter);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_market_all_functions);
    }

    @Override
    protected void setListeners() {
        titleBarView.getLeft_button().setOnClickListener(new AllFunctionsBackClickListener(this));
    }
}
