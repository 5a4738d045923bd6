package com.obdera.accmobile.exam.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.ExamRecordEntity;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.entity.ScoreInfo;

import java.util.ArrayList;

/**
 * Reads the exam database (acc_exam.db) for the exam center: cached centers and papers (written
 * by PaperDao), how often each paper was done (QZ_PAPER_DONETIMES), the user's counts of done,
 * wrong and favourite questions, and the scores and score details of submitted papers.
 */
public class ContestRecords {
    /** Score details (ExamRecordEntity) have no table of the original schema; it is made here. */
    private static final String RECORD_TABLE = "QZ_MEMBER_PAPER_RECORD";

    private static DatabaseManager db() {
        return DatabaseManager.getInstance();
    }

    /** The centers cached for the course (subject), in their sequence order. */
    public static ArrayList<Center> getCenters(String courseId, String uid) {
        ArrayList<Center> centers = new ArrayList<>();
        Cursor cursor = db().rawQuery("select centerID, centerName, centerYear, centerType, courseID, userID,"
                + " sitecourseid, siteCwid, provideUser, openStatus, createTime, sequence from QZ_CENTER"
                + " where courseID=? order by sequence", new String[]{str(courseId)});
        try {
            while (cursor.moveToNext()) {
                Center center = new Center();
                center.setCenterID(cursor.getString(0));
                center.setCenterName(cursor.getString(1));
                center.setCenterYear(cursor.getString(2));
                center.setCenterType(cursor.getString(3));
                center.setCourseId(cursor.getString(4));
                center.setUserID(cursor.getString(5));
                center.setSiteCourseId(cursor.getString(6));
                center.setSiteCwID(cursor.getString(7));
                center.setProvideUser(cursor.getString(8));
                center.setOpenStatus(cursor.getString(9));
                center.setCreateTime(cursor.getString(10));
                center.setSequence(cursor.getString(11));
                centers.add(center);
            }
        } finally {
            cursor.close();
        }
        return centers;
    }

    /** The papers cached for the center, in their sequence order. */
    public static ArrayList<Paper> getPapers(String centerId, String uid) {
        ArrayList<Paper> papers = new ArrayList<>();
        Cursor cursor = db().rawQuery("select paperId, paperViewId, paperViewName, paperName, paperCatID, paperYear,"
                + " quesNum, paperOpenStatus, sequence, chapterID, status, totalScore, createTime, contestTimes,"
                + " isDownload, isFree, _id from QZ_PAPER where centerID=? order by sequence",
                new String[]{str(centerId)});
        try {
            while (cursor.moveToNext()) {
                Paper paper = new Paper();
                paper.setPaperID(cursor.getInt(0));
                paper.setPaperViewID(cursor.getString(1));
                paper.setPaperViewName(cursor.getString(2));
                paper.setPaperName(cursor.getString(3));
                paper.setPaperCatID(cursor.getString(4));
                paper.setPaperYear(cursor.getInt(5));
                paper.setQuesNum(cursor.getInt(6));
                paper.setPaperOpenStatus(cursor.getString(7));
                paper.setSequence(cursor.getInt(8));
                paper.setChapterID(cursor.getInt(9));
                paper.setStatus(cursor.getString(10));
                paper.setTotalScore(cursor.getString(11));
                paper.setCreateTime(cursor.getString(12));
                paper.setContestTimes(cursor.getInt(13));
                paper.setIsDownload(cursor.getString(14));
                paper.setIsFree(cursor.getString(15));
                paper.set_id(cursor.getString(16));
                papers.add(paper);
            }
        } finally {
            cursor.close();
        }
        return papers;
    }

    public static boolean hasPapers(String centerId, String uid) {
        return exists("select 1 from QZ_PAPER where centerID=? limit 1", str(centerId));
    }

    /** Whether the paper's questions are stored (or the paper is flagged downloaded). */
    public static boolean isDownloaded(String paperId, String centerId) {
        return exists("select 1 from QZ_PAPER where paperId=? and centerID=? and isDownload='1' limit 1",
                str(paperId), str(centerId))
                || exists("select 1 from QZ_PAPER_QUESTION where paperID=? limit 1", str(paperId));
    }

