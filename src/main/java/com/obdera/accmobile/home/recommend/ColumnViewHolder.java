/*
 * Home-page column cell that fills a vertical list of news items for a ColunmBean, with a loading
 * view and an error view stacked in a container above it. bind first reuses any list already
 * cached on the column; otherwise it picks a network request by viewType when online, or reads the
 * local cache by the same viewType when offline. The cache readers end by pushing items into
 * InforAdapter and calling updateAdapter, so taps are reported through NewsClickReporter. The more
 * button opens a full column page, after sending analytics for two known module names.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.activities.InfoH5DetailNewAcitivty;
import com.obdera.accmobile.home.activities.InforProtogenesisActivity;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.adapter3.InforAdapter;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.home.request.task.ContentRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

/**
 * 首页资讯栏目，按 viewType 请求网络数据，无网络时读取本地缓存
 */
public class ColumnViewHolder<S> extends ColumnHolder implements View.OnClickListener {
    /**
     * Request slots handed to sendRequest; when the value passed is null, sendRequest builds a new
     * request for that call.
     */
    protected ApiRequest specRequest;
    protected ApiRequest disListRequest;
    private RecyclerView recyclerView;

    private FrameLayout container;
    int viewType;
    private Context context;
    private ContentRequest<S> contentRequest;
    private ApiRequest glanceRequest;
    /**
     * Text for the error view in showEmpty; bind sets it to null when online and to the no-network
     * string when offline.
     */
    private String emptyText;
    String moduleName;
    InforAdapter adapter;
    StatusViewManager statusView;
    ColunmBean column;
    private TextView titleView;
    private TextView moreView;

    public ColumnViewHolder(View itemView, int viewType, Context context, String moduleName) {
        super(itemView);
        this.context = context;
        this.viewType = viewType;
        this.moduleName = moduleName;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recommend_message_list);
        recyclerView.setNestedScrollingEnabled(false);
        container = (FrameLayout) itemView.findViewById(R.id.content_status_container);
        statusView = new StatusViewManager(context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.default_view_height);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        container.addView(statusView.getLoadingView().get_view(), params);

        container.addView(statusView.getErrorView().get_view(), params);

        DLLinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        titleView = (TextView) itemView.findViewById(R.id.title_txt);
        moreView = (TextView) itemView.findViewById(R.id.more_info);
        adapter = new InforAdapter();
        recyclerView.setAdapter(adapter);
        // The loading view is shown only when online; offline, bind goes straight to the cache and
        // may show the error view instead.
        boolean isOpen = NetworkUtil.isNetworkAvailable(context);
        if (isOpen) {
            statusView.showLoadingView();
        }
    }

    private void requestSpecMessage(ColunmBean column) {
        sendRequest(specRequest, HomeRequestType.GET_SPEC_MESSAGE, column);
    }

    /**
     * Handles a tap on a news item: greys its title with the read colour, records its news ID in
     * AppPreferences and, for a signed-in user, sends a glance record carrying newsID and flag.
     * Gold-shop items open StoreActivity with the text after the redirect marker; every other item
     * opens the H5 detail page with the bean as an extra. A null infor does nothing.
     */
    void openInfor(InforBean infor, final TextView titleView) {
        if (infor != null) {
            titleView.setTextColor(context.getResources().getColor(R.color.read_color));
            AppPreferences.getInstance().markNewsKey(infor.getNewsID());

            boolean isSignIn = SessionFacade.isSignedIn();
            if (isSignIn) {
                // The glance request is created once per holder with a NoopDataCallback and reused
                // for later taps.
                if (glanceRequest == null)
                    glanceRequest = new ApiRequest<>(HomeRequestType.INSERT_RECORD_GLANCE, new NoopDataCallback(this), 1);
                glanceRequest.getParams().addParam("newsID", infor.getNewsID());
                glanceRequest.getParams().addParam("flag", infor.getFlag());
                glanceRequest.send();
            }
            infor.setIsRead(true);
            String columnType = infor.getColumnType();
            if (!TextUtils.isEmpty(columnType) && "detail_goldShop".equals(columnType)) {
                String newsFilepath = infor.getNewsFilepath();
                if (!TextUtils.isEmpty(newsFilepath) && newsFilepath.contains("dbredirect=")) {
                    // Exactly two parts are needed: for "x?dbredirect=abc" the split gives ["x?",
                    // "abc"] and "abc" is passed on; a marker at the very end gives one part
                    // because split drops trailing empty strings, and two markers give three
                    // parts, so neither case opens anything.
                    String[] redirectParts = newsFilepath.split("dbredirect=");
                    if (redirectParts != null && redirectParts.length == 2) {
                        String afterContent = redirectParts[1];
                        if (!TextUtils.isEmpty(afterContent)) {
                            StoreActivity.start(context, afterContent);
                        }
                    }
                }
            } else {
                Intent intent = new Intent(context, InfoH5DetailNewAcitivty.class);
                intent.putExtra("inforBean", infor);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Installs a NewsClickReporter over this item list so adapter clicks are reported against the
     * list currently shown; every display path calls it along with setData.
     */
    void updateAdapter(List<InforBean> items) {
        adapter.setClickReporter(new NewsClickReporter(this, items));
    }

    /**
     * Shared by the dis-list and spec-message loads. Online, a null request is replaced by a new
     * one whose ColumnDataCallback2 is bound to this column and whose page range is 1 to 5; disID
     * is then added and the request sent. Offline, nothing is sent and the error view shows the
     * no-network text.
     */
    private void sendRequest(ApiRequest disRequest, HomeRequestType type, ColunmBean column) {
        boolean isOpen = NetworkUtil.isNetworkAvailable(context);
        if (isOpen) {
            if (disRequest == null) {
                disRequest = new ApiRequest<>(type, new ColumnDataCallback2(this, column));
                disRequest.getParams().addParam("pageNumEnd", "5");
                disRequest.getParams().addParam("pageNumStart", "1");
            }
            disRequest.getParams().addParam("disID", column.getDisID());
            disRequest.send();
        } else {
            statusView.getErrorView().setErrorText("无网络");
            statusView.showErrorView();
        }
    }

    /**
     * Used for viewType 1418: a new ContentRequest is built on every call, so its
     * ColumnRefreshCallback refers to the column passed in, and it asks for items 1 to 5 for the
     * column's courseEduID and disID.
     */
    private void requestNewsContent(ColunmBean column) {
        boolean isOpen = NetworkUtil.isNetworkAvailable(context);
        if (isOpen) {
            contentRequest = new ContentRequest<>(HomeRequestType.GET_NEWSCONTENT,
                    new ColumnRefreshCallback(this, column));
            contentRequest.getParams().addParam("courseEduID", column.getCourseEduID());
            contentRequest.getParams().addParam("disID", column.getDisID());
            contentRequest.getParams().addParam("startIndex" ,"1");
            contentRequest.getParams().addParam("endIndex" ,"5");
            contentRequest.send();
        } else {
            statusView.getErrorView().setErrorText("无网络");
            statusView.showErrorView();
        }
    }

    /**
     * 根据栏目不同类型加载数据
     *
     * @param column
     */
    final void loadByViewType(ColunmBean column) {
        // The list is made visible again because showEmpty may have hidden it during an earlier
        // bind of this recycled holder.
        recyclerView.setVisibility(View.VISIBLE);
        switch (viewType) {
            case 3:
                requestDisList(column);
                break;
            case 10:
                requestSpecMessage(column);
                break;
            case 1418:
                //新闻请求
                requestNewsContent(column);
                break;
            // Any other viewType sends nothing and leaves the status views as they are.
            default:
                break;
        }
    }

    private void requestDisList(ColunmBean column) {
        sendRequest(disListRequest, HomeRequestType.GET_DIS_MESSAGE_LIST, column);
    }

    /**
     * Offline counterpart of loadByViewType with the same viewType mapping: 3 and 1418 read
     * through CacheQuery.query with the flag false or true, and 10 reads through queryCache.
     */
    final void reloadColumn() {
        recyclerView.setVisibility(View.VISIBLE);
        switch (viewType) {
            case 3:
                loadLocalData(false);
                break;
            case 10:
                loadSpecLocalData();
                break;
            case 1418:
                loadLocalData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the list and shows the error view with emptyText; its retry button gets a
     * ColumnClickListener for this column.
     */
    private void showEmpty(ColunmBean column) {
        recyclerView.setVisibility(View.GONE);
        statusView.showError(emptyText);
        statusView.getErrorView().getRetryView().setOnClickListener(new ColumnClickListener(this, column));
    }

    /**
     * Reads the cache entry keyed by the disID of the column field, so bind must have set column
     * first. A missing or empty result shows the empty state; otherwise both status views are
     * hidden, the list is stored back on the column as cache data so the next bind reuses it, and
     * the adapter is refreshed.
     */
    private void loadLocalData(boolean useDisList) {
        CacheQuery<InforBean> cacheQuery = new CacheQuery<>();
        String key = CacheKeys.buildKey(column.getDisID());
        List<InforBean> beans = cacheQuery.query(key, useDisList);
        if (beans == null || beans.size() == 0) {
            showEmpty(column);
        } else {
            statusView.hideErrorView();
            statusView.hideLoadingView();
            column.setCacheData(beans);
            adapter.setData(beans);
            adapter.notifyDataSetChanged();
            updateAdapter(beans);

        }

    }

    /**
     * Same as loadLocalData except that it reads the entry with queryCache; it serves viewType 10.
     */
    private void loadSpecLocalData() {
        CacheQuery<InforBean> cacheQuery = new CacheQuery<>();
        String key = CacheKeys.buildKey(column.getDisID());
        List<InforBean> beans = cacheQuery.queryCache(key);
        if (beans == null || beans.size() == 0) {
            showEmpty(column);
        } else {
            statusView.hideErrorView();
            statusView.hideLoadingView();
            column.setCacheData(beans);
            adapter.setData(beans);
            adapter.notifyDataSetChanged();
            updateAdapter(beans);

        }

    }

    /**
     * Stores the column, sets the title and wires the more button to onClick. Cached items on the
     * column are shown at once without any request; otherwise online loads by viewType and offline
     * reads the cache, with emptyText set to the no-network string so an empty cache shows that
     * reason.
     */
    @Override
    public void bind(int position, ColunmBean column) {
        this.column = column;
        titleView.setText(column.getDisItemName());
        moreView.setOnClickListener(this);
        List<InforBean> items = (List<InforBean>) column.getCacheData();

        // Cleared before every load so an error left from a previous column on this recycled
        // holder does not stay on screen.
        statusView.hideErrorView();
        if (items != null && items.size() > 0) {
            updateAdapter(items);
            statusView.hideLoadingView();
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        } else {
            boolean isOpen = NetworkUtil.isNetworkAvailable(context);
            if (isOpen) {
                // Online, a failed load shows the default prompt, not an earlier offline text.
                emptyText = null;
                loadByViewType(column);

            } else {
                emptyText = context.getResources().getString(R.string.common_err_non_network);
                reloadColumn();
            }
        }

    }

    /**
     * Only the more button is handled. For module "day_recomment" or "netschool_choice" two
     * analytics events are sent with the column name; any other module sends none. In every case
     * InforProtogenesisActivity is then started with the column and viewType as extras.
     */
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.more_info:
                if ("day_recomment".equals(moduleName)) {
                    com.obdera.accmobile.analytics.EventTracker.trackEvent("点击-首页-更多", "每日推荐", column.getDisItemName());

                    ColunmBean colunmBean = column;
                    if (colunmBean != null) {
                        String disItemName = colunmBean.getDisItemName();
                        com.obdera.accmobile.analytics.EventTracker.trackClick("APP-点击-更多", com.obdera.accmobile.analytics.EventTracker.buildLabel("首页", "每日推荐", "", disItemName, "", ""));
                    }

                } else if ("netschool_choice".equals(moduleName)) {
                    com.obdera.accmobile.analytics.EventTracker.trackEvent("点击-首页-更多", "网校精选", column.getDisItemName());
                    ColunmBean colunmBean = column;
                    if (colunmBean != null) {
                        String disItemName = colunmBean.getDisItemName();
                        com.obdera.accmobile.analytics.EventTracker.trackClick("APP-点击-更多", com.obdera.accmobile.analytics.EventTracker.buildLabel("首页", "网校精选", "", disItemName, "", ""));
                    }

                }
                Intent txIntent = new Intent(context,
                        InforProtogenesisActivity.class);
                txIntent.putExtra("columnBean", column);
                txIntent.putExtra("viewType", viewType);
                context.startActivity(txIntent);
                break;

            default:
                break;
        }

    }
}
