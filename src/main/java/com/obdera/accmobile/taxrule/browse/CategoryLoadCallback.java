/*
 * Handles the category response for TaxCategoryFragment and maps each failure to a showErrorView
 * code: 0 when offline, -1 when the request failed or the first entity is null or its code is not
 * 1, and 1 when the response is empty (with a toast) or the category list is empty. Only a first
 * entity with code 1 and a non-empty list hides the error view, fills categoryAdapter with the
 * formatted list and saves recent categories. The loading view is hidden first on every path.
 */
package com.obdera.accmobile.taxrule.browse;

import android.widget.Toast;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryListEntity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class CategoryLoadCallback implements DataCallback {
    final TaxCategoryFragment fragment;

    CategoryLoadCallback(TaxCategoryFragment taxCategoryFragment) {
        this.fragment = taxCategoryFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        this.fragment.loadingView.hideView();
        // Connectivity is checked after the response arrives, so an offline device reports code 0
        // whatever the response holds.
        if (NetworkUtil.isConnected(BaseApplication.appContext)) {
            if (buildResponse.getSuccess()) {
                if (buildResponse.getData().size() <= 0) {
                    ToastUtils.showToast(this.fragment.getActivity(), "暂无法规数据", Toast.LENGTH_SHORT);
                    this.fragment.showErrorView(1);
                    return;
                }
                // Only the first data item is read; it carries both the result code and the
                // category list.
                CategoryListEntity categoryListEntity = (CategoryListEntity) buildResponse.getData().get(0);
                if (categoryListEntity == null || categoryListEntity.getCode() != 1) {
                    this.fragment.showErrorView(-1);
                    return;
                }
                this.fragment.allCategories = categoryListEntity.getList();
                if (this.fragment.allCategories == null || this.fragment.allCategories.size() <= 0) {
                    this.fragment.showErrorView(1);
                    return;
                }
                this.fragment.errorView.setShown(false);
                BaseListAdapter baseListAdapter = this.fragment.categoryAdapter;
                TaxCategoryFragment taxCategoryFragment = this.fragment;
                baseListAdapter.replaceItems(taxCategoryFragment.formateCategoryList(taxCategoryFragment.allCategories));
                this.fragment.saveRecentCategories();
                return;
            }
            this.fragment.showErrorView(-1);
            return;
        }
        this.fragment.showErrorView(0);
    }
}
