package com.obdera.accmobile.tax.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.taxrule.entity.CategoryEntity;
import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;
import com.obdera.accmobile.taxrule.entity.SearchHistoryEntity;

import java.util.ArrayList;

/**
 * Reads the stored filters of the law search (categories, issuing organisations, area ids) and
 * stores the searches made.
 */
public class LawOrganizationHelper {

    private static LawOrganizationHelper instance;

    private final TaxDbHelper helper = TaxDbHelper.get();

    public static synchronized LawOrganizationHelper getInstance() {
        if (instance == null) {
            instance = new LawOrganizationHelper();
        }
        return instance;
    }

    public ArrayList<CategoryEntity> getCategories() {
        ArrayList<CategoryEntity> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TaxDbHelper.CATEGORY,
                new String[]{"id", "pid", "name", "columnLevel", "columnId"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                CategoryEntity category = new CategoryEntity();
                category.setId(cursor.getString(0));
                category.setPid(cursor.getString(1));
                category.setName(cursor.getString(2));
                category.setColumnLevel(cursor.getString(3));
                category.setColumnId(cursor.getString(4));
                list.add(category);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public ArrayList<LawOrganizationEntity> getOrganizations() {
        ArrayList<LawOrganizationEntity> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TaxDbHelper.ORGANIZATION,
                new String[]{"orgid", "name"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                LawOrganizationEntity organization = new LawOrganizationEntity();
                organization.setOrgID(cursor.getString(0));
                organization.setOrgName(cursor.getString(1));
                list.add(organization);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The id of the stored area of that name, "0" (the whole country) when none is stored.
     */
    public String getAreaId(String areaName) {
        return AreaCache.findAreaId(helper, areaName);
    }

    /**
     * Stores a search; an equal earlier search is replaced, so each search is kept once, newest.
     */
    public void insertSearchHistory(SearchHistoryEntity history) {
        if (history == null) {
            return;
        }
        String where = "keyword IS ? AND area IS ? AND cateId IS ? AND orgnization IS ? AND startDate IS ? AND endDate IS ?";
        String[] args = {history.getKeyword(), history.getArea(), history.getCateId(), history.getOrgnization(),
                history.getStartDate(), history.getEndDate()};
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                args[i] = "";
            }
        }
        helper.getWritableDatabase().delete(TaxDbHelper.SEARCH_HISTORY, where, args);
        ContentValues values = new ContentValues();
        values.put("keyword", args[0]);
        values.put("area", args[1]);
        values.put("cateId", args[2]);
        values.put("orgnization", args[3]);
        values.put("startDate", args[4]);
        values.put("endDate", args[5]);
        values.put("orgId", history.getOrgId());
        values.put("wenhao", history.getWenhao());
        values.put("searchType", history.getSearchType());
        values.put("searchDate", history.getSearchDate() > 0 ? history.getSearchDate() : System.currentTimeMillis());
        helper.getWritableDatabase().insert(TaxDbHelper.SEARCH_HISTORY, null, values);
    }

    /**
     * The keywords searched before, newest first, each once; empty keywords are left out.
     */
    public ArrayList<String> getAll() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(true, TaxDbHelper.SEARCH_HISTORY,
                new String[]{"keyword"}, "keyword IS NOT NULL AND keyword != ?", new String[]{""},
                "keyword", null, "MAX(searchDate) DESC", null);
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes every stored search and returns how many rows went.
     */
    public int clearAll() {
        return helper.getWritableDatabase().delete(TaxDbHelper.SEARCH_HISTORY, "1", null);
    }
}
