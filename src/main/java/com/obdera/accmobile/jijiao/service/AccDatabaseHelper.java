/*
 * Creates and upgrades the app's SQLite file acc_jiiao.db at schema version 5 through one shared
 * helper. A fresh install runs onCreate, which issues CREATE TABLE IF NOT EXISTS for every table.
 * An older file runs onUpgrade, which first reruns onCreate to add any missing table. Then, for
 * each version step the file has not yet passed, it reads the table's stored CREATE statement from
 * sqlite_master and uses ALTER TABLE to add each column whose name that text does not contain.
 */
package com.obdera.accmobile.jijiao.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.framework.log.Logger;

/**
 * SQLite数据库创建类
 *
 */
public class AccDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Single helper shared by every caller of getInstance; it is created on the first call and
     * kept for the life of the process.
     */
    private static AccDatabaseHelper instance;

    /**
     * Lazily builds the helper from the first context passed in; later calls return that same
     * object and ignore their context argument.
     */
    public static AccDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AccDatabaseHelper(context);
        }
        return instance;
    }

    private AccDatabaseHelper(Context context) {
        // Version 5 is the schema the code below produces. SQLiteOpenHelper calls onCreate for a
        // new file and onUpgrade with the stored version when the file is older, so raising this
        // number needs a matching oldVersion block in onUpgrade.
        super(context, "acc_jiiao.db", null, 5);
    }

    /**
     * Runs on first open of a new file and again from onUpgrade. Every statement uses CREATE TABLE
     * IF NOT EXISTS, so a second run leaves existing tables and their rows untouched and only adds
     * tables that are missing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS COURSE_VIDEO_POSITION"
                + "(_id integer primary key autoincrement,vid TEXT,cwId TEXT,position NUMERIC,uid TEXT)");
        // BASE_REGION here already lists every column the upgrade steps add, so a fresh install
        // needs no ALTER; when a column is added to this statement, onUpgrade needs a matching
        // check for files created before it.
        db.execSQL("CREATE TABLE IF NOT EXISTS BASE_REGION"
                + "(_id integer primary key autoincrement,rid TEXT,title TEXT,"
                + "isOpenAllFuncs TEXT,LockScreenSecond TEXT,IsShowReg TEXT,code NUMERIC,"
                + "pId TEXT,exam TEXT,simulation TEXT,isFree TEXT,areaId TEXT,"
                + "FaceStatus TEXT,FaceLocation TEXT,SuccessMemo TEXT,ErrorMemo TEXT,"
                + "LoginMemo TEXT,ExamMemo TEXT,ExamShowInterval TEXT,BindingPhone TEXT,"
                + "FaceMaxCount TEXT,FaceMaxSecond TEXT,ExamNumMin TEXT,"
                + "ExamNumMax TEXT,ExamFloatFace TEXT,OutLine TEXT,TimeoutMemo TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS KNOWLEDGE"
                + "(_id integer primary key autoincrement,PointTime TEXT,PointName TEXT,PointID TEXT,VideoID TEXT,BackTime TEXT,TestID TEXT,cwID TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS BASE_USER_LOGIN"
                + "(_id integer primary key autoincrement,pointOpenMode NUMERIC,loginUrl TEXT,LockScreenSecond TEXT,StudyMemo TEXT,agentId TEXT,memo TEXT,name TEXT,loginTypeID TEXT,shortname TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QUESTIONS"
                + "(_id integer primary key autoincrement, PointNum TEXT, ForumID NUMERIC, PointTitle TEXT, PointID NUMERIC, TID NUMERIC, TClass NUMERIC, TContent TEXT, TAnswer TEXT, TAnaly TEXT, TSelNum NUMERIC)");
        db.execSQL("CREATE TABLE IF NOT EXISTS EXAMUPLOAD"
                + "(_id integer primary key autoincrement,PointTitle TEXT, ForumID NUMERIC, MemberID TEXT, UID NUMERIC, PointNum TEXT, TID NUMERIC, TAnswer TEXT, IsTrue NUMERIC, LastTime TEXT, SCID TEXT, TestID TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS COURSE_CHAPTER( _id integer primary key autoincrement,cwid TEXT, chapterid TEXT, chaptername TEXT, sequence NUMERIC)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_EXAM_PAPER(_id integer primary key autoincrement, examID INTEGER, title TEXT, isCanExam INTEGER, examTotalTime TEXT, moreInfo TEXT, ExamType TEXT, ExamMaxNum TEXT, UserExamNum TEXT, uid TEXT, agentID TEXT, isContinue TEXT, ExamShuoming TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_FAV_QUES(_id integer primary key autoincrement, questionID INTEGER, chapterID TEXT, userID INTEGER, createTime DATETIME, bookID INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_QUESTION(_id integer primary key autoincrement,sectionID TEXT, ebookid TEXT, chapterid TEXT, modifyStatus TEXT, "
                + "creator TEXT, splitScore TEXT, lecture TEXT, questionID INTEGER, status NUMERIC, parentID INTEGER, quesTypeID INTEGER, quesViewType INTEGER, content TEXT, "
                + "answer TEXT, analysis TEXT, limitMinute NUMERIC, optNum INTEGER, score NUMERIC, createTime DATETIME, paperid text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_QUESTION_OPTION(_id integer primary key autoincrement,questionID INTEGER, quesOption TEXT, quesValue TEXT, sequence NUMERIC)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_QUESTION_RECORD(_id integer primary key autoincrement,score TEXT, correct_rate TEXT, cost_time TEXT, type TEXT, create_time DATETIME, exam_name TEXT, uid TEXT, sid TEXT)");
        // COURSE_DOWNLOAD already includes isProxy here, the column the version-3 step adds to
        // older files.
        db.execSQL("CREATE TABLE IF NOT EXISTS COURSE_DOWNLOAD"
                + "(_id integer primary key autoincrement,cwID TEXT, mediaType NUMERIC, saveDir TEXT, "
                + "isDownload NUMERIC, uid NUMERIC, videoId TEXT, "
                + "downloadSize NUMERIC, size NUMERIC, cwareID TEXT,isProxy TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS BASE_USER_DATE"
                + "(_id integer primary key autoincrement,uid TEXT, userDateType TEXT, userDate TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS SUBJECT"
                + "(_id integer primary key autoincrement,uid TEXT, endDate TEXT, showOrder NUMERIC, studyId NUMERIC, studyName TEXT, studyNeed TEXT, userProgress TEXT, userStudy TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS COURSE"
                + "(_id integer primary key autoincrement,uid TEXT, studyId TEXT, classID TEXT, className TEXT, classOrder NUMERIC)");
        db.execSQL("CREATE TABLE IF NOT EXISTS CWARE"
                + "(_id integer primary key autoincrement,uid TEXT, studyID TEXT, classID TEXT, cwId TEXT, cwareId TEXT, cwareName TEXT, "
                + "cwareUrl TEXT, isOpen TEXT, userStudy TEXT, courseHour TEXT, pointOpenMode TEXT, cwareOrder NUMERIC)");

        db.execSQL("CREATE TABLE IF NOT EXISTS HISTORY"
                + "(_id integer primary key autoincrement,uid TEXT, studyID TEXT, cwId TEXT, cwareName TEXT, studyTime TEXT, historyOrder NUMERIC, lastTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS FREE_SUBJECT"
                + "(_id integer primary key autoincrement,areaId TEXT, showOrder NUMERIC, studyId NUMERIC, studyName TEXT, studyNeed TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS FREE_COURSE"
                + "(_id integer primary key autoincrement,areaId TEXT, studyId TEXT, classID TEXT, className TEXT, classOrder NUMERIC)");
        db.execSQL("CREATE TABLE IF NOT EXISTS FREE_CWARE"
                + "(_id integer primary key autoincrement,areaId TEXT, studyID TEXT, classID TEXT, cwId TEXT, cwareId TEXT, cwareName TEXT, "
                + "cwareUrl TEXT, isOpen TEXT, courseHour TEXT, pointOpenMode TEXT, cwareOrder NUMERIC)");
        db.execSQL("CREATE TABLE IF NOT EXISTS INSTRUCTION"
                + "(_id integer primary key autoincrement,areaId TEXT, content TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS COURSE_RESULT_ALL"
                + "(_id integer primary key autoincrement,vid NUMERIC,cwId TEXT, time NUMERIC, uid NUMERIC, createTime DATETIME,studyID TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS COURSE_RESULT_NEW"
                + "(_id integer primary key autoincrement,vid NUMERIC, cwId TEXT, time NUMERIC, "
                + "uid NUMERIC, createTime DATETIME, cid TEXT, position TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS COURSE_VIDEO"
                + "(_id integer primary key autoincrement,"
                + "audiourl TEXT, videourl TEXT, length NUMERIC, vid TEXT,name TEXT, cwId TEXT, chapterid TEXT,"
                + "cwareid TEXT, sequence TEXT, demotype TEXT, studylength TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS BASE_USER_FIELD"
                + "(_id integer primary key autoincrement,name TEXT, uid NUMERIC, "
                + "order1 NUMERIC, type NUMERIC, value TEXT, loginTypeID NUMERIC, agentID TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS BASE_PROVINCE"
                + "(_id integer primary key autoincrement,code NUMERIC, title TEXT, pid TEXT, exam TEXT, simulation TEXT, position TEXT)");
        // loginAccount likewise already carries LockScreenSecond, isOpenAllFuncs, faceLoginStatus
        // and faceStatus, which onUpgrade adds to older files.
        db.execSQL("CREATE TABLE IF NOT EXISTS loginAccount"
                + "(_id integer primary key autoincrement,"
                + "isOpenAllFuncs text,agentId text,"
                + "areaId text,LockScreenSecond text,"
                + "code text,isExam text,isPay text,"
                + "isSimulation text,memberId text,"
                + "openCourse text,title text,uid text,"
                + "userId text,provinceId text,"
                + "provinceName text," + "updateTime DATETIME,"
                + "faceLoginStatus TEXT,faceStatus TEXT)");


        db.execSQL("CREATE TABLE IF NOT EXISTS home_cache(_id integer primary key autoincrement,signID TEXT,json TEXT)");

    }

    /**
     * 升级策略 的不加字段删除表 删除字段要建中间表
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rerunning onCreate first creates any table the old file lacks, with its full current
        // column list. Tables that already exist keep their old columns, which is why the steps
        // below still ALTER them.
        onCreate(db);
        // The version checks are independent ifs, not else-ifs. A file at version 1 runs the steps
        // for 2, 3, 4 and 5 in order, and a file at version 4 runs only the step for 5.
        if (oldVersion < 2) {
            // sqlite_master keeps the CREATE TABLE text of each table, including columns later
            // added by ALTER TABLE, so this text shows which columns the table has right now.
            Cursor cursor = db
                    .rawQuery(
                            "select sql from sqlite_master where tbl_name='BASE_REGION'",
                            null);
            String sql = "";
            // Because onCreate has just run, the table exists and a row is found; if no row came
            // back, no column would be added.
            if (cursor.moveToFirst()) {
                sql = cursor.getString(0);
                // The stored text keeps the declared case, such as IsShowReg, so it is lower-cased
                // before the test. The test is a substring match over the whole statement, so the
                // column counts as present if any part of that text contains isshowreg.
                if (!sql.toLowerCase().contains("isshowreg")) {
                    db.execSQL("alter table BASE_REGION add column IsShowReg TEXT");
                }
                if (!sql.toLowerCase().contains("isopenallfuncs")) {
                    db.execSQL("alter table BASE_REGION add column isOpenAllFuncs TEXT");
                }

                if (!sql.toLowerCase().contains("lockscreensecond")) {
                    db.execSQL("alter table BASE_REGION add column LockScreenSecond TEXT");
                }
            }

            // The first cursor is closed before the same variable is reassigned.
            cursor.close();
            // In this version-2 step loginAccount is checked only for LockScreenSecond and
            // isOpenAllFuncs, not IsShowReg.
            cursor = db.rawQuery(
                    "select sql from sqlite_master where tbl_name='loginAccount'",
                    null);
            if (cursor.moveToFirst()) {
                sql = cursor.getString(0);
                if (!sql.toLowerCase().contains("lockscreensecond")) {
                    db.execSQL("alter table loginAccount add column LockScreenSecond TEXT");
                }
                if (!sql.toLowerCase().contains("isopenallfuncs")) {
                    db.execSQL("alter table loginAccount add column isOpenAllFuncs TEXT");
                }

            }
            cursor.close();
        }

        // Version 3 adds only isProxy to COURSE_DOWNLOAD; a file upgraded from version 2 skips the
        // block above and starts here.
        if (oldVersion < 3) {

            Cursor cursor = db.rawQuery(
                    "select sql from sqlite_master where tbl_name='COURSE_DOWNLOAD'",
                    null);
            if (cursor.moveToFirst()) {
                String sql = cursor.getString(0);
                if (!sql.toLowerCase().contains("isproxy")) {
                    db.execSQL("alter table COURSE_DOWNLOAD add column isProxy TEXT");

                }
            }
            cursor.close();

        }
        // Logs the starting version once, between the version-3 and version-4 steps; it does not
        // affect the upgrade.
        Logger.debug("DB_UPGRADE", "old version = " + oldVersion);
        // Version 4 adds seven face and memo columns to BASE_REGION and two face columns to
        // loginAccount, each only if its name is absent from the stored text.
        if (oldVersion < 4) {
            Cursor cursor = db
                    .rawQuery(
                            "select sql from sqlite_master where tbl_name='BASE_REGION'",
                            null);
            String sql = "";
            if (cursor.moveToFirst()) {
                sql = cursor.getString(0);
                if (!sql.toLowerCase().contains("facestatus")) {
                    db.execSQL("alter table BASE_REGION add column FaceStatus TEXT");
                }
                if (!sql.toLowerCase().contains("facelocation")) {
                    db.execSQL("alter table BASE_REGION add column FaceLocation TEXT");
                }
                if (!sql.toLowerCase().contains("successmemo")) {
                    db.execSQL("alter table BASE_REGION add column SuccessMemo TEXT");
                }
                if (!sql.toLowerCase().contains("errormemo")) {
                    db.execSQL("alter table BASE_REGION add column ErrorMemo TEXT");
                }
                if (!sql.toLowerCase().contains("loginmemo")) {
                    db.execSQL("alter table BASE_REGION add column LoginMemo TEXT");
                }
                if (!sql.toLowerCase().contains("exammemo")) {
                    db.execSQL("alter table BASE_REGION add column ExamMemo TEXT");
                }
                if (!sql.toLowerCase().contains("examshowinterval")) {
                    db.execSQL("alter table BASE_REGION add column ExamShowInterval TEXT");
                }
            }
            cursor.close();

            cursor = db.rawQuery(
                    "select sql from sqlite_master where tbl_name='loginAccount'",
                    null);
            if (cursor.moveToFirst()) {
                sql = cursor.getString(0);
                // The two tests do not mask each other: faceloginstatus does not contain the text
                // facestatus, so each column is checked and added on its own.
                if (!sql.toLowerCase().contains("faceloginstatus")) {
                    db.execSQL("alter table loginAccount add column faceLoginStatus TEXT");
                }
                if (!sql.toLowerCase().contains("facestatus")) {
                    db.execSQL("alter table loginAccount add column faceStatus TEXT");
                }

            }
            cursor.close();
        }
        // Version 5 adds eight more BASE_REGION columns; it is the last step and matches the
        // version passed to the constructor.
        if (oldVersion < 5) {

            Cursor cursor = db
                    .rawQuery(
                            "select sql from sqlite_master where tbl_name='BASE_REGION'",
                            null);
            String sql = "";
            if (cursor.moveToFirst()) {
                sql = cursor.getString(0);
                if (!sql.toLowerCase().contains("bindingphone")) {
                    db.execSQL("alter table BASE_REGION add column BindingPhone TEXT");
                }
                if (!sql.toLowerCase().contains("facemaxcount")) {
                    db.execSQL("alter table BASE_REGION add column FaceMaxCount TEXT");
                }
                if (!sql.toLowerCase().contains("facemaxsecond")) {
                    db.execSQL("alter table BASE_REGION add column FaceMaxSecond TEXT");
                }
                if (!sql.toLowerCase().contains("examnummin")) {
                    db.execSQL("alter table BASE_REGION add column ExamNumMin TEXT");
                }
                if (!sql.toLowerCase().contains("examnummax")) {
                    db.execSQL("alter table BASE_REGION add column ExamNumMax TEXT");
                }
                if (!sql.toLowerCase().contains("examfloatface")) {
                    db.execSQL("alter table BASE_REGION add column ExamFloatFace TEXT");
                }
                if (!sql.toLowerCase().contains("outline")) {
                    db.execSQL("alter table BASE_REGION add column OutLine TEXT");
                }
                if (!sql.toLowerCase().contains("timeoutmemo")) {
                    db.execSQL("alter table BASE_REGION add column TimeoutMemo TEXT");
                }
            }
            // Each step closes its cursor before the next step opens a new one.
            cursor.close();
        }
    }
}
