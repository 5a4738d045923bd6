/*
 * Opens the separate acc_player.db database that holds per-user daily study time, creating the
 * studytimeCount table and adding the studyendtime column when a version 1 database is upgraded to
 * version 2.
 */
package com.obdera.accmobile.course.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlayerDbHelper extends SQLiteOpenHelper {
    /**
     * Created on the first request and kept for the process, so the context of that first call is
     * the one used.
     */
    private static PlayerDbHelper instance;

    private PlayerDbHelper(Context context) {
        super(context, "acc_player.db", null, 2);
    }

    public static PlayerDbHelper getInstance(Context context) {
        if (null == instance) {
            instance = new PlayerDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS studytimeCount(" +
                "_id integer primary key autoincrement," +
                "userID TEXT," +
                "studydate TEXT," +
                "studyTime INTEGER," +
                "videoID TEXT," +
                "syncTask TEXT," +
                "studyendtime INTEGER" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            // Reads the table's stored CREATE statement to see whether studyendtime is already
            // there; if the table does not exist, moveToFirst fails and nothing is altered.
            Cursor cursor = db.rawQuery("select sql from sqlite_master where tbl_name='studytimeCount'", null);
            if (cursor.moveToFirst() && !cursor.getString(0).toLowerCase().contains("studyendtime")) {
                db.execSQL("alter table studytimeCount add column studyendtime INTEGER");
            }
            cursor.close();
        }
    }
}
