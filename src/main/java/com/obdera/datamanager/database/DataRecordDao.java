/*
 * Stores and reads DataRecord rows in the data_manager table through the AppDatabase singleton.
 * save writes by guid as an upsert: it tries an update first and inserts only when no row changed.
 * The three query methods filter by the user id currently held in AnalysisPrefs, copy the type,
 * data, guid and userID columns into new DataRecord objects, and return an empty list instead of
 * throwing when something fails.
 */
package com.obdera.datamanager.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.datamanager.storage.AnalysisPrefs;
import com.obdera.datamanager.storage.DataRecord;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class DataRecordDao {
    private static String tag = "uploadDateBase";// 日志标记

    public static void save(DataRecord dataRec) {
        final String guid = dataRec.getGuid();
        // Rows are matched on guid alone, so saving a guid already stored under another user
        // overwrites that row, userID included.
        String whereClause = "guid = ?";
        final String[] whereArg = new String[]{guid};
        ContentValues v = new ContentValues();
        if (dataRec != null) {
            String currentPayload = dataRec.getData();
            v.put("userID", dataRec.getUserID());
            v.put("guid", dataRec.getGuid());
            v.put("type", dataRec.getType());
            v.put("data", currentPayload);
            // 查询是否已存在
            int upCount = AppDatabase.getInstance().update("data_manager", v,
                    whereClause, whereArg);

            // 如果不存在则插入
            if (upCount <= 0) {
                // Also reached when the update was skipped or threw, because BaseDatabase.update
                // returns 0 in those cases as well as when no row matched.
                AppDatabase.getInstance().insert("data_manager", null, v);
            }
        }
    }

    public static List<DataRecord> queryByType(String type) {
        final String type_v = type;
        // This is an empty string when no uid has been saved, and the query then matches only rows
        // whose userID is also the empty string.
        final String uid = AnalysisPrefs.getInstance().getUid();
        String sql = "select * from data_manager where type = ? and userID = ?";
        Cursor cursor = null;
        List<DataRecord> list = new ArrayList<>();
        try {
            cursor = AppDatabase.getInstance().rawQuery(sql, new String[]{type_v, uid});
            // rawQuery gives back an empty cursor rather than throwing when the query fails, so in
            // that case this loop simply finds no rows.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DataRecord dataRec = new DataRecord();
                    String t = cursor.getString(cursor.getColumnIndex("type"));
                    String d = cursor.getString(cursor.getColumnIndex("data"));
                    String g = cursor.getString(cursor.getColumnIndex("guid"));
                    String u = cursor.getString(cursor.getColumnIndex("userID"));
                    dataRec.setType(t);
                    dataRec.setData(d);
                    dataRec.setGuid(g);
                    dataRec.setUserID(u);
                    list.add(dataRec);
                }
                cursor.close();
            }
        } catch (Exception e) {
            // A row that fails to read ends the loop here, and the rows already added are still
            // returned.
            Logger.error(tag, e.getMessage());
        }
        return list;
    }

    /**
     * 从数据库加载数据
     *
     * @return List<DataRecord>
     */
    public static List<DataRecord> loadAll() {
        final String uid = AnalysisPrefs.getInstance().getUid();
        // Returns every type for the current user; there is no order by, so rows come in whatever
        // order SQLite yields them.
        String sql = "select * from data_manager where userID = ?";
        Cursor cursor = null;
        List<DataRecord> list = new ArrayList<>();
        try {
            cursor = AppDatabase.getInstance().rawQuery(sql, new String[]{uid});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DataRecord dataRec = new DataRecord();
                    String t = cursor.getString(cursor.getColumnIndex("type"));
                    String d = cursor.getString(cursor.getColumnIndex("data"));
                    String g = cursor.getString(cursor.getColumnIndex("guid"));
                    String u = cursor.getString(cursor.getColumnIndex("userID"));
                    dataRec.setType(t);
                    dataRec.setData(d);
                    dataRec.setGuid(g);
                    dataRec.setUserID(u);
                    list.add(dataRec);
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
        return list;
    }

    /**
     * 读取一页数据
     */
    public static List<DataRecord> loadPage(String type, String pageIndex, String pageSize) {
        final String type_v = type;
        final String uid = AnalysisPrefs.getInstance().getUid();

        // limit ?,? takes an offset and then a count, so pageIndex is a row offset rather than a
        // page number: pageIndex "20" with pageSize "10" returns rows 21 to 30 after sorting by
        // guid as text in descending order.
        String sql = "select * from data_manager where type = ? and userID = ? order by guid desc limit ?,?";
        Cursor cursor = null;
        List<DataRecord> list = new ArrayList<>();
        try {
            cursor = AppDatabase.getInstance().rawQuery(sql,
                    new String[]{type_v, uid, pageIndex, pageSize});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DataRecord dataRec = new DataRecord();
                    String t = cursor.getString(cursor.getColumnIndex("type"));
                    String d = cursor.getString(cursor.getColumnIndex("data"));
                    String g = cursor.getString(cursor.getColumnIndex("guid"));
                    String u = cursor.getString(cursor.getColumnIndex("userID"));

                    dataRec.setType(t);
                    dataRec.setData(d);
                    dataRec.setGuid(g);
                    dataRec.setUserID(u);
                    list.add(dataRec);
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
        return list;
    }

    /***
     * 按guid删除数据库中数据
     */
    public static void deleteByGuid(String guid) {
        // The delete ignores userID, and execSql only logs failures, so callers cannot tell
        // whether a row was removed.
        String sql = "delete from data_manager where guid = ?";
        final String[] v = new String[]{guid};
        AppDatabase.getInstance().execSql(sql, v);
    }
}
