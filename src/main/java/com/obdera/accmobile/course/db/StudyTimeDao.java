/*
 * Keeps one studytimeCount row per user per day in acc_player.db, holding that day's study time.
 * Days are "yyyy-MM-dd" strings from the device clock, and clear drops every row dated yesterday
 * or earlier. Writes go through PlayerDbManager, and rows created here always get an empty videoID
 * and studyendtime and the syncTask value "unsync".
 */
package com.obdera.accmobile.course.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 学习时间记录
 */
public class StudyTimeDao {

    /**
     * 从数据库获取今天的学习时间
     */
    public static int getStudyTime(String uid) {
        String[] selectionArgs = {uid, getToday()};
        Cursor cursor = PlayerDbManager.getInstance().rawQuery("select studyTime from studytimeCount where userID = ? and studydate = ?"
                , selectionArgs);
        // A null cursor or no row for today both give 0.
        if (null == cursor) {
            return 0;
        }
        int studyTime = 0;
        if (cursor.getCount() > 0 && cursor.moveToNext()) {
            // Only the first matching row is read if several exist for the same day.
            studyTime = cursor.getInt(0);
        }

        cursor.close();
        return studyTime;
    }

    /**
     * 更新时间记录
     */
    public static void updateStudyTime(int studyTime, String uid) {
        // The time is bound as text for the update statement.
        String sad = studyTime + "";
        String today = getToday();
        String sql = "update studytimeCount set studyTime = ? where userID = ? and studydate = ?";
        String[] bindArgs = {sad, uid, today};
        // This matches on userID and today's date, so rows of earlier dates are left as they are.
        // When the user has no row for today yet, one is inserted.
        Cursor cursor = PlayerDbManager.getInstance().rawQuery("select studyTime from studytimeCount where userID = ? and studydate = ?"
                , new String[]{uid, today});
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        if (!exists) {
            ContentValues cv = new ContentValues();
            cv.put("userID", uid);
            cv.put("studydate", today);
            cv.put("studyTime", studyTime);
            cv.put("videoID", "");
            cv.put("studyendtime", "");
            cv.put("syncTask", "unsync");
            PlayerDbManager.getInstance().insert("studytimeCount", null, cv);
            return;
        }
        PlayerDbManager.getInstance().execSqlWithArgs(sql, bindArgs);
    }

    /**
     * 保存时间记录
     */
    public static void saveStudyTime(String uid, int studyTime) {
        String[] uidArr = {uid};
        ContentValues cv = new ContentValues();
        cv.put("userID", uid);
        cv.put("studydate", getToday());
        cv.put("studyTime", studyTime);
        cv.put("videoID", "");
        cv.put("studyendtime", "");
        cv.put("syncTask", "unsync");
        // Matches on userID alone, so every row of this user, whatever its date, is overwritten
        // with today's date and the new time; a row is inserted only when the user has none at
        // all.
        int update = PlayerDbManager.getInstance().update("studytimeCount", cv, "userID = ?",
                uidArr);
        if (update <= 0) {
            PlayerDbManager.getInstance().insert("studytimeCount", null, cv);
        }
    }

    /**
     * Formats in the device's default time zone, so "today" turns over at local midnight.
     */
    public static String getToday() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static void clear() {
        // The zero-padded, fixed-width format makes string order equal date order, so "<=
        // yesterday" removes every earlier day and keeps today's rows and any later ones.
        PlayerDbManager.getInstance().execSqlWithArgs("delete from studytimeCount where studydate <= ?", new String[]{getYesterday()});
    }

}
