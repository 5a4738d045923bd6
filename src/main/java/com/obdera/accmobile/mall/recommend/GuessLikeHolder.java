/*
 * Shows one recommendation section as a horizontal row of priced courses, with loading and error
 * views from a StatusViewManager placed in a frame beside the list. bind first reuses a list
 * stored on the section bean. Otherwise, when the network is up, it calls ProductApi.guessLike
 * with the edu id and the mall uuid; when the network is down it reads the last JSON saved for the
 * section's tag. Every result passes through loadFromCache, which parses the string, saves it and
 * renders it. The listeners and observer in this package use the package-private fields, so bind
 * must run before them.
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
import com.obdera.accmobile.mall.adapter.CoursePriceAdapter;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.mallhome.data.cache.AppCacheHelper;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;

import app.support.JsonHelper;

import java.util.List;

public class GuessLikeHolder<S> extends BaseRecommendHolder {

    static final String TAG = "";

    RecyclerView recyclerView;
    private CoursePriceAdapter adapter;
    private LinearLayout contentLayout;
    private RelativeLayout headerLayout;
    private TextView titleText;
    private TextView subtitleText;
    private FrameLayout frameContainer;
    /**
     * Section index from bind's sectionPosition argument, used as the first half of the click
     * tracking label.
     */
    int position = 0;
    String tagDesc;
    String moduleId;
    Context context;
    StatusViewManager stateView;
    /**
     * Currently shown courses, read by GuessLikeItemListener on item clicks.
     */
    List<MallKsbbBean.ResultBean> ksbbList;
    private MallRecommendBean.ResultBean recommendBean;

    public GuessLikeHolder(View itemView, String moduleId) {
        super(itemView);
        context = itemView.getContext();
        this.moduleId = moduleId;
        stateView = new StatusViewManager(context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.recommend_section_default_layout_height);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        frameContainer = itemView.findViewById(R.id.ll_ks_bb_content);
        frameContainer.addView(stateView.getLoadingView().get_view(), layoutParams);
        frameContainer.addView(stateView.getErrorView().get_view(), layoutParams);
        contentLayout = itemView.findViewById(R.id.ll_content);
        headerLayout = itemView.findViewById(R.id.header_layout);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        titleText = itemView.findViewById(R.id.title_text);
        subtitleText = itemView.findViewById(R.id.subtitle_text);
        RecyclerView.LayoutManager layoutManager = new DLLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new CoursePriceAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Parses a JSON string from the network observer or from AppCacheHelper. An empty string, a
     * null bean or an empty list hides the section. A non-empty list is saved under tagDesc, so
     * later offline binds can use it, and then rendered. Exceptions are printed and leave the
     * views unchanged.
     */
    final void loadFromCache(String result) {
        if (!StringUtil.isEmpty(result)) {
            try {
                MallKsbbBean bean = JsonHelper.getInstance().fromJson2(MallKsbbBean.class, result);
                if (bean == null) {
                    hideContent();
                    return;
                }
                ksbbList = bean.getResult();
                if (null == ksbbList || ksbbList.size() == 0) {
                    hideContent();
                    return;
                }
                //缓存当前数据
                AppCacheHelper.saveCache(tagDesc, result);
                renderData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideContent();
        }
    }

    final void showError(String error) {
        recyclerView.setVisibility(View.GONE);
        stateView.showError(error);
        // The listener is set on the error view itself, so a tap anywhere on it retries; the
        // listener checks both ids before loading again.
        stateView.getErrorView().get_view().setOnClickListener(new GuessLikeClickListener(this));
    }

    /**
     * Collapses header, content and status frame together; showContent restores all three.
     */
    final void hideContent() {
        contentLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        frameContainer.setVisibility(View.GONE);
    }

    private void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        frameContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Relies on recommendBean from bind. Writing the list back to the bean lets a rebind of the
     * same bean skip the request.
     */
    private void renderData() {
        showContent();
        recyclerView.setVisibility(View.VISIBLE);
        stateView.hideErrorView();
        stateView.hideLoadingView();
        recommendBean.setCacheData(ksbbList);
        adapter.setCourses(ksbbList);
        adapter.notifyDataSetChanged();
        adapter.setListener(new GuessLikeItemListener(this));
    }

    @Override
    public void bind(int position, MallRecommendBean.ResultBean resultBean, int sectionPosition) {
        if (resultBean != null) {
            this.position = sectionPosition;
            String title = resultBean.getTypeName();
            titleText.setText(title);
            tagDesc = resultBean.getTagDes();
            this.recommendBean = resultBean;
            // Unchecked cast of the bean's cached data, which renderData stored as this course
            // list.
            ksbbList = (List<MallKsbbBean.ResultBean>) resultBean.getCacheData();
            if (ksbbList != null && ksbbList.size() > 0) {
                renderData();
            } else {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    String eduId = AppPreferences.getInstance().getTutorshipCourseEduId();
                    String bdpUuid = AppPreferences.getInstance().getMallBdpUuid();
                    /*如果eduid为空 不显示该模块，隐藏当前布局*/
                    if (TextUtils.isEmpty(eduId) || TextUtils.isEmpty(bdpUuid)) {
                        hideContent();
                        return;
                    }
                    loadFromNetwork(eduId, bdpUuid);
                } else {
                    // Offline path: if nothing was saved for this tag, loadFromCache hides the
                    // section.
                    loadFromCache(AppCacheHelper.getCache(tagDesc));
                }
            }
        }
    }

    //猜你喜欢
    public void loadFromNetwork(String eduId, String bdpUuid) {
        ProductApi.getInstance().guessLike(eduId, bdpUuid, new GuessLikeObserver(this));
    }
}
