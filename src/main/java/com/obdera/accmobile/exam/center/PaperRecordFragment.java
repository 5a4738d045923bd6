/*
 * Shows the user's paper records in a paged list. loadData fetches a page over the network with
 * RequestTask and PaperRecordCallback, or, when offline, reads the same range from
 * ExamCenterStore; both paths end in bindPapers. loadMode decides whether a page replaces the list
 * or is appended to it. startIndex, pageSize and loadMode are package-private, so the package's
 * listener and callback classes can reach them. onCreateContent sets the first-page state before
 * the first load.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.adapter3.StudyRecordAdapter;
import com.obdera.accmobile.exam.db.ExamCenterStore;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.newexam.entity.StudyRecordBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import app.question.view.ListUtils;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaperRecordFragment<S> extends BaseFragment2 {
    private final int MODE_REFRESH = 0;     // 刷新、首次加载
    private final int MODE_LOAD_MORE = 1;   // 加载更多
    private StudyRecordAdapter adapter;
    private LRecyclerView recyclerView;
    private RequestTask<S> request;
    /**
     * Rows handed to the adapter: a refresh replaces them and a load-more appends to them.
     */
    List<StudyRecordBean.PapersBean> papers = new ArrayList<>();
    int startIndex, loadMode;
    String eduSubjectId;
    private String bizCode;
    int pageSize;
    Context activity;

    public static PaperRecordFragment newInstance(String bizCode, String eduSubjectID) {

        Bundle args = new Bundle();
        args.putString("eduSubjectID", eduSubjectID);
        args.putString("bizCode", bizCode);
        PaperRecordFragment fragment = new PaperRecordFragment<>();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isNetError only decides whether the retry button shows; every call in this class passes
     * false.
     */
    void showEmptyState(String retryTitle, boolean isNetError) {
        loadingView.hideView();
        errorView.showView();
        errorView.setErrorText(retryTitle);
        errorView.showRetryButton(isNetError);
    }

    /**
     * The parameter shadows the field, so the field is reached as this.papers.
     */
    void bindPapers(final List<StudyRecordBean> papers) {
        // Returns without touching any view once the activity is gone, so a late result changes
        // nothing.
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        if (papers == null || papers.size() == 0) {
            showEmptyState(activity.getResources().getString(R.string.txt_no_paper_title), false);
            return;
        }
        // Only the first bean is used; its getPapers() holds the page rows.
        StudyRecordBean studyRecordBean = papers.get(0);
        if (studyRecordBean == null) {
            showEmptyState(activity.getResources().getString(R.string.txt_no_paper_title), false);
            return;
        }
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        List<StudyRecordBean.PapersBean> pPapers = studyRecordBean.getPapers();
        switch (loadMode) {
            case MODE_LOAD_MORE:
                // An empty page in load-more mode keeps the list as it is but still refreshes the
                // views below.
                if (pPapers != null && pPapers.size() > 0) {
                    this.papers.addAll(pPapers);
                }
                break;
            case MODE_REFRESH:
                // On refresh, no rows shows the empty state, and this.papers keeps its earlier
                // rows instead of being cleared.
                if (ListUtils.isEmpty(pPapers)) {
                    showEmptyState(activity.getResources().getString(R.string.txt_no_paper_title), false);
                    return;
                }
                this.papers.clear();
                this.papers.addAll(pPapers);
                break;
        }

        // Any loadMode other than the two constants leaves the list unchanged and falls through to
        // here.
        errorView.hideView();
        loadingView.hideView();
        adapter.setPapers(this.papers);
        adapter.notifyDataSetChanged();
        recyclerView.a(this.papers.size());
        adapter.setListener(new PaperRecordItemListener(this));
    }


    private void initViews() {
        titleView.hideView();
        recyclerView = (LRecyclerView) findView(R.id.recyclerView);
        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.loading_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.a(R.color.color_29d092, R.color.color_29d092, R.color.color_4cdaa8);
        recyclerView.a("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        adapter = new StudyRecordAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        // 绑定事件
        bindListeners();
    }

    private void bindListeners() {
        recyclerView.setOnRefreshListener(new PaperRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new PaperLoadMoreListener(this));
        errorView.setRetryListener(new PaperReloadListener(this));// 再试一次的点击事件
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentLayout(R.layout.exam_fragment_paper_record);
        initViews();
        // The first-page state is set after initViews, which built the adapter that bindPapers
        // needs, and before loadData reads it.
        startIndex = 0;
        pageSize = 25;
        loadMode = MODE_REFRESH;
        loadingView.showView();
        loadData();
    }

    /*
     * 获取试卷列表
     */
    public void loadData() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // The response goes to PaperRecordCallback, built with this fragment.
            request = new RequestTask<>(RequestCommand.GET_DO_TOPIC_RECORD, new PaperRecordCallback(this));
            request.getRequest().addParam("bizCode", bizCode);
            request.getRequest().addParam("eduSubjectID", eduSubjectId);  // 学科
            request.getRequest().addParam("userID", SessionFacade.getOrgName());
            request.getRequest().addParam("startIndex", String.valueOf(startIndex));
            // endIndex is sent the page size, not startIndex plus the page size, so the first page
            // asks for 0 and 25.
            request.getRequest().addParam("endIndex", String.valueOf(pageSize));
            request.getRequest().addParam("typeID", "1");
            request.execute();
        } else {
            // The store gets the same start and size as strings, and its result is bound at once
            // on this thread.
            List<StudyRecordBean> localRecord = ExamCenterStore.queryPapers(eduSubjectId, SessionFacade.getOrgName(), String.valueOf(startIndex), String.valueOf(pageSize));
            Logger.debug(TAG, "getNetData local data size: " + ListUtils.size(localRecord));
            bindPapers(localRecord);
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored on attach; bindPapers checks it with EbookUtils.isActivityDead before using its
        // resources.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        bizCode = args.getString("bizCode", "");
        eduSubjectId = args.getString("eduSubjectID", "");
    }

}
