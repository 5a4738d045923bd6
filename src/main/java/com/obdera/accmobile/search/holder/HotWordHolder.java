/*
 * Shows the popular search words as a two-column grid. bindData checks the network. When it is up,
 * it shows a loading animation and sends a request with the module list; when it is down, it hides
 * the section and notifies the activity at once. The reply goes to HotWordDataCallback, which
 * fills hotWords, sorts them with HotWordSortComparator and attaches a HotWordAdapter. Both the
 * empty path and the offline path end in notifyHotWordsEmpty.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AnimationHelper;
import com.obdera.accmobile.search.activitys.SearchWordsActivity;
import com.obdera.accmobile.search.adapter.HotWordAdapter;
import com.obdera.accmobile.search.entity.SearchHotWordListBean;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.util.NetworkUtil;

import java.util.Collections;
import java.util.List;

/**
 * 热门搜索
 */
public class HotWordHolder<S> extends SearchBaseHolder {

    /**
     * 热门搜索
     */
    TextView titleView;
    /**
     * 热门词汇
     */
    List<SearchHotWordListBean> hotWords;
    /**
     * These fields are package-private because HotWordDataCallback and HotWordItemClickListener
     * read and write them directly.
     */
    RecyclerView recyclerView;
    Context context;
    /**
     * 适配器
     */
    HotWordAdapter adapter;
    /**
     * 容器
     */
    LinearLayout container;
    /**
     * loading图
     */
    RelativeLayout loadingLayout;
    /**
     * 网络请求
     */
    private DataRequest request;
    /**
     * 版本模块
     */
    private String moduleIds = "1,2,3,4,5,6,7,8";


    public HotWordHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = itemView.findViewById(R.id.tv_hot_title);
        recyclerView = itemView.findViewById(R.id.rv_hot);
        // Grid with 2 spans, so the words are laid out two per row.
        DLGridLayoutManager manager = new DLGridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        container = itemView.findViewById(R.id.ll_hot_container);
    }

    /**
     * 热门搜索排序
     */
    public void sortHotWords(List<SearchHotWordListBean> hotWords) {
        Collections.sort(hotWords, new HotWordSortComparator(this));
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindData(int position) {
        // Offline, no request is made and the section is hidden right away instead of waiting for
        // a failed reply.
        if (NetworkUtil.isNetworkAvailable(context)) {
            // loadingLayout is assigned only here, before requestHotWords runs, because the
            // callback hides it when the reply arrives. Calling requestHotWords without going
            // through this branch would leave the field null at that point.
            loadingLayout = itemView.findViewById(R.id.rl_loading);
            ImageView loadingImage = itemView.findViewById(R.id.iv_loading);
            AnimationHelper.showWithFadeIn(context, loadingImage);
            loadingLayout.setVisibility(View.VISIBLE);
            requestHotWords();
        } else {
            container.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            notifyHotWordsEmpty();
        }
    }

    /**
     * 请求
     */
    public void requestHotWords() {
        // Each call makes a new DataRequest, replacing the stored one.
        request = new DataRequest<>(SearchApi.GET_HOTWORD, new HotWordDataCallback(this));
        // moduleIds is sent unchanged as the comma-separated module parameter.
        request.getRequest().addParam("module", moduleIds);
        request.execute();
    }

    /**
     * 通知热门请求为空
     */
    public void notifyHotWordsEmpty() {
        // The activity is told only when the holder's context is a SearchWordsActivity; any other
        // context is ignored.
        if (context != null && context instanceof SearchWordsActivity) {
            // isDestroyed exists from API 17 on, so only those versions skip a destroyed activity.
            // Older versions call setHasHot(true) and updateLoadingView without that check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((SearchWordsActivity) context).isDestroyed()) {
                    ((SearchWordsActivity) context).setHasHot(true);
                    ((SearchWordsActivity) context).updateLoadingView();
                }
            } else {
                ((SearchWordsActivity) context).setHasHot(true);
                ((SearchWordsActivity) context).updateLoadingView();
            }
        }
    }
}
