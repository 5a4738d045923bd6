package com.obdera.accmobile.exam.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.data.entities.AnswerRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrong-question book and the favourites of the exam center in the exam database
 * (QZ_MEMBER_QUESTION_ERROR and QZ_MEMBER_FAV_QUES): the questions the error-store API lists,
 * kept per subject and point in the server's row order. The lists are told apart by the command
 * they were asked with (5 and 6 wrong questions, 7 and 8 favourites) or by the mode the error
 * book screen was last in.
 */
public class ExamAnswerDao {
    private static boolean errorMode = true;

    private static DatabaseManager db() {
        return DatabaseManager.getInstance();
    }

    /** Whether the error book screen showed wrong questions (true) or favourites (false). */
    public static void setErrorMode(boolean isErrorMode) {
        errorMode = isErrorMode;
    }

    /** Keeps a question the error-store API returned for the command (5 to 8). */
    public static void saveQuestion(String uid, Question question, String pointId, int cmd, String eduSubjectId) {
        put(table(cmd), uid, question, pointId, eduSubjectId);
    }

    /** Same as saveQuestion, for the paged loader of the error book. */
    public static void saveErrorQuestion(String uid, Question question, String targetId, int listType,
                                         String courseId) {
        put(table(listType), uid, question, targetId, courseId);
    }

    /** The kept wrong questions (or favourites) of the subject with row numbers from fromRow to toRow. */
    public static List<Question> getQuestions(String eduSubjectId, int fromRow, int toRow, boolean isErrorMode) {
        List<Question> questions = new ArrayList<>();
        String table = isErrorMode ? "QZ_MEMBER_QUESTION_ERROR" : "QZ_MEMBER_FAV_QUES";
        Cursor cursor = db().rawQuery("select questionID, siteCourseID, parentContent, rowNum, lastTime from " + table
                + " where subjectId=? and rowNum>=? and rowNum<=? order by rowNum",
                new String[]{str(eduSubjectId), String.valueOf(fromRow), String.valueOf(toRow)});
        try {
            while (cursor.moveToNext()) {
                Question question = ExamDataCache.getQuestion(cursor.getString(0));
                if (question == null) {
                    question = new Question();
                    question.setId(cursor.getString(0));
                }
                question.setSiteCourseID(cursor.getString(1));
                question.setParentContent(cursor.getString(2));
                question.setRowNum(cursor.getInt(3));
                question.setLastTime(cursor.getString(4));
                questions.add(question);
            }
        } finally {
            cursor.close();
        }
        return questions;
    }

    /** A kept question of a group (a child with its parent's text), or null. */
    public static Question queryGroupQuestion(String questionId, String uid) {
        return query(questionId, uid);
    }

    /** A kept subjective question, or null. */
    public static Question querySubjectiveQuestion(String questionId, String uid) {
        return query(questionId, uid);
    }

    /** The question's entry in the list last shown: code the question id, remark its course. */
    public static AnswerRecord findByQuestionId(String questionId) {
        Cursor cursor = db().rawQuery("select questionID, siteCourseID from " + currentTable() + " where questionID=?",
                new String[]{str(questionId)});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            AnswerRecord record = new AnswerRecord();
            record.setCode(cursor.getString(0));
            record.setRemark(cursor.getString(1));
            return record;
        } finally {
            cursor.close();
        }
    }

    private static Question query(String questionId, String uid) {
        Question question = ExamDataCache.getQuestion(questionId);
        if (question == null) {
            return null;
        }
        Cursor cursor = db().rawQuery("select siteCourseID, parentContent, rowNum, lastTime from " + currentTable()
                + " where questionID=? and userID=?", new String[]{str(questionId), str(uid)});
        try {
            if (cursor.moveToFirst()) {
                question.setSiteCourseID(cursor.getString(0));
                question.setParentContent(cursor.getString(1));
                question.setRowNum(cursor.getInt(2));
                question.setLastTime(cursor.getString(3));
            }
        } finally {
            cursor.close();
        }
        return question;
    }

    private static void put(String table, String uid, Question question, String pointId, String eduSubjectId) {
        ContentValues values = new ContentValues();
        values.put("questionID", question.getId());
        values.put("userID", uid);
        values.put("pointid", pointId);
        values.put("subjectId", eduSubjectId);
        values.put("siteCourseID", question.getSiteCourseID());
        values.put("parentContent", question.getParentContent());
        values.put("rowNum", question.getRowNum());
        values.put("lastTime", question.getLastTime());
        values.put("synStatus", 0);
        db().delete(table, "questionID=? and userID=?", new String[]{str(question.getId()), str(uid)});
        db().insert(table, null, values);
    }

    private static String table(int cmd) {
        return cmd == 7 || cmd == 8 ? "QZ_MEMBER_FAV_QUES" : "QZ_MEMBER_QUESTION_ERROR";
    }

    private static String currentTable() {
        return errorMode ? "QZ_MEMBER_QUESTION_ERROR" : "QZ_MEMBER_FAV_QUES";
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
