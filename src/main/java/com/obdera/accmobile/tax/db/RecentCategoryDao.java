package com.obdera.accmobile.tax.db;

import android.content.Context;
import android.database.Cursor;

import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryContentBean;

import java.util.List;

/**
 * The categories the user opened lately, newest first.
 */
public class RecentCategoryDao {

    private final TaxDbHelper helper;

    public RecentCategoryDao(Context context) {
        helper = TaxDbHelper.getInstance(context);
    }

    /**
     * How many stored entries have this category's id.
     */
    public int count(CategoryContentBean bean) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TaxDbHelper.RECENT_CATEGORY
                + " WHERE id = ?", new String[]{String.valueOf(bean.getId())});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void insert(CategoryContentBean bean) {
        helper.getWritableDatabase().insert(TaxDbHelper.RECENT_CATEGORY, null, CategoryDao.values(bean));
    }

    public List<CategoryContentBean> getRecentList() {
        return CategoryDao.read(helper, TaxDbHelper.RECENT_CATEGORY, "_id DESC");
    }
}
