/*
 * Defines the local SQLite schema for exam data at database version 2. A new database gets every
 * QZ_ table from onCreate. An existing one that reaches version 2 goes through onUpgrade, which
 * only adds the sequence column to QZ_CENTER when it is absent. Callers of getInstance share one
 * helper, and through it one underlying connection.
 */
package com.obdera.accmobile.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance call and reused after that. Any Context passed on later
     * calls is ignored.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // A null cursor factory means the default cursor is used. SQLiteOpenHelper compares the
        // version 2 here with the stored version to decide whether onUpgrade runs.
        super(context, "acc_exam.db", null, 2);
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // QZ_CENTER already has sequence here, so a fresh install never needs the ALTER done in
        // onUpgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_CENTER (sitecourseid NUMERIC, userID NUMERIC, provideUser TEXT, createTime DATETIME, courseID NUMERIC, openStatus NUMERIC, _id INTEGER PRIMARY KEY, centerID NUMERIC, centerName TEXT, centerYear TEXT, centerType NUMERIC, siteCwid TEXT, sequence INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_DONE_QUESTION (_id INTEGER PRIMARY KEY, paperViewId NUMERIC, questionId NUMERIC, result NUMERIC, userAnswer TEXT, userID NUMERIC, updateTime TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_FAV_QUES (paperViewId NUMERIC, synStatus NUMERIC, siteCourseID NUMERIC, chapterID INTEGER, _id INTEGER PRIMARY KEY, questionID INTEGER, userID INTEGER, createTime DATETIME, pointid INTEGER, parentContent TEXT, subjectId INTEGER,rowNum INTEGER, lastTime TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_PAPER_QUESTION (_id INTEGER PRIMARY KEY, questionID INTEGER, paperScoreID INTEGER, userAnswer TEXT, spendTime INTEGER, result NUMERIC, userScore NUMERIC, createTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_PAPER_SCORE (paperscoreid NUMERIC, synstatus NUMERIC, paperScore NUMERIC, siteCourseID NUMERIC, _id INTEGER PRIMARY KEY, paperViewID NUMERIC, userID NUMERIC, spendTime NUMERIC, totalScore NUMERIC, createTime DATETIME, subjectId NUMERIC, centerName TEXT, paperName TEXT, paperId TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_QUESTION_ERROR (synStatus NUMERIC, siteCourseID NUMERIC, chapterID INTEGER, _id INTEGER PRIMARY KEY, questionID INTEGER, paperViewID INTEGER, userID INTEGER, userAnswer TEXT, createTime DATETIME, resolved NUMERIC, pointid INTEGER, parentContent TEXT, subjectId INTEGER, rowNum INTEGER, lastTime TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_PAPER (paperViewId NUMERIC, paperViewName TEXT, quesNum NUMERIC, paperOpenStatus NUMERIC, sequence NUMERIC, paperId NUMERIC, centerID NUMERIC, chapterID NUMERIC, status NUMERIC, _id INTEGER PRIMARY KEY, paperCatID INTEGER, paperYear NUMERIC, paperName TEXT, totalScore NUMERIC, createTime DATETIME, contestTimes INTEGER, isDownload TEXT,isFree TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_PAPER_PART (partID NUMERIC, _id INTEGER PRIMARY KEY, paperID NUMERIC, partName TEXT, sequence NUMERIC, randomNum NUMERIC, createTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_PAPER_QUESTION (_id INTEGER PRIMARY KEY, questionID INTEGER, paperID INTEGER, partID INTEGER, parentID INTEGER, limitMinute NUMERIC, score NUMERIC, sequence INTEGER, createTime DATETIME,centerid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_PAPER_VIEW (sequence NUMERIC, paperOpenStatus NUMERIC, status NUMERIC, centerID NUMERIC, contestTimeLimit INTEGER, _id INTEGER PRIMARY KEY, paperID INTEGER, paperName TEXT, paperType INTEGER, createTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_QUESTION (status NUMERIC, _id INTEGER PRIMARY KEY, parentID INTEGER, quesTypeID INTEGER, quesViewType INTEGER, content TEXT, answer TEXT, analysis TEXT, limitMinute NUMERIC, optNum INTEGER, score NUMERIC, splitScore NUMERIC,createTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_QUESTION_OPTION (_id INTEGER PRIMARY KEY, questionID INTEGER, quesOption TEXT, quesValue TEXT, sequence INTEGER,updateTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_QUESTION_TYPE (paperTypeName TEXT, _id INTEGER PRIMARY KEY, viewTypeName TEXT, quesTypeID INTEGER, createTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_SITE_COURSE (uid NUMERIC, courseID NUMERIC, status NUMERIC, _id INTEGER PRIMARY KEY, siteCourseID NUMERIC,siteCourseName TEXT, courseChapter NUMERIC, createTime DATETIME)");
        // doneTimes defaults to 0, so a row inserted without it reads back as zero.
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_PAPER_DONETIMES (_id INTEGER PRIMARY KEY, centerID INTEGER, paperID INTEGER, doneTimes INTEGER default 0);");
    }

    /**
     * Reads the stored CREATE statement for QZ_CENTER and adds sequence only if that text lacks
     * it. Running ALTER twice would fail with a duplicate column error. The cursor is always
     * closed.
     */
    private void addSequenceColumnIfMissing(SQLiteDatabase database) {
        // sqlite_master keeps each table's CREATE text, and ALTER TABLE ADD COLUMN updates that
        // text. A column added on an earlier run is therefore seen here. If QZ_CENTER has no row
        // in sqlite_master, moveToFirst is false and nothing is changed.
        Cursor cursor = database.rawQuery("select sql from sqlite_master where tbl_name='QZ_CENTER'",
                null);
        try {
            if (cursor.moveToFirst()) {
                String query = cursor.getString(0);
                // 检查建表语句是否有sequence字段
                if (!query.toLowerCase().contains("sequence")) {
                    // Every existing QZ_CENTER row gets NULL in the new column.
                    database.execSQL("alter table QZ_CENTER add column sequence INTEGER");
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted. The column check turns a repeat run into a
        // no-op, so this works for any upgrade path.
        addSequenceColumnIfMissing(db);
    }
}
