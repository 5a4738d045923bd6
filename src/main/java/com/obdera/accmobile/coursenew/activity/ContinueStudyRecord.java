/*
 * Lists the user's continue-study records in a pull-to-refresh list. loadData checks the network,
 * shows loading and asks the loader for all records, passing a callback that holds this activity.
 * updateAdapter builds the adapter on its first call and afterwards resets and redraws the same
 * records list. The activity registers with EventBus in initData and unregisters in onDestroy. A
 * "continueStudyRecordUpdate" event, posted by the fill-in screen after a submission in apply
 * mode, sets needsRefresh, and onRestart reloads while that flag is set.
 */
package com.obdera.accmobile.coursenew.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.course.adapter2.RecordAdapter;
import com.obdera.accmobile.course.xbxx.ContinueStudyLoader;
import com.obdera.accmobile.coursenew.entity.ContinueStudyRecordBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 续学记录
 */

public class ContinueStudyRecord extends BaseModelActivity {

    LRecyclerView recyclerView;
    /**
     * Starts as an empty list, so the adapter is never built from null by this class.
     */
    ArrayList<ContinueStudyRecordBean.ResultBean> records = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter;
    private RecordAdapter recordAdapter;
    /**
     * Set by the update event and not cleared in this class, so once it is set, every later
     * onRestart reloads.
     */
    private boolean needsRefresh;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ContinueStudyRecord.class));
    }

    final void updateAdapter() {

        // The first call builds the adapter, item listener and wrapper. Later calls hand the same
        // records list back and notify the adapter.
        if (null == recordAdapter) {
            recordAdapter = new RecordAdapter(records);
            recordAdapter.setItemListener(new RecordItemListener(this));
            wrapperAdapter = new LRecyclerViewAdapter(recordAdapter);
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            recordAdapter.setItems(records);
            recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 错误页面处理
     */
    final void showStatus(String err, boolean success) {
        // Same rules as the fill-in screen: an empty message keeps the old text, and loading is
        // always hidden.
        if (!TextUtils.isEmpty(err)) {
            loadingLayout.setMessage(err);
        }
        loadingLayout.setVisible(success);
        hideLoading();
    }

    /**
     * 在新页更新完信息回到此页，需要刷新数据
     */
    @Subscriber(tag = "continueStudyRecordUpdate")
    private void isRefresh(int i) {
        // The int payload is ignored. Only the flag is set, so the reload waits until the activity
        // restarts.
        needsRefresh = true;
    }

    private void refreshData() {
        // Without a network, the error status is shown and no request is made.
        if (!NetworkUtil.isConnected(this)) {
            showStatus(getResources().getString(R.string.network_exception), true);
        } else {
            showLoading();
            requestRecords();
        }
    }

    public void requestRecords() {
        ContinueStudyLoader.getInstance().loadAll(new LoadRecordsCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the subscriber stops receiving events once
        // the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only after an update event has arrived.
        if (needsRefresh)
            loadData();
    }

    @Override
    protected void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.icon_pull_arrow_down);

    }

    @Override
    protected void loadData() {
        refreshData();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setLayoutResource() {

        setContentView(R.layout.ac_continue_study_records);
    }

    @Override
    protected void setupViews() {
        titleBar.getTitle_text().setText(R.string.continue_study_record_title);
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new CloseRecordClickListener(this));
        ((TitleBarView) titleBar).setDividerHidden(true);
        recyclerView.setOnRefreshListener(new RecordRefreshListener(this));
        loadingLayout.setRetryListener(new RecordRetryClickListener(this));
    }
}
