package com.obdera.accmobile.tax.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored laws of the tax-regulation lists, kept under a list key ("1" the newest laws), and
 * the user's favourite laws, kept under their kind ("1" laws, "2" policies).
 */
public class LawDao {

    private static final String[] COLUMNS = {"id", "area", "bbdate", "content", "filepath", "newuser", "piwen", "sx",
            "wenhao", "title", "uptime", "sort", "name", "sxdate", "type", "zxdate"};

    private LawDao() {
    }

    /**
     * Removes the stored laws of that list.
     */
    public static void clear(String listType) {
        TaxDbHelper.get().getWritableDatabase().delete(TaxDbHelper.LAW, "listType = ?", new String[]{listType});
    }

    public static void insert(LawEntity law, String listType) {
        TaxDbHelper.get().getWritableDatabase().insert(TaxDbHelper.LAW, null, values(law, listType));
    }

    /**
     * Stores the law as a favourite of that kind, replacing an earlier favourite of the same id.
     */
    public static void saveCollect(LawEntity law, String kind) {
        deleteCollect(law.getId());
        TaxDbHelper.get().getWritableDatabase().insert(TaxDbHelper.COLLECT, null, values(law, kind));
    }

    public static void deleteCollect(String id) {
        TaxDbHelper.get().getWritableDatabase().delete(TaxDbHelper.COLLECT, "id = ?", new String[]{String.valueOf(id)});
    }

    public static boolean isCollected(String id) {
        Cursor cursor = TaxDbHelper.get().getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TaxDbHelper.COLLECT
                + " WHERE id = ?", new String[]{String.valueOf(id)});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The favourites of that kind, newest first.
     */
    public static List<LawEntity> getCollectedLaws(String kind) {
        List<LawEntity> laws = new ArrayList<>();
        Cursor cursor = TaxDbHelper.get().getReadableDatabase().query(TaxDbHelper.COLLECT, COLUMNS,
                "listType = ?", new String[]{kind}, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                LawEntity law = new LawEntity();
                law.setId(cursor.getString(0));
                law.setArea(cursor.getString(1));
                law.setBbdate(cursor.getString(2));
                law.setContent(cursor.getString(3));
                law.setFilepath(cursor.getString(4));
                law.setNewuser(cursor.getString(5));
                law.setPiwen(cursor.getString(6));
                law.setSx(cursor.getString(7));
                law.setWenhao(cursor.getString(8));
                law.setTitle(cursor.getString(9));
                law.setUptime(cursor.getString(10));
                law.setSort(cursor.getString(11));
                law.setName(cursor.getString(12));
                law.setSxdate(cursor.getString(13));
                law.setType(cursor.getString(14));
                law.setZxdate(cursor.getString(15));
                laws.add(law);
            }
        } finally {
            cursor.close();
        }
        return laws;
    }

    private static ContentValues values(LawEntity law, String listType) {
        ContentValues values = new ContentValues();
        values.put("listType", listType);
        values.put("id", law.getId());
        values.put("area", law.getArea());
        values.put("bbdate", law.getBbdate());
        values.put("content", law.getContent());
        values.put("filepath", law.getFilepath());
        values.put("newuser", law.getNewuser());
        values.put("piwen", law.getPiwen());
        values.put("sx", law.getSx());
        values.put("wenhao", law.getWenhao());
        values.put("title", law.getTitle());
        values.put("uptime", law.getUptime());
        values.put("sort", law.getSort());
        values.put("name", law.getName());
        values.put("sxdate", law.getSxdate());
        values.put("type", law.getType());
        values.put("zxdate", law.getZxdate());
        return values;
    }
}
