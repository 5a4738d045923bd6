package com.obdera.accmobile.tax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obdera.accmobile.taxrule.entity.ChoiceAreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas the user chose lately on the area tab, newest first.
 */
public class AreaDao {

    private final TaxDbHelper helper;

    public AreaDao(Context context) {
        helper = TaxDbHelper.getInstance(context);
    }

    /**
     * How many stored entries have this area's id.
     */
    public int countArea(ChoiceAreaEntity area) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TaxDbHelper.RECENT_AREA
                + " WHERE areaId = ?", new String[]{String.valueOf(area.getAreaId())});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void insertArea(ChoiceAreaEntity area) {
        ContentValues values = new ContentValues();
        values.put("areaId", area.getAreaId());
        values.put("name", area.getName());
        values.put("enname", area.getEnname());
        values.put("choiceDate", area.getChoiceDate());
        helper.getWritableDatabase().insert(TaxDbHelper.RECENT_AREA, null, values);
    }

    public List<ChoiceAreaEntity> getRecentAreas() {
        List<ChoiceAreaEntity> areas = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TaxDbHelper.RECENT_AREA,
                new String[]{"areaId", "name", "enname", "choiceDate"}, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                ChoiceAreaEntity area = new ChoiceAreaEntity();
                area.setAreaId(cursor.getString(0));
                area.setName(cursor.getString(1));
                area.setEnname(cursor.getString(2));
                area.setChoiceDate(cursor.getString(3));
                areas.add(area);
            }
        } finally {
            cursor.close();
        }
        return areas;
    }
}
