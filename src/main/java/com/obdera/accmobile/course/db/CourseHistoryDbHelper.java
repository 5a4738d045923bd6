/*
 * Opens the SQLite file course_history.db at schema version 3 using the application context held
 * by BaseVolleyApplication, and hands out one shared helper through a synchronized getInstance. A
 * fresh install runs onCreate, which builds five tables. An existing file below version 3 runs
 * onUpgrade, which only adds the two video history tables. Every statement uses CREATE TABLE IF
 * NOT EXISTS, so either path leaves tables that already exist as they are.
 */
package com.obdera.accmobile.course.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.framework.BaseVolleyApplication;

/**
 * 做为数据库帮助类
 *
 */
public class CourseHistoryDbHelper extends SQLiteOpenHelper {
    /**
     * Lazily created shared helper, set on the first getInstance call and kept for the life of the
     * process.
     */
    private static CourseHistoryDbHelper instance = null;

    public CourseHistoryDbHelper() {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on existing files, so
        // any schema change needs a matching branch there.
        super(BaseVolleyApplication.context, "course_history.db", null, 3);
    }

    public static synchronized CourseHistoryDbHelper getInstance() {
        return instance == null ? (instance = new CourseHistoryDbHelper()) : instance;
    }

    public void onCreate(SQLiteDatabase db) {
        // Holds play positions for bought courseware, used by LastPositionDao; synstatus holds '0'
        // for rows not yet marked synced and '1' after markAllSynced.
        String nodeTable = "CREATE TABLE IF NOT EXISTS LAST_POSITION(" +
                "_id integer primary key autoincrement," +
                "uid TEXT," +
                "cwareid TEXT," +
                "videoid TEXT," +
                "nextBegineTime INTEGER," +
                "updateTime NUMERIC," +
                "cwID TEXT," +
                "cwareUrl TEXT," +
                "synstatus TEXT," +
                "eduSubjectID TEXT," +
                "cwareName TEXT," +
                "videoName TEXT," +
                "cwareImg TEXT)";
        db.execSQL(nodeTable);

        // Has the same columns as LAST_POSITION; LastPositionReader keeps its rows here, including
        // guest rows whose uid is 'notlogin'.
        String freeNodeTable = "CREATE TABLE IF NOT EXISTS LAST_POSITION_FREE(" +
                "_id integer primary key autoincrement," +
                "uid TEXT," +
                "cwareid TEXT," +
                "videoid TEXT," +
                "nextBegineTime INTEGER," +
                "updateTime NUMERIC," +
                "cwID TEXT," +
                "cwareUrl TEXT," +
                "synstatus TEXT," +
                "eduSubjectID TEXT," +
                "cwareName TEXT," +
                "videoName TEXT," +
                "cwareImg TEXT)";
        db.execSQL(freeNodeTable);

        String studyAction = "CREATE TABLE IF NOT EXISTS study_action(" +
                "_id integer primary key autoincrement," +
                "uid TEXT," +
                "cwareID TEXT," +
                "videoID TEXT," +
                "systimeStart TEXT," +
                "sysTimeEnd TEXT," +
                "videoTimeStart TEXT," +
                "videoTimeEnd TEXT," +
                "speed TEXT," +
                "updateTime NUMERIC," +
                "videolenth TEXT," +
                "synstatus TEXT," +
                "recordRandom TEXT)";
        db.execSQL(studyAction);

        // These two definitions are repeated in onUpgrade, so fresh installs and upgraded files
        // have the same columns only if both copies are edited together.
        String videoHistroy = "CREATE TABLE IF NOT EXISTS video_history (_id integer " +
                "primary key autoincrement," + "cwareid TEXT,nextBeginTime INTEGER,videoID TEXT )";
        db.execSQL(videoHistroy);

        String studyCourseMsbVideoHistroy = "CREATE TABLE IF NOT EXISTS video_msb_history (_id integer "
                + "primary key autoincrement,"
                + "cwareid TEXT,nextBeginTime INTEGER,videoUrl TEXT )";
        db.execSQL(studyCourseMsbVideoHistroy);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For versions 1 and 2 only the two video tables are added; the other three tables keep
        // whatever columns the older file already had.
        if (oldVersion < 3) {
            String videoHistroy = "CREATE TABLE IF NOT EXISTS video_history (_id integer primary key autoincrement,cwareid TEXT,nextBeginTime INTEGER,videoID TEXT)";
            db.execSQL(videoHistroy);

            String studyCourseMsbVideoHistroy = "CREATE TABLE IF NOT EXISTS video_msb_history (_id integer primary key autoincrement,cwareid TEXT,nextBeginTime INTEGER,videoUrl TEXT )";
            db.execSQL(studyCourseMsbVideoHistroy);
        }
    }
}
