/*
 * Shows the shopping cart's empty-state header (icon, title, action button) above a two-column
 * grid of recommended items, built on the LoadingIndicator base. setCheckedState drives it:
 * unchecked clears the list, and checked does one of two things. When the network is up and both
 * stored ids exist, it asks ProductApi for guesses through a ShoppingCartObserver; otherwise it
 * reloads the JSON cached under "shopCartRecommend". loadRecommend parses a MallKsbbBean into
 * recommends, and refreshView then notifies the ShoppingCartActivity, sizes the header and fills
 * the adapter. initView must run first, because it creates the list, header widgets and adapters
 * that the other methods use without null checks.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.mall.adapter.RecommendListAdapter;
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mallhome.data.cache.AppCacheHelper;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import app.support.JsonHelper;

import java.util.List;

public class CartRecommendView extends LoadingIndicator {

    /**
     * Null or empty means there are no recommendations, and refreshView then stretches the header
     * over the whole list.
     */
    List<MallKsbbBean.ResultBean> recommends;
    private ImageView iconView;
    private TextView titleText;
    private Button actionButton;
    private RelativeLayout recommendLayout;
    LRecyclerView recyclerView;
    View headerView;
    private RecommendListAdapter recommendAdapter;
    /**
     * Wraps recommendAdapter and is the adapter actually set on recyclerView.
     */
    com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter;
    boolean checked;
    /**
     * Assigned from the inherited _context in initView. refreshView casts it to
     * ShoppingCartActivity, so this view must live in that activity.
     */
    Context context;

    public CartRecommendView(Context _context) {
        super(_context);
    }

    /**
     * Clearing recommends first makes a blank string, a parse exception and a null bean all end in
     * the empty state instead of keeping the previous list. Only non-empty results are cached, and
     * only when cache is true, so the offline path, which passes false, does not rewrite the cache
     * with the value it just read.
     */
    void loadRecommend(String messageJson, boolean cache) {
        recommends = null;
        if (!StringUtil.isEmpty(messageJson)) {
            try {
                MallKsbbBean mallKsbbBean = JsonHelper.getInstance().fromJson(MallKsbbBean.class, messageJson);
                if (mallKsbbBean != null) {
                    recommends = mallKsbbBean.getResult();
                    if (!ListUtil.isEmpty(recommends) && cache) {
                        AppCacheHelper.put("shopCartRecommend", messageJson);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Runs on every path, failures included, so the activity and the header always follow the
        // new state.
        refreshView();
    }

    /**
     * Called after each load or clear: it notifies the activity first, then sets the header
     * height, then binds any items.
     */
    private void refreshView() {
        ((ShoppingCartActivity) context).onRecommendChanged();
        if (wrapperAdapter.c() != null) {  //已添加头部时只调整其高度
            headerView = wrapperAdapter.c();
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) headerView.getLayoutParams();
            // Example: recommends null gives MATCH_PARENT, so the empty-state header covers the
            // list; three items give WRAP_CONTENT, so the grid shows below it.
            layoutParams.height = ListUtil.isEmpty(recommends) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            headerView.setLayoutParams(layoutParams);
        } else {
            if (ListUtil.isEmpty(recommends)) {   //无推荐数据时头部占满整个列表
                headerView.setLayoutParams(new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Reached only when c() returned null, with headerView still the view inflated in
            // initRecyclerView.
            wrapperAdapter.b(headerView);
        }

        // The recommendation list is never paged here, so load-more is switched off on each
        // refresh.
        recyclerView.setLoadMoreEnabled(false);
        // With no items, the adapter contents and recommendLayout are left as they were;
        // setCheckedState(false) hides recommendLayout itself.
        if (!ListUtil.isEmpty(recommends)) {
            showRecommendList();
        }
    }

    private void showRecommendList() {
        recommendLayout.setVisibility(View.VISIBLE);
        recommendAdapter.setBeans(recommends);
        recommendAdapter.notifyDataSetChanged();
        // A fresh listener bound to this view is set on every show.
        recommendAdapter.setOnItemClickListener(new CartItemClickListener(this));
    }

    final void clearRecommend() {
        recommends = null;
        refreshView();
    }

    @Override
    public void onShow() {
        // onShow and onHide differ only in the icon: no_net here and the no-data icon in onHide,
        // with the same empty title in both.
        setIconResource(R.drawable.no_net);
        titleText.setText(R.string.cart_recommend_empty);
    }

    @Override
    public void setTitleResource(int titleRes) {
        titleText.setText(UiUtil.getString(titleRes));
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(new CartRedirectClickListener(this, listener));
    }

    @Override
    public void setTitle(CharSequence titleText) {
        this.titleText.setText(titleText);
    }

    public void requestRecommend(String courseEduId, String bdpUuid) {
        ProductApi.getInstance().guessLike(courseEduId, bdpUuid, new ShoppingCartObserver(this));
    }

    @Override
    public void setLeftButtonVisible(boolean shown) {
        if (shown) {
            showView();
        } else {
            hideView();
        }
    }

    @Override
    public void onHide() {
        setIconResource(R.drawable.course_list_no_data_icon);
        titleText.setText(R.string.cart_recommend_empty);
    }

    public void setIconResource(int resId) {
        this.iconView.setImageResource(resId);
    }

    @Override
    public void setRightText(CharSequence actionText) {
        actionButton.setText(actionText);
    }

    @Override
    public void setRightButtonVisible(boolean visible) {
        // INVISIBLE keeps the button's space, so the header layout does not shift.
        actionButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public View initView() {
        // Must come before initRecyclerView, which reads context for the layout manager, colours
        // and strings.
        context = _context;
        recyclerView = new LRecyclerView(context);
        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        initRecyclerView();
        return recyclerView;
    }

    public void initRecyclerView() {
        GridLayoutManager manager = new DLGridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.a(R.color.bdColorTitle, R.color.bdColorTitle, R.color.tab_setting_normal);
        recyclerView.a(context.getString(R.string.load_more_loading), context.getString(R.string.load_more_failed), context.getString(R.string.load_more_nomore));
        // Pull-to-refresh is off, so content changes only through setCheckedState.
        recyclerView.setPullRefreshEnabled(false);

        // The inflated empty-state layout serves as the list header. Its child widgets are looked
        // up once here and kept in fields.
        View recommendView = View.inflate(context, R.layout.include_course_empty_view, null);
        this.headerView = recommendView;
        titleText = (TextView) recommendView.findViewById(R.id.recommend_title);
        actionButton = (Button) recommendView.findViewById(R.id.action_button);
        iconView = (ImageView) recommendView.findViewById(R.id.icon_image);
        recommendLayout = (RelativeLayout) recommendView.findViewById(R.id.recommend_layout);
        recommendAdapter = new RecommendListAdapter();
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(recommendAdapter);
        recyclerView.setAdapter(wrapperAdapter);
    }

    public void setActionTextRes(int actionText) {
        actionButton.setText(UiUtil.getString(actionText));
    }

    /**
     * Unchecked: restyles the button, hides the grid and clears the items. Checked: restyles the
     * button, then requests fresh data when online with both preference ids present. When online
     * with either id empty it clears and returns without a request, e.g. courseEduId "12" with
     * bdpUuid "". When offline it loads the cached JSON without caching it again.
     */
    public void setCheckedState(boolean checked) {
        this.checked = checked;
        if (!checked) {
            setIconResource(R.drawable.course_list_no_data_icon);
            recommendLayout.setVisibility(View.GONE);
            actionButton.setBackgroundResource(R.drawable.selector_custom_btn_white);
            actionButton.setTextColor(context.getResources().getColor(R.color.status_bar_color));
            setActionTextRes(R.string.click_to_solve);
            // Clearing refreshes the header to full height for the empty state.
            clearRecommend();
        } else {
            setIconResource(R.drawable.all_select);
            actionButton.setBackgroundResource(R.drawable.selector_custom_btn);
            actionButton.setTextColor(context.getResources().getColor(R.color.bdColorTitle));
            setActionTextRes(R.string.cancel_solve);
            if (NetworkUtil.isNetworkAvailable(context)) {
                String courseEduId = AppPreferences.getInstance().getTutorshipCourseEduId();
                String bdpUuid = AppPreferences.getInstance().getMallBdpUuid();
                if (EmptyChecker.isEmpty(courseEduId) || EmptyChecker.isEmpty(bdpUuid)) {
                    clearRecommend();
                    return;
                }
                requestRecommend(courseEduId, bdpUuid);
            } else {
                loadRecommend(AppCacheHelper.get("shopCartRecommend"), false);
            }
        }
    }
}
