/*
 * Fragment that shows law categories grouped under their parents, with a grid of recently chosen
 * categories as a list header. onInitData sets up the views and loads categories from the server,
 * or from the CategoryDao table when offline; server results go to CategoryLoadCallback.
 * classifyCategory turns the flat category list into one entry per parent that has children, plus
 * a last entry holding the top-level categories that have none. onResume reads the recent
 * categories each time and shows or drops the header.
 */
package com.obdera.accmobile.taxrule.browse;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.taxrule.adapter.CategoryAdapter;
import com.obdera.accmobile.taxrule.adapter.RecentCategoryAdapter;
import com.obdera.accmobile.tax.db.CategoryDao;
import com.obdera.accmobile.tax.db.RecentCategoryDao;
import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryContentBean;
import com.obdera.accmobile.taxrule.entity.gsonbean.ClassifyContentEntity;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.request.FavouriteRequest;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类的Fragment
 */

public class TaxCategoryFragment extends BaseFragment2 {

    /**
     * Flat list from the last load; saveRecentCategories writes it to CategoryDao, and
     * loadLocalCategories refills it from there.
     */
    List<CategoryContentBean> allCategories = new ArrayList<>();
    /**
     * Given to CategoryAdapter at construction; later data arrives through
     * categoryAdapter.replaceItems instead.
     */
    private List<ClassifyContentEntity> classifyList = new ArrayList<>();
    private LRecyclerView lRecyclerView;
    private LRecyclerViewAdapter headerAdapter;
    private View headerView;
    private LinearLayout headerLayout;
    private TextView headerTitle;
    private RecentCategoryAdapter recentAdapter;
    private RecyclerView recentRecyclerView;
    /**
     * Initial data for RecentCategoryAdapter; onResume passes fresh lists through updateData.
     */
    List<CategoryContentBean> recentList = new ArrayList<>();
    /**
     * Records whether headerView has been passed to headerAdapter.b since the last g() call, so
     * onResume calls each of them only when the state changes.
     */
    private boolean headerAdded = false;


    /**
     * 分类列表
     */
    CategoryAdapter categoryAdapter;

    /**
     * 确定每个item的类型
     *
     * @param categoryContentBeanList 所有分类
     */
    private void classifyCategory(List<CategoryContentBean> categoryContentBeanList, List<ClassifyContentEntity> classifyList) {
        List<CategoryContentBean> parentBeanList = new ArrayList<>();
        List<CategoryContentBean> childBeanList;
        List<CategoryContentBean> singleBeanList = new ArrayList<>();

        // Top-level categories are those with pid 0.
        for (CategoryContentBean categoryContentBean : categoryContentBeanList) {
            int parentId = categoryContentBean.getPid();
            if (parentId == 0) {
                parentBeanList.add(categoryContentBean);
            }
        }
        // Each parent scans the whole list for its children; a category whose pid is neither 0 nor
        // a top-level id ends up in no entry.
        for (CategoryContentBean categoryContentBean : parentBeanList) {
            childBeanList = new ArrayList<>();
            for (CategoryContentBean bean : categoryContentBeanList) {
                if (bean.getPid() == categoryContentBean.getId()) {
                    childBeanList.add(bean);
                }
            }
            // Example: A (id 1) and B (id 2) with child C (pid 1) give a flag-1 entry for A
            // holding [C], and B goes to the single list.
            if (childBeanList.size() > 0) {
                ClassifyContentEntity classifyContentEntity = new ClassifyContentEntity();
                classifyContentEntity.setFlag(1);
                classifyContentEntity.setCategoryContentBean(categoryContentBean);
                classifyContentEntity.setList(childBeanList);
                classifyList.add(classifyContentEntity);
            } else {
                singleBeanList.add(categoryContentBean);
            }
        }
        // The flag-2 entry is added last in every case, holding an empty list when every parent
        // has children or the input is empty.
        ClassifyContentEntity classifyContentEntity = new ClassifyContentEntity();
        classifyContentEntity.setFlag(2);
        classifyContentEntity.setList(singleBeanList);
        classifyList.add(classifyContentEntity);
    }

    /**
     * Builds a new list on each call, so replaceItems gets fresh entries.
     */
    List<ClassifyContentEntity> formateCategoryList(List<CategoryContentBean> categoryContentBeanList) {
        List<ClassifyContentEntity> classifyEntityList = new ArrayList<>();
        classifyCategory(categoryContentBeanList, classifyEntityList);
        return classifyEntityList;
    }

