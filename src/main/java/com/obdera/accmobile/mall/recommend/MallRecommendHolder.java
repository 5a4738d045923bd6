/*
 * Shows one mall recommendation section: a header with a title and a "more" link, a vertical list,
 * and a two-column grid, filled from two course requests or their cached JSON. bindData reuses
 * lists already stored on the section bean. Otherwise, when the network is up, it calls
 * requestTopData; TopDataObserver passes that result to handleTopData and, on completion, starts
 * requestBottomData, whose RecommendDataObserver calls handleBottomData. Offline, both JSON
 * strings are read from AppCacheHelper under keys built from tagDesc. Each handler stores its
 * list, caches the raw JSON and calls refreshViews, which writes both lists back to the bean so a
 * later bind reuses them.
 */
package com.obdera.accmobile.mall.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.mall.adapter.MallKsbbGridAdapter;
import com.obdera.accmobile.mall.adapter.MallKsbbAdapter;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.mallhome.data.cache.AppCacheHelper;
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mall.entity.MallRecommendBean;
import com.obdera.accmobile.product.holder.BaseRecommendHolder;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;

import app.support.JsonHelper;

import java.util.List;

public class MallRecommendHolder<S> extends BaseRecommendHolder {
    private static final String TAG = "";
    /**
     * Course type id of the bound bean, sent with both the top and the bottom requests.
     */
    String courseTypeId;
    /**
     * List parsed from the bottom request or its cache. The list adapter shows it, and
     * BottomItemClickListener reads it.
     */
    List<MallKsbbBean.ResultBean> bottomData;
    private LinearLayout contentLayout;
    Context context;
    private RelativeLayout emptyLayout;
    private View headerView;
    /**
     * Supplies the loading and error views placed in loadingContainer; this class and both
     * observers show and hide them.
     */
    StatusViewManager loadingHelper;
    private RelativeLayout loadingContainer;
    private TextView moreView;
    String navChannel;
    /**
     * Section position given to bindData, used as the first part of every click-event tag.
     */
    int position = 0;
    /**
     * Two-column grid backed by MallKsbbGridAdapter.
     */
    RecyclerView bottomRecycler;
    private MallRecommendBean.ResultBean recommendBean;
    String sourceName;
    /**
     * Vertical list backed by MallKsbbAdapter.
     */
    RecyclerView topRecycler;
    private MallKsbbAdapter topAdapter;
    private MallKsbbGridAdapter bottomAdapter;
    private TextView titleView;
    /**
     * Tag description of the bound bean. It is the cache key for the bottom JSON and the label
     * sent with tracked clicks.
     */
    String tagDesc;
    /**
     * tagDesc followed by "tagDesTop", the cache key for the top JSON, so the two lists of one
     * section are cached under separate keys.
     */
    private String topTagKey;
    /**
     * List parsed from the top request or its cache. The grid adapter shows it, and
     * TopItemClickListener reads it.
     */
    List<MallKsbbBean.ResultBean> topData;


    public MallRecommendHolder(View itemView, String sourceName) {
        super(itemView);
        this.context = itemView.getContext();
        this.sourceName = sourceName;
        this.loadingHelper = new StatusViewManager(this.context);
        // The loading and error views take the full width and a fixed section height from
        // resources, so the placeholder keeps the section's size.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.context.getResources().getDimensionPixelSize(R.dimen.mall_recommend_section_height));
        this.loadingContainer = (RelativeLayout) itemView.findViewById(R.id.mall_recommend_loading_container);
        this.loadingContainer.addView(this.loadingHelper.getLoadingView().get_view(), lp);
        this.loadingContainer.addView(this.loadingHelper.getErrorView().get_view(), lp);
        this.contentLayout = (LinearLayout) itemView.findViewById(R.id.mall_recommend_content_layout);
        this.emptyLayout = (RelativeLayout) itemView.findViewById(R.id.mall_recommend_empty_layout);
        this.headerView = itemView.findViewById(R.id.header_layout);
        this.titleView = (TextView) itemView.findViewById(R.id.title_view);
        this.moreView = (TextView) itemView.findViewById(R.id.more_view);
        this.moreView.setVisibility(View.VISIBLE);
        this.moreView.setOnClickListener(new MoreClickListener(this));
        this.topRecycler = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        DLLinearLayoutManager topLayoutManager = new DLLinearLayoutManager(this.context);
        this.topRecycler.setLayoutManager(topLayoutManager);
        // The list gets a MallKsbbAdapter and the grid below gets a MallKsbbGridAdapter.
        // refreshViews later only swaps their items and listeners.
        if (this.topAdapter == null) {
            this.topAdapter = new MallKsbbAdapter();
            this.topRecycler.setAdapter(this.topAdapter);
        }
        this.bottomRecycler = (RecyclerView) itemView.findViewById(R.id.mall_recommend_bottom_recycler_view);
        DLGridLayoutManager bottomLayoutManager = new DLGridLayoutManager(this.context, 2);
        this.bottomRecycler.setLayoutManager(bottomLayoutManager);
        if (this.bottomAdapter == null) {
            this.bottomAdapter = new MallKsbbGridAdapter();
            this.bottomRecycler.setAdapter(this.bottomAdapter);
        }
    }

