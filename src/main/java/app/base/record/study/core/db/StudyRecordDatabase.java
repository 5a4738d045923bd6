/*
 * Single SQLite helper for the study_record.db file, holding four tables of study and play records
 * whose columns, apart from the _id key, are all TEXT. The instance is built once, on the first
 * getInstance call, from whatever application context AppGlobals returns at that moment.
 */
package app.base.record.study.core.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.AppGlobals;

/**
 * 数据库
 */
public class StudyRecordDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "study_record.db";

    /**
     * The holder class is initialised only when first touched here, and the JVM initialises a
     * class once, so every call returns the same helper.
     */
    public static StudyRecordDatabase getInstance() {
        return StudyRecordDbHolder.INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String sql1 = "CREATE TABLE IF NOT EXISTS STUDY_RECORD(_id INTEGER primary key autoincrement,uid TEXT,cwareID TEXT,videoID TEXT,deviceID TEXT,rangeStart TEXT,rangeEnd TEXT,time TEXT,sp TEXT,p1 TEXT,p2 TEXT,timeStart TEXT,timeEnd TEXT)";

            String sql2 = "CREATE TABLE IF NOT EXISTS PLAY_RECORD(_id INTEGER primary key autoincrement,uid TEXT,cwareID TEXT,videoID TEXT,nextBeginTime TEXT,updateTime TEXT,cwareUrl TEXT,eduSubjectID TEXT,synStatus TEXT,videoName TEXT,cwareName TEXT,cwID TEXT)";

            String sql3 = "CREATE TABLE IF NOT EXISTS EDU_STUDY_RECORD(_id INTEGER primary key autoincrement,videoID TEXT,cwID TEXT,time TEXT,uid TEXT,createTime TEXT,cid TEXT,position TEXT)";

            String sql4 = "CREATE TABLE IF NOT EXISTS EDU_PLAY_RECORD(_id INTEGER primary key autoincrement,videoID TEXT,cwID TEXT,position TEXT,uid TEXT)";

            // Each statement uses IF NOT EXISTS, so running this on a database that already has
            // some of the tables adds only the missing ones.
            db.execSQL(sql1);
            db.execSQL(sql2);
            db.execSQL(sql3);
            db.execSQL(sql4);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Nothing is dropped or altered on upgrade; existing tables keep their columns and only
        // absent tables are created.
        onCreate(sqLiteDatabase);
    }

    private StudyRecordDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private static class StudyRecordDbHolder {
        /**
         * 单例使用
         */
        private static final StudyRecordDatabase INSTANCE = new StudyRecordDatabase(
                AppGlobals.getApplicationContext(), DATABASE_NAME,
                null, 1);
    }
}
