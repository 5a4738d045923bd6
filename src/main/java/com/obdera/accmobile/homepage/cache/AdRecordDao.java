/*
 * Reads and writes the ad popup record kept per user in the adrecord table of AdRecordDatabase;
 * saveRecord updates or inserts so each userID keeps one row. HomeRecommendFragment saves the
 * record with a lowered popup limit each time it schedules a popup.
 */
package com.obdera.accmobile.homepage.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.home.entity.AdPopBean;

public class AdRecordDao {

    public static AdPopBean queryByUser(String userID) {
        String sql = "select popup,popupClick,popupImg,popupLimit,popupTime,popupType,popupUrl,currentTime from adrecord where userID = ?";
        String[] whereArgs = new String[]{userID};

        String popup = "";
        String popupClick = "";
        String popupImg = "";
        String popupLimit = "";
        String popupTime = "";
        String popupType = "";
        String popupUrl = "";
        String currentTime = "";

        AdPopBean popBean = new AdPopBean();

        // A bean is returned even when no row matches, with its fields left at the bean's own
        // defaults; when several rows match, the last one read wins.
        Cursor cursor = AdRecordDatabase.getInstance().rawQuery(sql, whereArgs);
        while (cursor.moveToNext()) {

            popup = cursor.getString(cursor.getColumnIndex("popup"));
            popupClick = cursor.getString(cursor.getColumnIndex("popupClick"));
            popupImg = cursor.getString(cursor.getColumnIndex("popupImg"));
            popupLimit = cursor.getString(cursor.getColumnIndex("popupLimit"));
            popupTime = cursor.getString(cursor.getColumnIndex("popupTime"));
            popupType = cursor.getString(cursor.getColumnIndex("popupType"));
            popupUrl = cursor.getString(cursor.getColumnIndex("popupUrl"));
            currentTime = cursor.getString(cursor.getColumnIndex("currentTime"));

            popBean.setPopup(popup);
            popBean.setPopupClick(popupClick);
            popBean.setPopupImg(popupImg);
            popBean.setPopupLimit(popupLimit);
            popBean.setPopupTime(popupTime);
            popBean.setPopupType(popupType);
            popBean.setPopupUrl(popupUrl);
            popBean.setCurrentTime(currentTime);
        }
        if (cursor != null) {
            cursor.close();
        }
        return popBean;
    }


    public static void clearAll() {
        try {
            // Removes every user's record; a failure is printed and ignored.
            AdRecordDatabase.getInstance().execSql("delete from adrecord");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveRecord(AdPopBean popBean, String userID) {
        String[] whereArgs = new String[]{userID};

        ContentValues values = new ContentValues();
        values.put("userID", userID);
        values.put("popup", popBean.getPopup());
        values.put("popupClick", popBean.getPopupClick());
        values.put("popupImg", popBean.getPopupImg());
        values.put("popupLimit", popBean.getPopupLimit());
        values.put("popupTime", popBean.getPopupTime());
        values.put("popupType", popBean.getPopupType());
        values.put("popupUrl", popBean.getPopupUrl());
        values.put("currentTime", popBean.getCurrentTime());
        //判断记录是否存在，存在更新，不存在添加
        int rows = AdRecordDatabase.getInstance().update("adrecord", values, "userID = ?", whereArgs);
        // No updated row means this userID has no record yet, so one is inserted; trying the
        // update first keeps a single row per user.
        if (rows <= 0) {
            AdRecordDatabase.getInstance().insert("adrecord", null, values);
        }
    }
}
