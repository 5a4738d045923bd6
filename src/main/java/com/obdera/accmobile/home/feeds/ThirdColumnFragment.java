/*
 * Lists the columns below one third-level column, chosen by the "thirdColumnID" argument. initData
 * shows the columns stored in ColumnStore and, when online, requests fresh ones through
 * GroupLoader with LevelCallback. refreshAdapter builds or updates the LevelAdapter2 from
 * levelBeans. An "update" event rechecks the stored major id and shows a subscribe prompt when it
 * is missing.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.cache.db.ColumnStore;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.adapter3.LevelAdapter2;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.home.request.task.GroupLoader;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 三级栏目Fragment
 */
public class ThirdColumnFragment extends BaseFragment2 implements View.OnClickListener {

    private ListView listView;

    private LevelAdapter2 adapter;
    /**
     * Null until initData fills it from ColumnStore; refreshAdapter reads it.
     */
    List<LevelBean> levelBeans;

    String thirdColumnId;
    String userId;

    private void initListView() {
        listView = (ListView) findView(R.id.list_view);
    }

    /**
     * 请求当前三级栏目下的栏目数据，无网络时刷新本地数据
     */
    private void loadColumns() {
        // Offline, this runs inside initData before levelBeans exists, so refreshAdapter returns
        // at once; the stored columns are then shown by the refreshAdapter call at the end of
        // initData.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            refreshAdapter();
            return;
        }
        BaseBuilder builder = new GroupLoader<>(HomeRequestType.GET_FORTH_COLUMN, new LevelCallback(this));
        // The third column id from the arguments is the only request parameter.
        builder.getRequest().addParam("thirdColumnID", thirdColumnId);
        builder.start();
    }

    /**
     * Reached through EventBus, which is registered in initData and unregistered in onDestroy.
     */
    @Subscriber(tag = "update")
    private void update(Bundle bundle) {
        userId = AppPreferences.getInstance().getHomeLastMajorId();
        // A null or empty major id shows the subscribe prompt; otherwise any error view is hidden.
        if (userId == null || userId.isEmpty()) {
            showPersonalizePrompt();
        } else {
            hideErrorView();
        }
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new LevelItemClickListener(this));
    }

    private void showPersonalizePrompt() {
        showErrorView();
        errorView.showMessage("个性化推荐，开启后内容更精准");
        errorView.setButtonText("+订阅考试");
        errorView.setOnButtonClickListener(new CareSubjectClickListener(this));
    }

    /**
     * 刷新adapter
     */
    final void refreshAdapter() {
        // An empty or missing list keeps whatever the adapter already shows.
        if (levelBeans == null || levelBeans.size() == 0) {
            return;
        }
        // The item click listener is attached only once, together with the adapter.
        if (adapter == null) {
            adapter = new LevelAdapter2(getActivity(), levelBeans);
            listView.setAdapter(adapter);
            bindItemClick();
        } else {
            adapter.setItems(levelBeans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_forth_column);
        thirdColumnId = (String) getArguments().getSerializable("thirdColumnID");
        EventBus.getDefault().register(this);
        initListView();
        // The request starts before levelBeans is created; the null check in refreshAdapter covers
        // the offline path.
        loadColumns();
        levelBeans = new ArrayList<>();
        levelBeans.addAll(ColumnStore.getColumns(thirdColumnId, "t"));
        refreshAdapter();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
