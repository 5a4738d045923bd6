/*
 * Stores and reads JSON text in the home_cache table, keyed by tagDes, through HomeCacheDatabase.
 */
package com.obdera.accmobile.homepage.cache;

import android.content.ContentValues;
import android.database.Cursor;

public class HomeCacheDao {

    private static String tableName = "home_cache";

    public static String getJson(String jsonTagDes) {
        String json = "";
        String sql = "select json from " + tableName + " where tagDes = ? ";
        String[] whereArgs = new String[]{jsonTagDes};
        Cursor cursor = HomeCacheDatabase.getInstance().rawQuery(sql, whereArgs);
        // Only the first matching row is read; when there is none, the empty string set above is
        // returned.
        while (cursor.moveToNext()) {
            json = cursor.getString(0);
            break;
        }
        cursor.close();
        return json;
    }


    public static void saveJson(String tagDes, String json) {
        ContentValues values = new ContentValues();
        String[] whereArgs = new String[]{tagDes};
        values.put("tagDes", tagDes);
        values.put("json", json);
        int row = HomeCacheDatabase.getInstance().update(tableName, values, "tagDes = ? ", whereArgs);
        // An update that touches no row means the tag is new, so it is inserted; an existing tag
        // has its json replaced.
        if (row <= 0) {
            HomeCacheDatabase.getInstance().insert(tableName, null, values);
        }
    }
}
