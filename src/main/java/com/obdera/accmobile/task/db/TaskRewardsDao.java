package com.obdera.accmobile.task.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.accmobile.personal.bean.TaskRewardsBean;
import com.obdera.framework.BaseVolleyApplication;

/**
 * Which task rewards were already shown: one row per organisation and task key (useID), with the
 * task type and the date the reward dialog was last shown.
 */
public class TaskRewardsDao {

    private static final String TABLE = "task_rewards";

    private static class Helper extends SQLiteOpenHelper {
        private static Helper instance;

        private Helper(Context context) {
            super(context, "task_rewards.db", null, 1);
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
                    + "orgName TEXT, taskId TEXT, taskType TEXT, time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    /** Records that the task's reward was shown on the given date, replacing the earlier record. */
    public static synchronized void saveTaskHistory(String orgName, String taskId, String taskType, String time) {
        SQLiteDatabase db = Helper.get().getWritableDatabase();
        db.delete(TABLE, "orgName = ? AND taskId = ?", new String[]{orgName, taskId});
        ContentValues values = new ContentValues();
        values.put("orgName", orgName);
        values.put("taskId", taskId);
        values.put("taskType", taskType);
        values.put("time", time);
        db.insert(TABLE, null, values);
    }

    /** The record of the task's reward, or null when it was never shown. */
    public static synchronized TaskRewardsBean getTaskRewards(String orgName, String taskId) {
        SQLiteDatabase db = Helper.get().getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"taskId", "taskType", "time"},
                "orgName = ? AND taskId = ?", new String[]{orgName, taskId}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            TaskRewardsBean bean = new TaskRewardsBean();
            bean.setTaskId(cursor.getString(0));
            bean.setTaskType(cursor.getString(1));
            bean.setTime(cursor.getString(2));
            return bean;
        } finally {
            cursor.close();
        }
    }
}
