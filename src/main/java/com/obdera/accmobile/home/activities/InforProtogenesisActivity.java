/*
 * Lists the news of one column, or the user's collected news when the intent has no column. The
 * viewType extra (default 3) picks the request: 3 for the message list, 10 for special messages,
 * 1418 for news content; any other value loads nothing. Each loader checks the network, shows the
 * loading view unless a refresh or load-more is running, and sends pageIndex and pageSize. The
 * listeners and callbacks built here share isRefreshing, isLoadingMore, pageIndex and newsList
 * with this activity. showNews binds newsList to an InforAdapter wrapped in an
 * LRecyclerViewAdapter, and tapping an item records a glance and opens InfoH5DetailNewAcitivty.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.adapter3.InforAdapter;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.home.request.task.ContentRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目资讯列表与收藏的资讯
 */
public class InforProtogenesisActivity<S> extends BaseModelActivity {
    ColunmBean column;
    /**
     * While either flag is true, the loaders skip the full-screen loading view.
     */
    boolean isLoadingMore;
    boolean isRefreshing;
    /**
     * Sent as the end value of each page request, while pageIndex (starting at 1) is sent as the
     * start value.
     */
    int pageSize = 10;
    int pageIndex = 1;
    List<InforBean> newsList = new ArrayList<>();

    private int viewType;
    private InforAdapter adapter;
    LRecyclerView recyclerView;
    private LRecyclerViewAdapter headerAdapter = null;
    protected ApiRequest messageListRequest;
    protected ApiRequest specMessageRequest;
    protected ContentRequest<S> newsContentRequest;
    private ApiRequest glanceRequest;
    private MessageRequest<S> collectionRequest;

