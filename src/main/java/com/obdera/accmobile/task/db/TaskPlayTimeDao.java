package com.obdera.accmobile.task.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.accmobile.personal.bean.TaskPlayTimeBean;
import com.obdera.framework.BaseVolleyApplication;

/**
 * Listening time of the study tasks not yet reported to the server: one row per user and task key
 * (useID), with the task type, whether the course was free and the time.
 */
public class TaskPlayTimeDao {

    private static final String TABLE = "task_play_time";

    private static class Helper extends SQLiteOpenHelper {
        private static Helper instance;

        private Helper(Context context) {
            super(context, "task_play_time.db", null, 1);
        }

        static synchronized Helper get() {
            if (instance == null) {
                instance = new Helper(BaseVolleyApplication.context);
            }
            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "userID TEXT, useID TEXT, taskType TEXT, isFree TEXT, time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    /** Stores the time of the user's task, replacing what was stored for that task. */
    public static synchronized void saveTaskPlayTime(String userID, String useID, String taskType,
                                                     String isFree, String time) {
        SQLiteDatabase db = Helper.get().getWritableDatabase();
        db.delete(TABLE, "userID = ? AND useID = ?", new String[]{userID, useID});
        ContentValues values = new ContentValues();
        values.put("userID", userID);
        values.put("useID", useID);
        values.put("taskType", taskType);
        values.put("isFree", isFree);
        values.put("time", time);
        db.insert(TABLE, null, values);
    }

    /** The stored time of the user's task, or null when none is stored. */
    public static synchronized TaskPlayTimeBean getTaskPlayTime(String userID, String useID) {
        SQLiteDatabase db = Helper.get().getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"userID", "useID", "taskType", "isFree", "time"},
                "userID = ? AND useID = ?", new String[]{userID, useID}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            TaskPlayTimeBean bean = new TaskPlayTimeBean();
            bean.setUserID(cursor.getString(0));
            bean.setUseID(cursor.getString(1));
            bean.setTaskType(cursor.getString(2));
            bean.setIsFree(cursor.getString(3));
            bean.setTime(cursor.getString(4));
            return bean;
        } finally {
            cursor.close();
        }
    }

    /** Forgets the task's time, for every user, once it has been reported. */
    public static synchronized void deleteByUseId(String useID) {
        Helper.get().getWritableDatabase().delete(TABLE, "useID = ?", new String[]{useID});
    }
}