    /**
     * 显示错误视图，type为0时表示无网络并提供重试
     */
    final void showErrorView(int type) {
        errorView.showView();
        errorView.setIconVisible(true);
        // Type 0 gives the no-network text with retry; -1 gives the no-data text and keeps retry;
        // any other value gives the no-data text and hides retry.
        if (type != -1 && type == 0) {
            errorView.setErrText("暂无网络，请检查后重试");
        } else {
            errorView.setErrText("暂无法规数据");
        }
        if (type != -1 && type != 0) {
            errorView.setErrText("暂无法规数据");
            errorView.setRetryVisible(false);
        } else {
            errorView.setRetryVisible(true);
            // A new CategoryRefreshClickListener is set each time the view is shown with retry.
            errorView.setRetryListener(new CategoryRefreshClickListener(this));
        }
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // setContentLayout must come first, because initView's findView calls search this layout.
        setContentLayout(R.layout.fragment_tax_category);
        initView();
        loadData();
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    private void initView() {
        lRecyclerView = (LRecyclerView) findView(R.id.listView);
        lRecyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        categoryAdapter = new CategoryAdapter(getActivity(), classifyList);
        headerAdapter = new LRecyclerViewAdapter(categoryAdapter);
        // Inflated against the recycler view but not attached, so it gets list layout params
        // before headerAdapter takes it.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recent_category, lRecyclerView, false);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.layout_header);
        headerAdapter.b(headerView);
        headerAdded = true;
        lRecyclerView.setAdapter(headerAdapter);
        // Paging and pull refresh are off; the categories come from a single request or from the
        // local table.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setPullRefreshEnabled(false);
        headerTitle = (TextView) headerView.findViewById(R.id.tv_title);
        recentRecyclerView = (RecyclerView) headerView.findViewById(R.id.rl_recent);
        headerTitle.setText("最近选择的分类");
        recentAdapter = new RecentCategoryAdapter(getActivity(),recentList,1);
        recentAdapter.setOnCategoryClickListener(new CategoryItemListener(this));
        // The recent-category grid uses three columns.
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(this,getActivity(),3);
        recentRecyclerView.setLayoutManager(layoutManager);
        recentRecyclerView.setAdapter(recentAdapter);
    }

    /**
     * 请求网络获取所有的分类
     */
    final void requestCategories() {
        // The server result is handled by CategoryLoadCallback, which holds this fragment.
        CategoryLoadCallback callback
                = new CategoryLoadCallback(this);
        new FavouriteRequest<>(ApiType.REGULATION, callback).start();
    }

    private void loadLocalCategories() {
        CategoryDao dao = new CategoryDao();
        // With no stored rows, the no-network error (type 0) is shown with retry.
        if (dao.getAll().size() > 0) {
            allCategories.clear();
            allCategories.addAll(dao.getAll());
            categoryAdapter.replaceItems(formateCategoryList(allCategories));
        } else {
            showErrorView(0);
        }
        // The loading view is hidden on both paths; on the network path this is left to the
        // response handling.
        loadingView.hideView();
    }

    private void loadData() {
        // The network state picks the source: online asks the server, offline reads the cached
        // table.
        loadingView.showView();
        if (NetworkUtil.isNetConnected(BaseApplication.appContext)) {
            requestCategories();
        } else {
            loadLocalCategories();
        }
    }

    private List<CategoryContentBean> getRecentCategories() {
        // Read from RecentCategoryDao on every call; the flag-0 entry built below returns this
        // same list.
        List<CategoryContentBean> lists = new RecentCategoryDao(BaseApplication.appContext).getRecentList();
        CategoryContentBean categoryContentBean = new CategoryContentBean();
        categoryContentBean.setName("最近选择的分类");
        ClassifyContentEntity classifyEntity = new ClassifyContentEntity();
        classifyEntity.setFlag(0);
        classifyEntity.setCategoryContentBean(categoryContentBean);
        classifyEntity.setList(lists);
        return classifyEntity.getList();
}

    /**
     * 将收藏到数据库,以备缓存
     */
    final void saveRecentCategories() {
        // Replaces the whole cached table with allCategories, deleting first and then inserting
        // each item, so an offline load sees the last loaded set.
        CategoryDao dao = new CategoryDao();
        dao.deleteAll();
        for (CategoryContentBean model : allCategories) {
            dao.insert(model);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        List<CategoryContentBean> recentCategories = getRecentCategories();
        // With recent categories, the header layout is shown; if the header had been dropped, it
        // is passed back to headerAdapter and the adapter is set again.
        if(recentCategories.size() > 0) {
            headerLayout.setVisibility(View.VISIBLE);
            if(!headerAdded){
                headerAdapter.b(headerView);
                lRecyclerView.setAdapter(headerAdapter);
                headerAdded = true;
            }
            recentAdapter.updateData(recentCategories);
        } else {
            // With none, the layout is hidden and headerAdapter.g() is called only once, then
            // headerAdded is cleared.
            headerLayout.setVisibility(View.GONE);
            if(headerAdded) {
                headerAdapter.g();
                headerAdded = false;
            }
        }
    }
}
