/*
 * Replaces every stored category content row with the given list on a background thread: the DAO
 * is cleared first, then each element is inserted in list order. Each element of contents must be
 * a CategoryContentBean, because the loop casts every one.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.tax.db.CategoryDao;
import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryContentBean;

import java.util.List;

class CategoryContentSaveThread extends Thread {
    final RegulationCallback callback;
    final List contents;

    CategoryContentSaveThread(RegulationCallback regulationCallback, List list) {
        this.callback = regulationCallback;
        this.contents = list;
    }

    @Override
    public void run() {
        super.run();
        CategoryDao categoryDao = new CategoryDao();
        categoryDao.clear();
        for (CategoryContentBean categoryContentBean : (List<CategoryContentBean>) this.contents) {
            categoryDao.insert(categoryContentBean);
        }
    }
}
