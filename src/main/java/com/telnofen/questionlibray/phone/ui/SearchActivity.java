package com.telnofen.questionlibray.phone.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;
import com.telnofen.questionlibray.phone.entity.SearchBean;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import api.request.ApiType;
import app.question.adapter.SearchResultAdapter;
import app.question.core.R;
import list.paged.PagedDataLoader;

/**
 * 搜索: finds questions and experts by a keyword, ten results a page. Typing searches as the text
 * changes; a tap on a question opens it, a tap on an expert opens the expert's page.
 */
public class SearchActivity extends BaseModelFragmentActivity {

    private static final int PAGE_SIZE = 10;

    EditText searchInput;
    View emptyView;
    SearchResultAdapter searchAdapter;
    LRecyclerViewAdapter recyclerViewAdapter;
    /** Questions (QuestionBean.QuestionListBean) and experts (SearchBean.ExpertListBean) found. */
    List<Object> resultItems = new ArrayList<>();
    /** Index of the first result of the next page. */
    int startNum;
    /** The text last searched for. */
    String keyword = "";
    /** Row of the expert whose page is open, so its follow state can be updated on return. */
    int pendingPosition = -1;
    /** Tag under which the expert's page reports the follow state back. */
    final String activityName = "TAG_REFRESH_SEARCH_EXPERT";

    private LRecyclerView recyclerView;
    private View searchButton;
    private PagedDataLoader<SearchBean> searchRequest;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_question_search);
    }

    @Override
    protected void findViews() {
    }

    /** Runs before findViews, so it looks up the views it sets up. */
    @Override
    protected void init() {
        searchInput = (EditText) findViewById(R.id.et_search_input);
        searchButton = findViewById(R.id.tv_search_button);
        emptyView = findViewById(R.id.ll_search_empty);
        recyclerView = (LRecyclerView) findViewById(R.id.lrv_search_result);
        EventBus.getDefault().register(this);
        titleBar.getTitle_text().setText("搜索");
        searchAdapter = new SearchResultAdapter(resultItems, new WeakReference<Context>(this));
        recyclerViewAdapter = new LRecyclerViewAdapter(searchAdapter);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setAdapter(recyclerViewAdapter);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        recyclerView.setOnRefreshListener(new SearchRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new SearchLoadMoreListener(this));
        recyclerViewAdapter.setOnItemClickListener(new SearchResultClickListener(this));
    }

    /**
     * Starts a new search from the first page.
     */
    void prepareSearch() {
        startNum = 0;
        resultItems.clear();
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the page starting at startNum of the results for text.
     */
    void requestSearch(String text) {
        if (!NetworkUtil.isNetworkConnected(this)) {
            recyclerView.refreshComplete(PAGE_SIZE);
            ToastUtil.showToast(getApplicationContext(), "网络异常，请检查网络");
            return;
        }
        RequestType request = ApiType.GetSearchContent;
        request.getMap().clear();
        request.addParam("searchContent", text);
        request.addParam("startNum", String.valueOf(startNum));
        if (searchRequest == null) {
            searchRequest = new PagedDataLoader<>(request, new SearchDataCallback(this), 0);
        }
        searchRequest.start();
    }

    void resetListState() {
        recyclerView.refreshComplete(PAGE_SIZE);
    }

    /**
     * True, after telling the user, when the response brings no results to show.
     */
    boolean checkResponseError(BuildResponse<SearchBean> response) {
        if (!response.getSuccess() || response.getData() == null || response.getData().isEmpty()
                || response.getData().get(0) == null) {
            ToastUtil.showToast(getApplicationContext(), "搜索失败，请稍后重试");
            return true;
        }
        SearchBean bean = response.getData().get(0);
        if (bean.getCode() != 1) {
            ToastUtil.showToast(getApplicationContext(), bean.getMsg());
            return true;
        }
        return false;
    }

    /**
     * Adds the page's questions, then its experts, to the results.
     */
    void processResponse(BuildResponse<SearchBean> response) {
        SearchBean bean = response.getData().get(0);
        int count = 0;
        if (bean.getQuestionList() != null) {
            resultItems.addAll(bean.getQuestionList());
            count += bean.getQuestionList().size();
        }
        if (bean.getExpertList() != null) {
            resultItems.addAll(bean.getExpertList());
        }
        startNum += PAGE_SIZE;
        recyclerView.setNoMore(count < PAGE_SIZE);
        emptyView.setVisibility(resultItems.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * The expert's page reports whether the user now follows the expert.
     */
    @Subscriber(tag = activityName)
    private void onExpertAttentionChanged(int isAttention) {
        if (pendingPosition >= 0 && pendingPosition < resultItems.size()
                && resultItems.get(pendingPosition) instanceof SearchBean.ExpertListBean) {
            ((SearchBean.ExpertListBean) resultItems.get(pendingPosition)).setIsAttention(isAttention);
            recyclerViewAdapter.notifyDataSetChanged();
        }
        pendingPosition = -1;
    }

    @Override
    protected void release() {
        EventBus.getDefault().unregister(this);
        searchRequest = null;
    }
}
