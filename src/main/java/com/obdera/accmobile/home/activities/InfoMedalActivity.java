/*
 * Shows the medal wall in an XListView. The medal list is requested on every onResume through a
 * MEDAL_LIST request whose results go to the shared medalCallback. showMedals binds the medals
 * list to a MedalAdapter2, creating the adapter once and refreshing it afterwards. Paging is
 * turned off and pull-to-refresh goes through InfoMedalLoadListener. Offline, the refresh stops,
 * the loading view hides and a toast asks for a network.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.home.entity.MedalBean;
import com.obdera.accmobile.adapter3.MedalAdapter2;
import com.obdera.accmobile.home.request.task.ListApiRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章墙
 */

public class InfoMedalActivity extends BaseModelActivity {

    XListView listView;
    List<MedalBean> medals = new ArrayList<>();
    private MedalAdapter2 adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here refreshes the wall each time the activity comes back to the front, not only
        // on first start.
        loadMedals();
    }

    @Override
    protected void initViews() {
        listView = (XListView) findViewById(R.id.info_medal_list_view);
    }

    @Override
    protected void initData() {
        // Only shows the loading view; the request itself is sent from onResume.
        showLoadingView();
    }


    @Override
    protected void getIntentData() {
        titleBarView.getTitle_text().setText("勋章墙");
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_info_medal);
    }

    @Override
    protected void setListeners() {
        titleBarView.getLeft_button().setOnClickListener(new InfoMedalBackClickListener(this));

        // Load-more is disabled, so the whole wall comes from a single request.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new InfoMedalLoadListener(this));
    }

    final void loadMedals() {
        if (NetworkUtil.isNetworkAvailable(InfoMedalActivity.this)) {
            // A new request is built for each load, while the same medalCallback instance is
            // reused.
            ListApiRequest<MedalBean> request = new ListApiRequest<>(HomeRequestType.MEDAL_LIST, medalCallback);
            request.send();
        } else {
            listView.stopRefresh();
            hideLoadingView();
            ToastUtils.showToast(InfoMedalActivity.this, "请连接网络");
        }

    }

    /**
     * Initialised at construction, so it exists before onResume first calls loadMedals.
     */
    private DataCallback<MedalBean> medalCallback = new InfoMedalDataCallback(this);

    final void showMedals() {
        listView.stopLoadMore();
        if (adapter == null) {
            adapter = new MedalAdapter2(InfoMedalActivity.this, medals, new InfoMedalCallback(this));
            listView.setAdapter(adapter);
        } else {
            // Later loads hand the list to the existing adapter and redraw it.
            adapter.setMedals(medals);
            adapter.notifyDataSetChanged();
        }

    }
}
