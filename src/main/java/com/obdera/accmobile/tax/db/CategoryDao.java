package com.obdera.accmobile.tax.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.taxrule.entity.gsonbean.CategoryContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored list of tax-regulation categories, written after each load from the server.
 */
public class CategoryDao {

    private final TaxDbHelper helper = TaxDbHelper.get();

    public void insert(CategoryContentBean bean) {
        helper.getWritableDatabase().insert(TaxDbHelper.CATEGORY, null, values(bean));
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(TaxDbHelper.CATEGORY, null, null);
    }

    public void clear() {
        deleteAll();
    }

    public List<CategoryContentBean> getAll() {
        return read(helper, TaxDbHelper.CATEGORY, "_id");
    }

    static ContentValues values(CategoryContentBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("pid", bean.getPid());
        values.put("name", bean.getName());
        values.put("columnLevel", bean.getColumnLevel());
        values.put("columnId", bean.getColumnId());
        return values;
    }

    static List<CategoryContentBean> read(TaxDbHelper helper, String table, String order) {
        List<CategoryContentBean> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(table,
                new String[]{"id", "pid", "name", "columnLevel", "columnId"}, null, null, null, null, order);
        try {
            while (cursor.moveToNext()) {
                CategoryContentBean bean = new CategoryContentBean();
                bean.setId(cursor.getInt(0));
                bean.setPid(cursor.getInt(1));
                bean.setName(cursor.getString(2));
                bean.setColumnLevel(cursor.getInt(3));
                bean.setColumnId(cursor.getInt(4));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