    @Override
    protected void getIntentData() {
        column = (ColunmBean) getIntent().getSerializableExtra("columnBean");
        // Defaults to 3, the message list, when the extra is missing.
        viewType = getIntent().getIntExtra("viewType", 3);
        if (column != null) {
            titleBarView.getTitle_text().setText(column.getDisItemName());
        } else {
            // With no column, the screen is in collected-news mode and uses the fixed
            // collected-news heading.
            titleBarView.getTitle_text().setText("收藏的资讯");
        }
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_infor_protogenesis);
    }

    @Override
    protected void setListeners() {
        // 刷新
        recyclerView.setOnRefreshListener(new InforProtogenesisRefreshListener(this));

        // 加载更多
        recyclerView.setOnLoadMoreListener(new InforProtogenesisLoadMoreListener(this));


        // 返回
        titleBarView.getLeft_button().setOnClickListener(new InforProtogenesisBackClickListener(this));

        errorStatusView.setReloadListener(new InforProtogenesisReloadClickListener(this));
    }

    @Override
    protected void initViews() {
        recyclerView = (LRecyclerView) this.findViewById(R.id.infor_protogenesis_recycler_view);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setFooterViewColor(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        // Footer hints shown while loading, once everything is loaded, and after a network error
        // with a tap to retry.
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initData() {
        if (column != null) {
            switch (viewType) {
                // 3 gives the message list, 10 the special messages and 1418 the news content; any
                // other value leaves the list empty.
                case 3:
                    loadMessageList(column);
                    break;
                case 10:
                    loadSpecMessage(column);
                    break;
                case 1418:
                    loadNewsContent(column);
                    break;
                default:
                    break;
            }
        } else {
            // Without a column, only the user's collection is loaded.
            loadCollectionNewsList();
        }
    }

    /**
     * 加载我的收藏
     */
    private void loadCollectionNewsList() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // A pull-to-refresh or load-more already shows its own indicator, so the full-screen
            // loading view is used only for the first load.
            if (!isRefreshing && !isLoadingMore) {
                showLoadingView();
            }
            // The collection request and its callback are built once and reused on later pages.
            if (collectionRequest == null) {
                collectionRequest = new MessageRequest<>(MessageType.MESSAGE_GET_COLLECTION_NEWS, new InforProtogenesisRefreshCallback(this));
            }
            // pageNumStart carries the page index and pageNumEnd the page size; the first page
            // sends 1 and 10.
            collectionRequest.getParams().addParam("pageNumStart", pageIndex + "");
            collectionRequest.getParams().addParam("pageNumEnd", pageSize + "");
            collectionRequest.send();
        } else {
            // The error view appears only when nothing is listed yet; existing items stay on
            // screen otherwise.
            if (newsList.size() == 0) {
                errorStatusView.setErrorText(getResources().getString(R.string.network_unavailable_check));
                showErrorView();
            }
            // The pull-to-refresh state is ended in both offline cases, so the header does not
            // keep spinning.
            recyclerView.refreshComplete(0);
        }
    }

    /**
     * 获取新闻
     *
     * @param columnBean
     */
    private void loadNewsContent(ColunmBean columnBean) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (!isRefreshing && !isLoadingMore) {
                showLoadingView();
            }
            // Unlike the collection request, a new request is built on every call.
            newsContentRequest = new ContentRequest<>(HomeRequestType.GET_NEWSCONTENT, new InforProtogenesisLoadCallback(this));

            newsContentRequest.getParams().addParam("courseEduID", columnBean.getCourseEduID());
            newsContentRequest.getParams().addParam("disID", columnBean.getDisID());
            // This request names its paging keys startIndex and endIndex but sends the same page
            // index and size.
            newsContentRequest.getParams().addParam("startIndex", pageIndex + "");
            newsContentRequest.getParams().addParam("endIndex", pageSize + "");
            newsContentRequest.send();
        } else {
            if (newsList.size() == 0) {
                errorStatusView.setErrorText(getResources().getString(R.string.network_unavailable_check));
                showErrorView();
            }
            recyclerView.refreshComplete(0);
        }
    }


    /**
     * 加载消息列表
     *
     * @param columnBean
     */
    private void loadMessageList(ColunmBean columnBean) {
        loadColumn(messageListRequest, HomeRequestType.GET_DIS_MESSAGE_LIST, columnBean);
    }

    /**
     * 加载专属消息
     *
     * @param columnBean
     */
    private void loadSpecMessage(ColunmBean columnBean) {
        loadColumn(specMessageRequest, HomeRequestType.GET_SPEC_MESSAGE, columnBean);
    }

    /**
     * Shared by the message-list and special-message loaders, which differ only in request type
     * and request argument.
     */
    private void loadColumn(ApiRequest request, HomeRequestType type, ColunmBean columnBean) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (!isLoadingMore && !isRefreshing) {
                showLoadingView();
            }
            if (request == null) {
                // When the passed request is null, this call builds a new one with a
                // ProtogenesisCallBack.
                request = new ApiRequest<>(type, new ProtogenesisCallBack(this));
            }

            // Sends page size, page index and the column's disID.
            request.getParams().addParam("pageNumEnd", pageSize + "");
            request.getParams().addParam("pageNumStart", pageIndex + "");
            request.getParams().addParam("disID", columnBean.getDisID());
            request.send();
        } else {
            if (newsList.size() == 0) {
                errorStatusView.setErrorText(getResources().getString(R.string.network_unavailable_check));
                showErrorView();
            }
            recyclerView.refreshComplete(0);
        }
    }

    /*显示资讯信息*/
    final void showNews() {
        // The first call creates the adapter, wraps it in an LRecyclerViewAdapter for the header
        // and footer, and attaches it. Later calls pass the same list again and redraw.
        if (null == adapter) {
            adapter = new InforAdapter();
            adapter.setOnItemClickListener(new InforProtogenesisItemClickListener(this));

            adapter.setData(newsList);
            headerAdapter = new LRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(headerAdapter);
        } else {
            adapter.setData(newsList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开资讯
     *
     * @param news
     */
    final void openNews(InforBean news, TextView view) {
        if (news != null) {
            // The title is greyed at once, and markNewsKey records the news ID in preferences.
            view.setTextColor(getResources().getColor(R.color.list_footer_text_color));
            AppPreferences.getInstance().markNewsKey(news.getNewsID());
            if (glanceRequest == null) {
                // The glance request and its callback are built once and reused for every opened
                // item.
                glanceRequest = new ApiRequest<>(HomeRequestType.INSERT_RECORD_GLANCE, new InforProtogenesisEmptyCallback(this), 1);
            }
            glanceRequest.getParams().addParam("newsID", news.getNewsID());
            glanceRequest.getParams().addParam("flag", news.getFlag());
            glanceRequest.send();
            // Marked read before it is put in the intent, so the detail screen receives the read
            // state.
            news.setIsRead(true);
            Intent intent = new Intent(this, InfoH5DetailNewAcitivty.class);
            // The detail screen reads it back from the inforBean extra.
            intent.putExtra("inforBean", news);
            startActivity(intent);
        }

    }

}
