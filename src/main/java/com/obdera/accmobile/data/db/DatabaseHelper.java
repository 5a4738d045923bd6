package com.obdera.accmobile.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

/**
 * The app's course database (accmobile.db): the videos and chapters of the courses, the video and
 * handout downloads with the courses and chapters they belong to, each subject's download state,
 * the users' notes and their study records.
 */
public class DatabaseHelper extends BaseDatabase {

    private static final String NAME = "accmobile.db";
    private static final int VERSION = 1;

    private static DatabaseHelper instance;

    private DatabaseHelper() {
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        database = OpenHelper.get(BaseVolleyApplication.appContext).getWritableDatabase();
    }

    /** Runs a statement with ? placeholders; null arguments mean none. */
    @Override
    public void execSqlWithArgs(String sql, Object[] bindArgs) {
        super.execSqlWithArgs(sql, bindArgs == null ? new Object[0] : bindArgs);
    }

    /** Same as {@link #execSql(String)}. */
    public void execSQL(String sql) {
        execSql(sql);
    }

    /** Same as {@link #execSqlWithArgs(String, Object[])}. */
    public void execSQL(String sql, Object[] bindArgs) {
        execSqlWithArgs(sql, bindArgs);
    }

    /** Same as {@link #execSqlWithArgs(String, Object[])}. */
    public void execute(String sql, Object[] bindArgs) {
        execSQL(sql, bindArgs);
    }

    /** Creates the tables. */
    private static final class OpenHelper extends SQLiteOpenHelper {

        private static OpenHelper helper;

        private OpenHelper(Context context) {
            super(context, NAME, null, VERSION);
        }

        static synchronized OpenHelper get(Context context) {
            if (helper == null) {
                helper = new OpenHelper(context.getApplicationContext());
            }
            return helper;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS video(_id INTEGER PRIMARY KEY AUTOINCREMENT, cwID TEXT, videoID TEXT,"
                    + " videoname TEXT, pointname TEXT, pointid TEXT, demotype TEXT, videoOrder TEXT, videozipurl TEXT,"
                    + " videoHDzipurl TEXT, chapterid TEXT, audiourl TEXT, videourl TEXT, videoHDurl TEXT, modTime TEXT,"
                    + " title TEXT, audiozipurl TEXT, length INTEGER, videotype TEXT, BackType TEXT, vID TEXT,"
                    + " roomNum TEXT, liveDownUrl TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS chapter(_id INTEGER PRIMARY KEY AUTOINCREMENT, cwID TEXT,"
                    + " chapterorder TEXT, chapterid TEXT, chaptertname TEXT, outchapterID TEXT, chapterType TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS download_video(_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT,"
                    + " cwID TEXT, cwareID TEXT, videoID TEXT, videoname TEXT, chapterid TEXT, type TEXT, path TEXT,"
                    + " size INTEGER DEFAULT 0, downloadsize INTEGER DEFAULT 0, isdownload INTEGER DEFAULT 0,"
                    + " isproxy TEXT, updateTime INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS download_cware(_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT,"
                    + " cwID TEXT, cwareID TEXT, cwareName TEXT, cwareImg TEXT, cwareUrl TEXT, eduSubjectID TEXT,"
                    + " enddate TEXT, type TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS download_chapter(_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT,"
                    + " cwID TEXT, chapterid TEXT, chaptertname TEXT, chapterorder TEXT, type TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS subject_download(_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT,"
                    + " subjectID TEXT, downloadFlag INTEGER DEFAULT 0, state INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE IF NOT EXISTS download_handout(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " SmallListID TEXT, SmallListName TEXT, SmallOrder TEXT, jiangIiFile TEXT, jiangIiFilebyte TEXT,"
                    + " openType TEXT, isDownload TEXT, cwareID TEXT, userID TEXT, saveFileName TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS cware_user_note(_id INTEGER PRIMARY KEY AUTOINCREMENT, CwareID TEXT,"
                    + " VideoID TEXT, NodeID TEXT, UserID TEXT, title TEXT, content TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS study_action(_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT,"
                    + " cwareID TEXT, videoID TEXT, systimeStart TEXT, sysTimeEnd TEXT, videoTimeStart TEXT,"
                    + " videoTimeEnd TEXT, speed TEXT, updateTime NUMERIC, videolenth TEXT, synstatus TEXT,"
                    + " recordRandom TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS user_study_action(_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT,"
                    + " cwareID TEXT, videoID TEXT, lastPoint TEXT, startPoint TEXT, endPoint TEXT, speed TEXT,"
                    + " studyTime TEXT, timeStart TEXT, timeEnd TEXT, rangeStart TEXT, rangeEnd TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }
}
