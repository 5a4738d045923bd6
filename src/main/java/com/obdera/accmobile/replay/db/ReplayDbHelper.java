/*
 * Opens the acc_new_live.db SQLite file at version 1 and creates its three tables when the file is
 * first made: study_cc_action for playback segments, plus replay_chapter_list and
 * replay_chapter_video_list. One helper instance is shared through getInstance, and
 * ReplayDbManager opens its writable database from it.
 */
package com.obdera.accmobile.replay.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 直播回放与播放记录使用的数据库
 */
public class ReplayDbHelper extends SQLiteOpenHelper {

    private static ReplayDbHelper instance;

    private ReplayDbHelper(Context context) {
        super(context, "acc_new_live.db", null, 1);
    }

    /**
     * The context from the first call is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static ReplayDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ReplayDbHelper(context);
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not yet exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except _id and updateTime has TEXT affinity, so numbers saved by
        // StudyRecordDao are stored as text, and its readers fetch them with getString.
        db.execSQL("CREATE TABLE IF NOT EXISTS study_cc_action(" +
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
                "recordRandom TEXT," +
                "zbType TEXT)"

        );

        db.execSQL("CREATE TABLE IF NOT EXISTS replay_chapter_list(" +
                "_id integer primary key autoincrement," +
                "cwID TEXT," +
                "chapterid TEXT," +
                "chaptertname TEXT," +
                "ordered TEXT," +
                "outchapterID TEXT" +
                ")"
        );

        db.execSQL("CREATE TABLE IF NOT EXISTS replay_chapter_video_list(" +
                "_id integer primary key autoincrement," +
                "cwID TEXT," +
                "chapterid TEXT," +
                "BackType TEXT," +
                "NodeID TEXT," +
                "audiourl TEXT," +
                "audiozipurl TEXT," +
                "demotype TEXT," +
                "length TEXT," +
                "modTime TEXT," +
                "pointid TEXT," +
                "pointname TEXT," +
                "roomNum TEXT," +
                "title TEXT," +
                "vID TEXT," +
                "videoHDzipurl TEXT," +
                "videoOrder TEXT," +
                "videoname TEXT," +
                "videotype TEXT," +
                "videourl TEXT," +
                "videozipurl TEXT" +
                ")"
        );


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
