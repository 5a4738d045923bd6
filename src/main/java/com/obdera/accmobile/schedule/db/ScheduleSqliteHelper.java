/*
 * Singleton SQLiteOpenHelper for the acc_school.db file at schema version 3, which owns the
 * schedule table that ScheduleRepository reads. A fresh install creates the full table, while any
 * upgrade only adds whichever of the later columns are absent.
 */
package com.obdera.accmobile.schedule.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScheduleSqliteHelper extends SQLiteOpenHelper {
    private static ScheduleSqliteHelper instance;

    public static ScheduleSqliteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ScheduleSqliteHelper(context);
        }
        return instance;
    }
    private ScheduleSqliteHelper(Context context) {
        // Raising this version number makes an existing install run onUpgrade the next time the
        // database opens.
        super(context, "acc_school.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 课程表的数据
        db.execSQL("CREATE TABLE IF NOT EXISTS schedule(" + "_id integer primary key autoincrement,"
                + "teacherID TEXT," + "courseID TEXT," + "class_room TEXT," + "classDate TEXT,"
                + "ID TEXT," + "beginTime TEXT," + "className TEXT," + "isSuccess TEXT,"
                + "endTime TEXT," + "teacherName TEXT," + "courseName TEXT ,"
                + "dateSign TEXT," + "date TEXT," + "questionnaireAddress TEXT ,"+ "typeName TEXT," +"scheduleRoom TEXT," +"scheduleTypeID TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The old and new version numbers are ignored; the migration checks the table itself, so
        // running it again adds nothing.
        addMissingColumns(db);
    }

    private void addMissingColumns(SQLiteDatabase database) {
        // Reads the stored CREATE statement of the schedule table; if no row comes back, nothing
        // is added.
        Cursor cursor = database.rawQuery("SELECT sql FROM sqlite_master where tbl_name in ('schedule')", null);
        if (cursor.moveToFirst()) {
            String sql = cursor.getString(0);
            // Each check looks for the lower-cased column name in the stored CREATE text; SQLite
            // writes added columns into that text, so a column added once is found by later
            // checks.
            if (!sql.toLowerCase().contains("questionnaireaddress")) {
                database.execSQL("alter table schedule add column questionnaireAddress TEXT");
            }
            if (!sql.toLowerCase().contains("typename")) {
                database.execSQL("alter table schedule add column typeName TEXT");
            }
            if (!sql.toLowerCase().contains("scheduleroom")) {
                database.execSQL("alter table schedule add column scheduleRoom TEXT");
            }
            if (!sql.toLowerCase().contains("scheduletypeid")) {
                database.execSQL("alter table schedule add column scheduleTypeID TEXT");
            }
        }
        cursor.close();
    }
}
