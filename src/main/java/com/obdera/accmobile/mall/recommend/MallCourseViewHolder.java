/*
 * Shows one recommendation section as a vertical course list with its own loading and error views.
 * bind renders the list already stored on the section item when there is one. Otherwise it
 * requests the data with a MallCourseObserver or, offline, reads the string cached under the tag
 * description; both of these paths reach loadFromCache to parse, cache and render. The observer
 * and the listeners work through the package-private fields.
 */
package com.obdera.accmobile.mall.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mall.entity.MallRecommendBean;
import com.obdera.accmobile.product.holder.BaseRecommendHolder;
import com.obdera.accmobile.mall.adapter.CourseListAdapter;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.mallhome.data.cache.AppCacheHelper;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import app.support.JsonHelper;

import java.util.List;

public class MallCourseViewHolder<S> extends BaseRecommendHolder {

    static final String EMPTY = "";
    Context context;
    RecyclerView recyclerView;
    private TextView titleView;
    private TextView subtitleView;
    private FrameLayout topContainer;
    private LinearLayout contentLayout;
    private CourseListAdapter adapter;
    private RelativeLayout emptyLayout;
    /**
     * bind and the retry listener need these non-empty before sending a request.
     */
    String courseTypeId;
    String navChannel;
    /**
     * Key for the local cache and a field of the click tracking event.
     */
    String tagDesc;
    private MallRecommendBean.ResultBean recommendation;
    /**
     * Shown by the adapter and read by the click listener by row index.
     */
    List<MallKsbbBean.ResultBean> courses;
    /**
     * Section position from the last bind, used as the first half of the tracking sort key.
     */
    int position = 0;
    String source;
    StatusViewManager loader;

    public MallCourseViewHolder(View itemView, String source) {
        super(itemView);
        context = itemView.getContext();
        this.source = source;

        if (loader == null)
            loader = new StatusViewManager(context);

        // The status views get full width and this fixed height, so the section keeps its size
        // while loading or after a failure.
        int defaultHeight = context.getResources().getDimensionPixelSize(R.dimen.mall_item_recommend_height);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight);

        topContainer = (FrameLayout) itemView.findViewById(R.id.top_container);
        topContainer.addView(loader.getLoadingView().get_view(), params);
        topContainer.addView(loader.getErrorView().get_view(), params);

        contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
        emptyLayout = (RelativeLayout) itemView.findViewById(R.id.layout_empty);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rcv);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);

        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(context);

        // The adapter is created once per holder; later binds only swap its data.
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new CourseListAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * A null item leaves the holder as the last bind left it.
     */
    @Override
    public void bind(final int viewType, final MallRecommendBean.ResultBean item, final int position) {

        if (item != null) {
            this.position = position;
            String typeName = item.getTypeName();
            titleView.setText(typeName);

            courseTypeId = item.getCourseTypeID();
            navChannel = item.getNavChannel();
            tagDesc = item.getTagDes();

            this.recommendation = item;
            // Unchecked cast of the list renderCourses stored on this item; an empty or missing
            // list falls through to loading.
            this.courses = (List<MallKsbbBean.ResultBean>) item.getCacheData();

            // Data kept on the item is shown directly; otherwise it is requested online or read from the local cache
            if (courses != null && courses.size() > 0) {
                renderCourses();
            } else {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    String courseSecCategoryId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
                    // A missing id collapses the section instead of sending a request.
                    if (TextUtils.isEmpty(courseTypeId) || TextUtils.isEmpty(courseSecCategoryId) || TextUtils.isEmpty(navChannel)) {
                        hideContent();
                        return;
                    }
                    requestCourses(courseTypeId, courseSecCategoryId, navChannel);
                } else {
                    // Offline, the string last saved under tagDesc goes through the same parser as
                    // a network reply.
                    loadFromCache(AppCacheHelper.getCache(tagDesc));
                }
            }
        }
    }

    /**
     * The whole error view, not a sub-view, becomes the retry button.
     */
    final void showErrorWithRetry(String msg) {
        recyclerView.setVisibility(View.GONE);
        loader.showError(msg);
        loader.getErrorView().get_view().setOnClickListener(new MallCourseRetryClickListener(this));
    }

    public void requestCourses(String subjectType, String tag, String navChannel) {
        ProductApi.getInstance().getCourseInfo(subjectType, tag, navChannel, new MallCourseObserver(this));
    }

    /**
     * A null parse result, an empty list or an empty string hides the section. A parse exception
     * is only printed, leaving the views as they were.
     */
    final void loadFromCache(String data) {
        if (!StringUtil.isEmpty(data)) {
            try {
                MallKsbbBean mallKsbbBean = JsonHelper.getInstance().fromJson2(MallKsbbBean.class, data);
                if (mallKsbbBean == null) {
                    hideContent();
                    return;
                }
                courses = mallKsbbBean.getResult();
                if (courses == null || courses.size() == 0) {
                    hideContent();
                    return;
                }
                // Saved only once it has parsed to a non-empty list.
                AppCacheHelper.saveCache(tagDesc, data);
                renderCourses();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideContent();
        }
    }


    final void hideContent() {
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    /**
     * Needed because a recycled holder may have been collapsed by an earlier bind.
     */
    private void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.VISIBLE);

    }

    private void renderCourses() {
        showContent();
        recyclerView.setVisibility(View.VISIBLE);
        loader.hideErrorView();
        loader.hideLoadingView();
        // Storing the list on the item lets a later bind of the same item render without a
        // request.
        recommendation.setCacheData(courses);
        adapter.setBeans(courses);
        adapter.notifyDataSetChanged();
        // A fresh click listener is attached on each render; it reads courses at tap time.
        adapter.setOnItemClickListener(new MallCourseItemClickListener(this));
    }

}
