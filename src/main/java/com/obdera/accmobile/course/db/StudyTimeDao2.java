package com.obdera.accmobile.course.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 视频学习位置记录: how far each video of a courseware was watched, in seconds (table
 * video_history of the course history database, one row per courseware and video).
 */
public class StudyTimeDao2 {

    private static final String TABLE_NAME = "video_history";

    /**
     * The stored position of the video in seconds, or 0 when there is none.
     */
    public static int getStudyTime(String cwareID, String videoID) {
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(
                "select nextBeginTime from " + TABLE_NAME + " where cwareid = ? and videoID = ?",
                new String[]{cwareID, videoID});
        if (cursor == null) {
            return 0;
        }
        int studyTime = 0;
        if (cursor.moveToFirst()) {
            studyTime = cursor.getInt(0);
        }
        cursor.close();
        return studyTime;
    }

    /**
     * Stores the position of the video in seconds, adding its row when there is none.
     */
    public static void updateNextBeginTime(String cwareID, String videoID, int nextBeginTime) {
        ContentValues values = new ContentValues();
        values.put("nextBeginTime", nextBeginTime);
        String[] args = new String[]{cwareID, videoID};
        if (HistoryDbManager.getInstance().update(TABLE_NAME, values, "cwareid = ? and videoID = ?", args) <= 0) {
            values.put("cwareid", cwareID);
            values.put("videoID", videoID);
            HistoryDbManager.getInstance().insert(TABLE_NAME, null, values);
        }
    }
}
