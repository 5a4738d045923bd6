/*
 * Stores each user's search history in the search_history table through SearchDbManager.
 * queryHistory reads a user's rows newest first, saveHistory records a keyword without duplicating
 * an existing one, and deleteHistory removes all of a user's rows.
 */
package com.obdera.accmobile.search.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.search.entity.SearchHistoryDbBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
    /**
     * 查询搜索记录
     */
    public static List<SearchHistoryDbBean> queryHistory(String userId) {
        List<SearchHistoryDbBean> list = new ArrayList<>();

        String[] args = new String[]{userId};
        // time is a TEXT column, so DESC sorts by string order; times must be stored in a
        // fixed-width, most-significant-first format for the newest entries to come first.
        String sql = "select userID,name,time,_id from search_history where userID =  ?  ORDER BY time DESC";
        Cursor cursor = SearchDbManager.getInstance().rawQuery(sql, args);
        // The cursor is closed whether or not it returned rows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SearchHistoryDbBean bean = new SearchHistoryDbBean();
                String userID = cursor.getString(cursor.getColumnIndex("userID"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                bean.setName(name);
                // The integer row id is handed out as a string.
                bean.setId(String.valueOf(id));
                bean.setUserID(userID);
                bean.setTime(time);
                list.add(bean);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 保存搜索记录
     */
    public static void saveHistory(String userId, String name, String time) {
        String[] args = new String[]{userId, name};
        ContentValues values = new ContentValues();
        values.put("userID", userId);
        values.put("name", name);
        values.put("time", time);
        // Works as an upsert: the update refreshes the time on rows matching this user and name,
        // and a new row is inserted only when the update reports no matched rows. Saving the same
        // keyword twice therefore leaves one row carrying the later time.
        int update = SearchDbManager.getInstance().update(
                "search_history", values, "userID = ? and name = ?", args);
        if (update <= 0) {
            SearchDbManager.getInstance()
                    .insert("search_history", null, values);
        }
    }

    /**
     * 根据对应的用户删除搜索记录
     */
    public static void deleteHistory(String userId) {
        String[] args = new String[]{userId};
        String sql = "delete from search_history where userID = ?";
        // Removes every row for this user; other users' history is untouched.
        SearchDbManager.getInstance().execSqlWithArgs(sql, (Object[]) args);
    }
}
