/*
 * Builds a header from three parts: a banner image, a subject grid in two rows that scrolls
 * sideways with a seek bar, and two containers that each stack a loading view and an error view.
 * refresh starts two independent ProductApi requests: one keyed by the given string, one by the
 * category ids saved in AppPreferences. Their observers, MallSubjectObserver and
 * MallAccountBannerObserver, receive this view and can reach its package-visible fields. Banner
 * and grid item clicks go to separate listener classes that are also given this view.
 */
package com.obdera.accmobile.mall.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.BannerInfo;
import com.obdera.accmobile.mall.entity.MallSubjectListBean;
import com.obdera.accmobile.mall.adapter.SubjectGridAdapter;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.product.api.model.ItemTypes;
import com.obdera.accmobile.product.util.StateViewManager;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.webcast.R;

import java.util.ArrayList;
import java.util.List;

public class MallAccountTopView extends LinearLayout implements View.OnClickListener {
    private SubjectGridAdapter adapter;
    BannerInfo.BannerItemInfo bannerItem;
    ImageView bannerView;
    /**
     * Each constructor sets this before initView, because initView reads it for the layout manager
     * and both StateViewManagers; calling initView first would pass null.
     */
    Context context;
    List<MallSubjectListBean.ResultBean> subjectList = new ArrayList<>();
    RecyclerView recyclerView;
    SeekBar seekBar;
    StateViewManager firstPresenter;
    private StateViewManager secondPresenter;
    private RelativeLayout firstContainer;
    private RelativeLayout secondContainer;
    String keyword;
    String selectedId;

    public MallAccountTopView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MallAccountTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MallAccountTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mall_account_banner_view_layout, this);
        bannerView = view.findViewById(R.id.banner);
        recyclerView = view.findViewById(R.id.tab);
        // Two spans with HORIZONTAL orientation lay the subjects out in two rows that scroll
        // sideways.
        DLGridLayoutManager layoutManager = new DLGridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        seekBar = findViewById(R.id.seek_bar);
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setThumbOffset(0);
        // Scroll events go to MallAccountScrollListener, which is given this whole view.
        recyclerView.addOnScrollListener(new MallAccountScrollListener(this));

        firstPresenter = new StateViewManager(context);
        firstContainer = view.findViewById(R.id.first_container);
        // Both state views fill their container and are stacked in the order they are added, so
        // the error view is drawn over the loading view.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        firstContainer.addView(firstPresenter.getLoadingView().get_view(), params);
        firstContainer.addView(firstPresenter.getErrorView().get_view(), params);

        secondPresenter = new StateViewManager(context);
        secondContainer = view.findViewById(R.id.second_container);
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        secondContainer.addView(secondPresenter.getLoadingView().get_view(), params1);
        secondContainer.addView(secondPresenter.getErrorView().get_view(), params1);
        bannerView.setOnClickListener(new MallAccountClickListener(this));
    }


    /**
     * The adapter is built only on the first call, from that list. Later calls only notify it and
     * do not give it the new list; that list reaches just the item click listener built here.
     */
    final void setAdapter(List<MallSubjectListBean.ResultBean> items) {
        if (adapter == null) {
            adapter = new SubjectGridAdapter(items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (adapter != null) {
            adapter.setListener(new MallSubjectItemClickListener(this, items));
        }
    }

    public void refresh(String keyword) {
        this.keyword = keyword;
        loadBanners(keyword);
        // The subject load ignores keyword and reads both category ids from AppPreferences each
        // time refresh runs.
        loadSubjects(AppPreferences.getInstance().getTutorshipCourseFirstCategoryId(), AppPreferences.getInstance().getTutorshipCourseSecCategoryId());
    }

    public void loadSubjects(String fristId, String secondId) {
        // Passes ItemTypes.typePaid, typeVideo and typeLink with the two ids; the response goes to
        // MallAccountBannerObserver, which is given this view.
        ProductApi.getInstance().getProductList(fristId, secondId, ItemTypes.typePaid,
                ItemTypes.typeVideo, ItemTypes.typeLink, new MallAccountBannerObserver(this));
    }


    public void loadBanners(String courseEduid) {
        // The argument is sent as the course id together with ItemTypes.typeFree, and the response
        // goes to MallSubjectObserver.
        ProductApi.getInstance().getSubjectListByCourseEduId(ItemTypes.typeFree, courseEduid, new MallSubjectObserver(this));
    }

    /**
     * Only stores the id; nothing is reloaded.
     */
    public void setSelectedId(String id) {
        this.selectedId = id;
    }

    /**
     * The page's subject type, reported as the area of the header's clicks.
     */
    public void setSourceType(String sourceType) {
        // Stores the value as selectedId, the same field setSelectedId writes.
        setSelectedId(sourceType);
    }

    /**
     * Loads the header for the value the recommend page was opened with (its tutoring course, see
     * ExtraKeys.COURSE_EDU_ID): the banners and the subject grid.
     */
    public void setSubjectName(String subjectName) {
        // Also records the value as keyword before both loads start.
        refresh(subjectName);
    }

    @Override
    public void onClick(View v) {
        // Only forwards the click to EventTracker; nothing else happens here.
        EventTracker.onClick(v);
    }
}
