/*
 * Shows question-and-answer search results for one keyword in a list paged from its footer.
 * newInstance stores the index and keyword as arguments, and onCreateContent reads them, fills
 * tabs and sets up the list. loadData checks connectivity, shows the loading view and sends the
 * first page. loadPage hands each response to a QaDataCallback built with this fragment. A
 * QaLoadMoreListener, also given this fragment, is registered as the list's load-more listener.
 * The fields other classes in the package share are package-private: pageNumber, recyclerView,
 * tabs, dataSource, adapter, questions and teachers.
 */
package com.obdera.accmobile.search.ui;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.search.adapter.QaTypeAdapter;
import com.obdera.accmobile.search.entity.QaquestionListBean;
import com.obdera.accmobile.search.entity.QateacherListBean;
import com.obdera.accmobile.search.holder.SearchResultFactory;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QuestionSearchFragment extends BaseFragment3 {
    /**
     * Sent as the module parameter on every request made here.
     */
    private String moduleCode = "7";
    private int type;
    private String keyWord;
    /**
     * The page to request, starting at 1; loadData sends whatever value it currently holds.
     */
    int pageNumber = 1;
    LRecyclerView recyclerView;
    /**
     * Left null until onCreateContent fills it.
     */
    List<String>tabs;
    SearchResultFactory dataSource;
    QaTypeAdapter adapter;
    /**
     * questions and teachers both start empty; nothing in this class adds to them.
     */
    List<QaquestionListBean>questions = new ArrayList<>();
    List<QateacherListBean>teachers = new ArrayList<>();

    private DataRequest searchRequest;
    /**
     * The keys type and keyWord must match the keys read back in onCreateContent.
     */
    public static QuestionSearchFragment newInstance(int index, String keyWord){
        Bundle args = new Bundle();
        args.putInt("type",index);
        args.putString("keyWord",keyWord);
        QuestionSearchFragment fragment = new QuestionSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the content with the error view showing the given text, without a retry button.
     */
    void showMessage(String s) {
        showErrorView();
        errorView.setMessage(s);
        errorView.setRetryVisible(false);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The arguments are read before initView, so keyWord is set before the first loadPage
        // call.
        type = getArguments().getInt("type");
        keyWord = getArguments().getString("keyWord");
        // tabs is rebuilt with two entries, question then teacher, each time content is created.
        tabs = new ArrayList<>();
        tabs.add("question");
        tabs.add("teacher");
        // Uses the fragment_bbs_search layout, which initView searches for R.id.recyclerView.
        setContentLayout(R.layout.fragment_bbs_search);
        initView();
    }
    public void loadPage(int pageNumber) {
        // Each page gets a new request and a new QaDataCallback. Only the page parameter differs
        // between calls.
        searchRequest = new DataRequest<>(SearchApi.GET_SEARCHINFO, new QaDataCallback(this));
        searchRequest.getParams().addParam("module", moduleCode);
        searchRequest.getParams().addParam("keyWord", keyWord);
        searchRequest.getParams().addParam("page", String.valueOf(pageNumber));
        searchRequest.getParams().addParam("range", "");
        searchRequest.getParams().addParam("sort", "2");
        searchRequest.send();
    }
    public void initView(){
        recyclerView = (LRecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        // With pull-to-refresh off, further pages can come only through the footer's load-more
        // listener.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFooterViewColor(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
        recyclerView.setOnLoadMoreListener(new QaLoadMoreListener(this));
    }
    /**
     * Call after onCreateContent, since keyWord and recyclerView are set there. When there is no
     * network, the no-network message is shown and no request is sent.
     */
    public void loadData(){
        if(!NetworkUtil.isConnected(getActivity())){
            showMessage(getHostContext().getResources().getString(R.string.search_no_network));
            return;
        }
        showLoadingView();
        loadPage(pageNumber);
    }
}
