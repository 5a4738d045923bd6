package com.obdera.accmobile.tax.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.accmobile.taxrule.entity.AreaEntity;
import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;

import java.util.ArrayList;

/**
 * The stored list of areas (and of issuing organisations) of the tax-regulation screens, so
 * they show without the network once loaded.
 */
public class AreaCache {

    private final TaxDbHelper helper = TaxDbHelper.get();

    /**
     * Stores the area, replacing a stored one of the same id.
     */
    public void save(AreaEntity area) {
        if (area == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("areaid", area.getAreaid());
        values.put("name", area.getName());
        values.put("enname", area.getEnname());
        helper.getWritableDatabase().insertWithOnConflict(TaxDbHelper.AREA, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void add(AreaEntity area) {
        save(area);
    }

    public void addOrganization(LawOrganizationEntity organization) {
        if (organization == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("orgid", organization.getOrgID());
        values.put("name", organization.getOrgName());
        helper.getWritableDatabase().insertWithOnConflict(TaxDbHelper.ORGANIZATION, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * All stored areas in the order they were stored; an empty list when none are.
     */
    public ArrayList<AreaEntity> getAreas() {
        ArrayList<AreaEntity> areas = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TaxDbHelper.AREA,
                new String[]{"areaid", "name", "enname"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                AreaEntity area = new AreaEntity();
                area.setAreaid(cursor.getInt(0));
                area.setName(cursor.getString(1));
                area.setEnname(cursor.getString(2));
                areas.add(area);
            }
        } finally {
            cursor.close();
        }
        return areas;
    }

    public boolean hasAreas() {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TaxDbHelper.AREA, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The id of the area of that name, "0" (the whole country) when none is stored.
     */
    public String findAreaId(String name) {
        return findAreaId(helper, name);
    }

    static String findAreaId(TaxDbHelper helper, String name) {
        Cursor cursor = helper.getReadableDatabase().query(TaxDbHelper.AREA, new String[]{"areaid"},
                "name = ?", new String[]{String.valueOf(name)}, null, null, null);
        try {
            return cursor.moveToFirst() ? String.valueOf(cursor.getInt(0)) : "0";
        } finally {
            cursor.close();
        }
    }
}
