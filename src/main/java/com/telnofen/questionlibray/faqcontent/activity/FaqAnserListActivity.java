package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.util.NetworkUtil;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.expert.model.entity.gsonbean.ExpertListEntity;

import java.util.ArrayList;
import java.util.List;

import lib.question.core.R;
import question.expert.adapter.ExpertAdapter;
import question.expert.api.QuestionRequests;

/**
 * 回答者列表: the experts who answered one question (extra "questionID"), ten a page. A tap on
 * one opens the expert's page.
 */
public class FaqAnserListActivity extends BaseModelActivity {

    private static final int PAGE_SIZE = 10;

    /** 1 while loading the next page, 2 while reloading from the start. */
    int pageType = 2;
    /** The answerers shown, as ExpertListEntity.ExpertListBean. */
    List expertList = new ArrayList<ExpertListEntity.ExpertListBean>();

    private String questionId;
    private int offset;
    private LRecyclerView recyclerView;
    private ExpertAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    protected void setLayout() {
        setContentView(R.layout.askcontent_answer_list_activity);
    }

    @Override
    protected void getIntentData() {
        questionId = getIntent().getStringExtra("questionID");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        recyclerView = (LRecyclerView) findViewById(R.id.lrv_answer_list);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new ExpertAdapter(this, (List<ExpertListEntity.ExpertListBean>) expertList);
        recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
    }

    @Override
    protected void initData() {
        titleBar.getTitle_text().setText("回答者列表");
        showLoadingDialog();
        loadList();
    }

    @Override
    protected void bindListeners() {
        titleBar.getLeft_button().setOnClickListener(new FaqAnswerListCloseListener(this));
        recyclerView.setOnRefreshListener(new FaqAnswerListRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new FaqAnswerListLoadMoreListener(this));
        adapter.setOnItemClickListener(new FaqAnswerListItemClickListener(this));
        statusView.setRetryListener(new FaqAnswerListRetryListener(this));
    }

    /**
     * Asks for a page of answerers: the next one when pageType is 1, the first one otherwise.
     */
    void loadList() {
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            dismissLoadingDialog();
            recyclerView.refreshComplete(PAGE_SIZE);
            statusView.showMessage("网络异常，请检查网络");
            showErrorState();
            return;
        }
        if (pageType != 1) {
            offset = 0;
        }
        resetState();
        QuestionRequests.requestAnswerList(String.valueOf(offset), questionId, new FaqAnswerListDataCallback(this));
    }

    /**
     * Shows the page the response holds; false when it holds none.
     */
    @SuppressWarnings("unchecked")
    boolean tryHandleSuccess(BuildResponse response) {
        recyclerView.refreshComplete(PAGE_SIZE);
        if (!response.getSuccess() || response.getData() == null || response.getData().isEmpty()) {
            return false;
        }
        ExpertListEntity entity = (ExpertListEntity) response.getData().get(0);
        if (entity == null || entity.getCode() != 1) {
            return false;
        }
        List<ExpertListEntity.ExpertListBean> page = entity.getExpertList();
        if (page == null) {
            page = new ArrayList<>();
        }
        if (pageType == 1) {
            adapter.addData(page);
        } else {
            adapter.setData(page);
        }
        offset += page.size();
        recyclerView.setNoMore(page.size() < PAGE_SIZE);
        if (expertList.isEmpty()) {
            statusView.showMessage("暂无回答者");
            showErrorState();
        } else {
            hideLoading();
        }
        return true;
    }

    /**
     * On a failed first page shows the error with a retry; on a failed later page only stops
     * loading.
     */
    void handleFailure(BuildResponse response) {
        if (pageType == 1 && !expertList.isEmpty()) {
            recyclerView.setNoMore(true);
            return;
        }
        statusView.showMessage("获取回答者失败");
        showErrorState();
    }

    void showLoadingDialog() {
        if (!isFinishing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("正在加载...");
            loadingDialog.show();
        }
    }

    void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
