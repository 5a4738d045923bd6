/*
 * Lists offline practice records stored locally for the current organisation and subject, and lets
 * the user open one, pull to refresh or submit them. loadRecords fills the package-visible records
 * list, and the item listener indexes that list by adapter position, so the list and the adapter
 * must hold the same data. The activity registers with EventBus in setContentView and unregisters
 * in onDestroy. A sync result tagged "DoQuesRecordOffLineDateFresh" shows a toast, and only a
 * success reloads the list.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.adapter3.NewExamResultAdapter;
import com.obdera.accmobile.exam.db.OfflineRecordDao;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.ToastUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 离线做题
 *
 */
public class DoQuesRecordOffLineActivity extends BaseModelFragmentActivity {


    /**
     * Shared with the item listener. loadRecords replaces the whole list each time and never
     * leaves it null after running.
     */
    List<NewExamResultBean> records;
    private NewExamResultAdapter adapter;
    private LRecyclerView recyclerView;
    String eduSubjectId;
    @Override
    protected void init() {
        // Null if the launcher did not set "eduSubjectID"; the value goes unchanged to the record
        // query and to the offline submitter.
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");
    }


    @Override
    protected void setContentView() {
        // Paired with the unregister in onDestroy; while registered, the @Subscriber method below
        // receives sync results.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_old_ques_record);
    }


    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("离线做题记录");
        titleBar.getLeft_button().setOnClickListener(
                new DoQuesRecordOffLineBackListener(this));
        titleBar.getRight_button().setText("提交");
        titleBar.getRight_button().setOnClickListener(
                new DoQuesRecordOffLineSubmitListener(this));

        recyclerView = findViewById(R.id.list_view);
        //设置布局管理器
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.a(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);

        recyclerView.a("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        adapter = new NewExamResultAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
    }

    @Override
    protected void setListeners() {
        adapter.setListener(new DoQuesRecordOffLineItemListener(this));
//设置头部加载监听
        recyclerView.setOnRefreshListener(new DoQuesRecordOffLineRefreshListener(this));
    }


    @Override
    protected void updateUI() {
        loadRecords();
    }

    /**
     * Reads local records for the current org and subject. A null or empty result empties the
     * adapter and shows the empty-state message with retry hidden. Otherwise the adapter gets the
     * list and loading is hidden.
     */
    public void loadRecords() {
        records = OfflineRecordDao.queryRecords(SessionFacade.getOrgName(), eduSubjectId);
        // A null result from the DAO becomes an empty list, so the adapter and the click listener
        // never see null.
        if (records == null) {
            records = new ArrayList<>();
        }
        adapter.setResults(records);
        adapter.notifyDataSetChanged();
        if (records.size() == 0) {
            loadingView.hideView();
            pageStateView.showView();
            pageStateView.setMessage("没有记录,快去做题吧");
            pageStateView.setRetryVisible(false);
        } else {
            recyclerView.a(records.size());

            loadingView.hideView();
        }
    }

    //处理数据同步完成之后的通知
    @Subscriber(tag = "DoQuesRecordOffLineDateFresh")
    public void onEventMainThread(Bundle bundle) {
        // A missing "state" defaults to 0 and counts as failure; only 1 means success. For
        // example, state 2 shows the failure toast and leaves the list as it was.
        int state = bundle.getInt("state", 0);
        if (1 == state) {
            ToastUtil.showToast(this, "离线做题记录同步成功");
            loadRecords();
        } else {
            ToastUtil.showToast(this, "离线做题记录同步失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in setContentView, so the bus stops delivering to this
        // activity after destruction.
        EventBus.getDefault().unregister(this);
    }


}