    /** Same as isDownloaded. */
    public static boolean isPaperDownloaded(String paperId, String centerId) {
        return isDownloaded(paperId, centerId);
    }

    public static void markDownloaded(String paperId, String centerId) {
        ContentValues values = new ContentValues();
        values.put("isDownload", "1");
        db().update("QZ_PAPER", values, "paperId=? and centerID=?", new String[]{str(paperId), str(centerId)});
    }

    /** Number of distinct questions of the paper the user has done. */
    public static int getDoneCount(String uid, String paperViewId) {
        return count("select count(distinct questionId) from QZ_MEMBER_DONE_QUESTION where userID=? and paperViewId=?",
                str(uid), str(paperViewId));
    }

    /** Number of the user's unresolved wrong questions of the paper. */
    public static int getErrorCount(String uid, String paperViewId) {
        return count("select count(*) from QZ_MEMBER_QUESTION_ERROR where userID=? and paperViewID=?"
                + " and (resolved is null or resolved<>1)", str(uid), str(paperViewId));
    }

    /** Number of the user's favourite questions of the paper. */
    public static int getFavoriteCount(String uid, String paperViewId) {
        return count("select count(*) from QZ_MEMBER_FAV_QUES where userID=? and paperViewId=?",
                str(uid), str(paperViewId));
    }

    /** Whether the paper has a done-times row for the center. */
    public static boolean containsPaper(int paperId, int centerId) {
        return exists("select 1 from QZ_PAPER_DONETIMES where paperID=? and centerID=? limit 1",
                String.valueOf(paperId), String.valueOf(centerId));
    }

    /** Adds the paper's done-times row for the center, starting at 0. */
    public static void addPaper(int paperId, int centerId) {
        ContentValues values = new ContentValues();
        values.put("paperID", paperId);
        values.put("centerID", centerId);
        values.put("doneTimes", 0);
        db().insert("QZ_PAPER_DONETIMES", null, values);
    }

    /** Same as containsPaper, for the user's own paper list (saved under the user id). */
    public static boolean hasRecord(int paperId, int uid) {
        return containsPaper(paperId, uid);
    }

    /** Same as addPaper, for the user's own paper list. */
    public static void insertRecord(int paperId, int uid) {
        addPaper(paperId, uid);
    }

    /** How often the paper of the center was submitted; 0 without a row. */
    public static int getDoTimes(int centerId, int paperId) {
        return count("select doneTimes from QZ_PAPER_DONETIMES where centerID=? and paperID=?",
                String.valueOf(centerId), String.valueOf(paperId));
    }

    /** Same as getDoTimes. */
    public static int getDoneTimes(int centerId, int paperId) {
        return getDoTimes(centerId, paperId);
    }

    public static void setDoTimes(int centerId, int paperId, int doneTimes) {
        if (!containsPaper(paperId, centerId)) {
            addPaper(paperId, centerId);
        }
        ContentValues values = new ContentValues();
        values.put("doneTimes", doneTimes);
        db().update("QZ_PAPER_DONETIMES", values, "centerID=? and paperID=?",
                new String[]{String.valueOf(centerId), String.valueOf(paperId)});
    }

    /** Whether a score was stored for the paper. */
    public static boolean hasDoneRecord(String paperViewId) {
        return exists("select 1 from QZ_MEMBER_PAPER_SCORE where paperViewID=? limit 1", str(paperViewId));
    }

    /** The stored scores of the subject ("" for all), newest first. */
    public static ArrayList<ScoreInfo> getScores(String subjectId) {
        ArrayList<ScoreInfo> scores = new ArrayList<>();
        boolean all = subjectId == null || subjectId.length() == 0;
        Cursor cursor = db().rawQuery("select paperscoreid, paperScore, siteCourseID, paperViewID, userID, spendTime,"
                + " totalScore, createTime, centerName, paperName, paperId, _id from QZ_MEMBER_PAPER_SCORE"
                + (all ? "" : " where subjectId=?") + " order by createTime desc",
                all ? null : new String[]{subjectId});
        try {
            while (cursor.moveToNext()) {
                ScoreInfo info = new ScoreInfo();
                info.setPaperScoreID(cursor.getString(0));
                info.setPaperScore(cursor.getString(1));
                info.setSiteCourseID(cursor.getString(2));
                info.setPaperViewID(cursor.getString(3));
                info.setUserID(cursor.getString(4));
                info.setSpendtime(cursor.getString(5));
                info.setTotalScore(cursor.getString(6));
                info.setCreateTime(cursor.getString(7));
                info.setCenterName(cursor.getString(8));
                info.setPaperName(cursor.getString(9));
                info.setPaperID(cursor.getString(10));
                info.set_id(cursor.getString(11));
                scores.add(info);
            }
        } finally {
            cursor.close();
        }
        return scores;
    }

