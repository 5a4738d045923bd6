/*
 * Handles the category list response for SearchMainActivity. The first data item must be a
 * CategoryListEntity with code 1 and a non-empty list. Then the loading view is hidden,
 * loadCategories runs, and CategoryContentSaveThread writes the list to the database in the
 * background.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryListEntity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

class RegulationCallback implements DataCallback {
    final SearchMainActivity activity;

    RegulationCallback(SearchMainActivity searchMainActivity) {
        this.activity = searchMainActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        this.activity.errorView.hideView();
        // buildResponse must be non-null. Each of these ends in showCategoryError: no network when
        // the response is read, a failed response, empty data, a code other than 1, or an empty
        // list.
        if (NetworkUtil.isNetworkAvailable(BaseApplication.context) && buildResponse.getSuccess() && buildResponse.getData().size() > 0) {
            CategoryListEntity categoryListEntity = (CategoryListEntity) buildResponse.getData().get(0);
            if (categoryListEntity == null || categoryListEntity.getCode() != 1) {
                this.activity.showCategoryError();
                return;
            }
            List list = categoryListEntity.getList();
            if (list != null && list.size() > 0) {
                this.activity.loadingView.hideView();
                this.activity.loadCategories();
                new CategoryContentSaveThread(this, list).start();
                return;
            }
        }
        this.activity.showCategoryError();
    }
}
