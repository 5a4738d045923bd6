/*
 * Handles the category-list response for the search-result screen. It hides the loading view and
 * checks the response, then replaces the locally stored categories with the received list. A
 * failed or empty response shows a warning toast. A null entity, or a code other than 1, returns
 * without a message and leaves both the stored and the displayed data untouched.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.tax.db.CategoryDao;
import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryContentBean;
import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryListEntity;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class CategoryListCallback implements DataCallback {
    final SearchResultAct activity;

    CategoryListCallback(SearchResultAct act) {
        activity = act;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // The loading view is hidden before any check, so it also goes away on failure.
        activity.loadingView.hideView();
        if (!response.getSuccess() || response.getData() == null || response.getData().size() == 0) {
            EditTextUtils.showToast(BaseApplication.h, R.drawable.warning, "暂无数据，请稍后重试");
            return;
        }
        // Only the first element of the response data is read, cast to CategoryListEntity.
        CategoryListEntity categoryListEntity = (CategoryListEntity) response.getData().get(0);
        if (null == categoryListEntity) {
            return;
        }
        int code = categoryListEntity.getCode();

        if (code != 1) {
            return;
        }

        List<CategoryContentBean> contentBeans = categoryListEntity.getList();
        // A null or empty list keeps the old data; clearing happens only once there is something
        // to replace it with.
        if (contentBeans != null && contentBeans.size() > 0) {
            activity.clearCategoryData();
            CategoryDao dao = new CategoryDao();
            // Every stored row is deleted before inserting, so old categories are not mixed with
            // the new list.
            dao.deleteAll();
            for (CategoryContentBean categoryContentBean : contentBeans) {
                dao.insert(categoryContentBean);
            }//这里可不可以放在线程里，以合理的方式处理数据
        }
    }
}
