/*
 * Lists unfinished answer records for one subject, read from the local UnDoneRecordStore by
 * organization name and eduSubjectID. onCreate reads the arguments set by newInstance.
 * onCreateContent builds the refreshable list and attaches item-click and pull-to-refresh
 * listeners. Each onResume shows the loading view and calls loadRecords, so the list is reread
 * whenever the fragment comes back. loadRecords either shows the records or an empty message with
 * retry hidden.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.adapter3.UndoneRecordAdapter;
import com.obdera.accmobile.exam.db.UnDoneRecordStore;
import com.obdera.accmobile.newexam.entity.RecordUnDoneBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 继续作答记录
 */
public class UnDoneRecordFragment<S> extends BaseFragment2 {
    /**
     * Set from getActivity() in onAttach.
     */
    Context activity;
    /**
     * Holds the most recent result of loadRecords.
     */
    List<RecordUnDoneBean> records;
    private String bizCode;
    String eduSubjectId;
    private String subjectId;
    private LRecyclerView recyclerView;
    private UndoneRecordAdapter adapter;


    public UnDoneRecordFragment() {
    }

    /**
     * The argument keys here must match those read in onCreate: eduSubjectID, bizCode and
     * subjectID.
     */
    public static UnDoneRecordFragment newInstance(String bizCode, String eduSubjectId,
                                                   String subjectId) {
        UnDoneRecordFragment fragment = new UnDoneRecordFragment<>();
        Bundle args = new Bundle();
        args.putString("eduSubjectID", eduSubjectId);
        args.putString("bizCode", bizCode);
        args.putString("subjectID", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        // The base class title view is hidden for this list.
        titleView.hideView();
        recyclerView = (LRecyclerView) findView(R.id.recycle_all);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_refresh_arrow);

        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.a(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        adapter = new UndoneRecordAdapter();
        // The list view gets the wrapping LRecyclerViewAdapter, while records and change
        // notifications go to the inner adapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
    }

    private void bindListeners() {
        // Needs adapter and recyclerView, so this method runs after initRecyclerView.
        adapter.setOnItemClickListener(new UndoneItemClickListener(this));
        // Pull-to-refresh is handled by ReloadRefreshListener with this fragment.
        recyclerView.setOnRefreshListener(new ReloadRefreshListener(this));
    }

    @Override
    protected void onCreateContent(Bundle state) {
        setContentLayout(R.layout.fragment_un_done_record);
        initRecyclerView();
        bindListeners();

    }

    public void loadRecords() {
        // Read synchronously from local storage, so the loading view shown in onResume is hidden
        // again within this call.
        records = UnDoneRecordStore.getUnDoneRecords(SessionFacade.getOrgName(), eduSubjectId);
        // An empty result clears the list, shows the error view with retry hidden and returns
        // early.
        if (records == null || records.size() == 0) {
            // 显示没答记录
            adapter.setRecords(new ArrayList<RecordUnDoneBean>());
            adapter.notifyDataSetChanged();
            recyclerView.refreshComplete(0);
            loadingView.hideView();
            errorView.showView();
            // The error view shows the empty-records message.
            errorView.setErrText(R.string.undone_record_empty);
            errorView.setRetryVisible(false);
            return;
        }

        // 显示列表
        adapter.setRecords(records);
        adapter.notifyDataSetChanged();
        // Reports the number of shown records to the list view as the refresh completes.
        recyclerView.refreshComplete(records == null ? 0 : records.size());
        loadingView.hideView();
        // Hiding the error view clears an empty state left by an earlier load.
        errorView.hideView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        // Each missing argument becomes an empty string.
        bizCode = bundle.getString("bizCode", "");
        eduSubjectId = bundle.getString("eduSubjectID", "");
        subjectId = bundle.getString("subjectID", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown before loading; loadRecords hides it on both the empty and the non-empty path.
        loadingView.showView();
        loadRecords();
    }

}
