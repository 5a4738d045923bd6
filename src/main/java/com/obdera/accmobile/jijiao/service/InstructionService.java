package com.obdera.accmobile.jijiao.service;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 培训说明的本地缓存: the instruction text of a region, kept in the INSTRUCTION table by areaId.
 */
public class InstructionService {

    private static CourseDbService db() {
        return CourseDbService.getInstance();
    }

    /**
     * Removes the stored text of the region.
     */
    public static void clear(String areaId) {
        try {
            db().delete("INSTRUCTION", "areaId = ?", new String[]{areaId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the text of the region.
     */
    public static void save(String areaId, String content) {
        try {
            ContentValues values = new ContentValues();
            values.put("areaId", areaId);
            values.put("content", content);
            db().insert("INSTRUCTION", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored text of the region; "" when none is stored.
     */
    public static String getContent(String areaId) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select content from INSTRUCTION where areaId = ? order by _id desc",
                    new String[]{areaId});
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
