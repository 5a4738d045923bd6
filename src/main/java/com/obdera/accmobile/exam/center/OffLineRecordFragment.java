/*
 * Lists offline exam records read from OfflineRecordStore for the value SessionFacade.getOrgName()
 * returns and the current subject. loadRecords fills the adapter and switches the loading and
 * error views. It runs on first show, on pull-to-refresh through RefreshListener, and when an
 * EventBus event tagged "DoQuesRecordOffLineDateFresh" reports state 1. The retry button hands
 * uploading to RetryClickListener. records, activity and eduSubjectId are package-private and are
 * read by the item and retry listeners.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.adapter3.NewExamResultAdapter;
import com.obdera.accmobile.exam.db.OfflineRecordStore;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.ToastUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OffLineRecordFragment extends BaseFragment2 {

    private String bizCode;
    String eduSubjectId;
    Context activity;
    private LRecyclerView recyclerView;
    private TextView retryView;
    /**
     * Same list the adapter holds, so PaperItemClickListener can index it by adapter position.
     */
    List<NewExamResultBean> records;
    private NewExamResultAdapter adapter;

    public static OffLineRecordFragment newInstance(String bizCode, String eduSubjectID) {
        Bundle args = new Bundle();
        args.putString("eduSubjectID", eduSubjectID);
        args.putString("bizCode", bizCode);
        OffLineRecordFragment fragment = new OffLineRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        titleView.hideView();
        retryView = (TextView) findView(R.id.click_error);
        recyclerView = (LRecyclerView) findView(R.id.recyclerView);
        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.loading_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.a(R.color.color_29d092, R.color.color_29d092, R.color.color_4cdaa8);
        recyclerView.a("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        adapter = new NewExamResultAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        loadRecords();
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        retryView.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentLayout(R.layout.exam_fragment_undone_record);
        initViews();
    }


    public void loadRecords() {
        loadingView.showView();
        records = OfflineRecordStore.queryRecords(SessionFacade.getOrgName(), eduSubjectId);
        if (records == null) {
            records = new ArrayList<>();
        }
        // The adapter is updated before the empty check, so an empty reload also clears rows shown
        // before.
        adapter.setResults(records);
        adapter.notifyDataSetChanged();
        // An empty result empties the adapter and shows the no-record message and no retry button.
        if (records.size() == 0) {
            loadingView.hideView();
            errorView.showView();
            errorView.setErrorText(R.string.txt_no_offline_record);
            errorView.showRetryButton(false);
            return;
        }
        recyclerView.a(records.size());
        errorView.hideView();
        loadingView.hideView();
        // The item listener is installed only when records exist; an empty load leaves any earlier
        // listener in place.
        adapter.setListener(new PaperItemClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured on attach; the toasts here and the item and retry listeners use it.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so sync events reach the fragment
        // for its whole lifetime.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        bizCode = args.getString("bizCode", "");
        eduSubjectId = args.getString("eduSubjectID", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "DoQuesRecordOffLineDateFresh")
    public void onEventMainThread(Bundle bundle) {
        // A missing state key reads as 0 and counts as failure. Only state 1 reloads the list, so
        // a failed sync keeps the current rows.
        int state = bundle.getInt("state", 0);
        if (1 == state) {
            ToastUtil.showToast(activity, "离线做题记录同步成功");
            loadRecords();
        } else {
            ToastUtil.showToast(activity, "离线做题记录同步失败");
        }
    }
}