    /**
     * Parses bottom-section JSON into MallKsbbBean. When a bean results, it stores the bean's
     * result list, saves the raw string under tagDesc and redraws. An empty string or a null bean
     * changes nothing. A parse exception is printed and swallowed, keeping the previous list. When
     * called with a cached string, that same string is written back to the cache.
     */
    final void handleBottomData(String result) {
        if (!StringUtil.isEmpty(result)) {
            Logger.info(TAG, "onNext:resuult = " + result);
            try {
                MallKsbbBean bean = JsonHelper.getInstance().fromJson2(MallKsbbBean.class, result);
                if (bean == null) {
                    return;
                }
                this.bottomData = bean.getResult();
                AppCacheHelper.saveCache(this.tagDesc, result);
                refreshViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like handleBottomData for the top request but caches under topTagKey. If parsing
     * yields no bean, calling getResult throws; the exception is caught and printed, and nothing
     * is stored.
     */
    final void handleTopData(String result) {
        if (!StringUtil.isEmpty(result)) {
            Logger.info(TAG, "onNext TOP:resuult = " + result);
            try {
                this.topData = JsonHelper.getInstance().fromJson2(MallKsbbBean.class, result).getResult();
                AppCacheHelper.saveCache(this.topTagKey, result);
                refreshViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collapses the whole section, header included, so a section with no data takes no space.
     * refreshViews, bindData and RecommendDataObserver call it when both lists are empty or the
     * cache is empty.
     */
    final void hideContent() {
        this.headerView.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);
        this.loadingContainer.setVisibility(View.GONE);
    }

    /**
     * Reverses hideContent. refreshViews calls it first and only afterwards checks whether both
     * lists are empty.
     */
    private void showContent() {
        this.headerView.setVisibility(View.VISIBLE);
        this.contentLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.loadingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the section from topData and bottomData. It shows every part, hides the loading and
     * error views, and stores both lists on the bound bean. It collapses the section again when
     * both lists are empty, and gives each non-empty list to its adapter. An empty list leaves its
     * adapter's previous items in place. bindData must have run first, because this writes to
     * recommendBean.
     */
    private void refreshViews() {
        boolean isBottomEmpty;
        showContent();
        this.bottomRecycler.setVisibility(View.VISIBLE);
        this.topRecycler.setVisibility(View.VISIBLE);
        this.loadingHelper.hideErrorView();
        this.loadingHelper.hideLoadingView();
        // Storing the lists on the bean lets the next bindData with this bean skip both the
        // network and the cache.
        this.recommendBean.setCacheData(this.bottomData);
        this.recommendBean.setCacheTopData(this.topData);
        boolean isTopEmpty = this.topData == null || this.topData.size() == 0;
        if (this.bottomData == null || this.bottomData.size() == 0) {
            isBottomEmpty = true;
        } else {
            isBottomEmpty = false;
        }
        if (isTopEmpty && isBottomEmpty) {
            this.loadingHelper.hideLoadingView();
            hideContent();
        }
        // top data is shown in the grid, bottom data in the list
        if (this.topData != null && this.topData.size() > 0) {
            this.bottomAdapter.setItems(this.topData);
            this.bottomAdapter.notifyDataSetChanged();
        }
        if (this.bottomData != null && this.bottomData.size() > 0) {
            this.topAdapter.setItems(this.bottomData);
            this.topAdapter.notifyDataSetChanged();
        }
        // Listeners are set on every refresh. Each listener reads the same list its adapter was
        // just given.
        this.bottomAdapter.setListener(new TopItemClickListener(this));
        this.topAdapter.setListener(new BottomItemClickListener(this));
    }

    /**
     * Binds one section bean, taking the title, course type, channel and both cache keys from it.
     * Data is loaded only when the bean carries no bottom list. Online, it starts the top request,
     * which chains the bottom one. Offline, it reads both cached JSON strings and collapses the
     * section if both are empty; otherwise it parses top, then bottom. A bean with a stored bottom
     * list is drawn at once, even if its top list is empty.
     */
    @Override
    public void bindData(int index, MallRecommendBean.ResultBean bean, int position) {
        if (bean != null) {
            this.position = position;
            this.titleView.setText(bean.getTypeName());
            this.courseTypeId = bean.getCourseTypeID();
            this.navChannel = bean.getNavChannel();
            this.tagDesc = bean.getTagDes();
            this.topTagKey = this.tagDesc + "tagDesTop";
            this.recommendBean = bean;
            this.bottomData = (List) bean.getCacheData();
            this.topData = (List) bean.getCacheTopData();
            if (this.bottomData == null || this.bottomData.size() <= 0) {
                if (NetworkUtil.isNetworkConnected(this.context)) {
                    requestTopData();
                    return;
                }
                // Offline example: cached top JSON with an empty bottom cache still fills the
                // grid, because handleBottomData ignores an empty string.
                String topCache = AppCacheHelper.getCache(this.topTagKey);
                String bottomCache = AppCacheHelper.getCache(this.tagDesc);
                if (StringUtils.isEmpty(topCache) && StringUtils.isEmpty(bottomCache)) {
                    hideContent();
                    return;
                }
                handleTopData(topCache);
                handleBottomData(bottomCache);
                return;
            }
            refreshViews();
        }
    }

    /**
     * Fetches the bottom list; RecommendDataObserver passes the result to handleBottomData.
     * TopDataObserver calls this only after the top request completes.
     */
    public void requestBottomData(String courseTypeId, String courseEduId, String navChannel) {
        ProductApi.getInstance().getCourseInfo(courseTypeId, courseEduId, navChannel, new RecommendDataObserver(this));
    }

    /**
     * Starts the load chain with the top list, using the stored tutorship second-category id.
     * courseTypeId must already have been set by bindData.
     */
    public void requestTopData() {
        ProductApi.getInstance().getCourseTopInfo(this.courseTypeId, AppPreferences.getInstance().getTutorshipCourseSecCategoryId(), new TopDataObserver(this));
    }
}