    /** Same as getScores. */
    public static ArrayList<ScoreInfo> getScoreInfos(String subjectId) {
        return getScores(subjectId);
    }

    /** Same as getScores. */
    public static ArrayList<ScoreInfo> queryScoreInfos(String subjectId) {
        return getScores(subjectId);
    }

    /** Writes the score and time the server gave for a submitted paper. */
    public static void updateScore(String totalScore, int totalTime, String paperScoreId) {
        ContentValues values = new ContentValues();
        values.put("totalScore", totalScore);
        values.put("spendTime", totalTime);
        db().update("QZ_MEMBER_PAPER_SCORE", values, "paperscoreid=?", new String[]{str(paperScoreId)});
    }

    /** Same as updateScore. */
    public static void saveScore(String totalScore, int totalTime, String paperScoreId) {
        updateScore(totalScore, totalTime, paperScoreId);
    }

    /** Same as updateScore. */
    public static void updateRecord(String totalScore, int totalTime, String paperScoreId) {
        updateScore(totalScore, totalTime, paperScoreId);
    }

    /** Keeps the answer statistics of a submitted paper, replacing earlier ones. */
    public static void saveRecord(ExamRecordEntity record) {
        if (record == null) {
            return;
        }
        createRecordTable();
        ContentValues values = new ContentValues();
        values.put("paperScoreID", record.getPaperScoreID());
        values.put("userID", record.getUserID());
        values.put("quesTotalNum", record.getQuesTotalNum());
        values.put("quesAnswerNum", record.getQuesAnswerNum());
        values.put("quesRightNum", record.getQuesRightNum());
        values.put("quesErrorNum", record.getQuesErrorNum());
        values.put("totalScore", record.getTotalScore());
        values.put("totalTime", record.getTotalTime());
        db().delete(RECORD_TABLE, "paperScoreID=?", new String[]{str(record.getPaperScoreID())});
        db().insert(RECORD_TABLE, null, values);
    }

    /** The stored statistics of the submitted paper, or null. */
    public static ExamRecordEntity queryRecord(String paperScoreId, String uid) {
        createRecordTable();
        Cursor cursor = db().rawQuery("select paperScoreID, userID, quesTotalNum, quesAnswerNum, quesRightNum,"
                + " quesErrorNum, totalScore, totalTime from " + RECORD_TABLE + " where paperScoreID=?",
                new String[]{str(paperScoreId)});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ExamRecordEntity record = new ExamRecordEntity();
            record.setPaperScoreID(cursor.getString(0));
            record.setUserID(cursor.getString(1));
            record.setQuesTotalNum(cursor.getInt(2));
            record.setQuesAnswerNum(cursor.getInt(3));
            record.setQuesRightNum(cursor.getInt(4));
            record.setQuesErrorNum(cursor.getInt(5));
            record.setTotalScore(cursor.getString(6));
            record.setTotalTime(cursor.getInt(7));
            return record;
        } finally {
            cursor.close();
        }
    }

    private static void createRecordTable() {
        db().execSql("CREATE TABLE IF NOT EXISTS " + RECORD_TABLE + " (_id INTEGER PRIMARY KEY, paperScoreID TEXT,"
                + " userID TEXT, quesTotalNum INTEGER, quesAnswerNum INTEGER, quesRightNum INTEGER,"
                + " quesErrorNum INTEGER, totalScore TEXT, totalTime INTEGER)");
    }

    private static boolean exists(String sql, String... args) {
        Cursor cursor = db().rawQuery(sql, args);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static int count(String sql, String... args) {
        Cursor cursor = db().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
