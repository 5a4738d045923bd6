package com.obdera.accmobile.paper.doquestion.data.source.local;

import android.database.Cursor;

import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.newexam.data.entities.AnswerRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's wrong questions and favourites of a subject's knowledge point in the exam database,
 * as answer records for the question screen, and their removal.
 */
public class ErrorStoreDao {

    private static final ErrorStoreDao INSTANCE = new ErrorStoreDao();

    public static ErrorStoreDao getInstance() {
        return INSTANCE;
    }

    private static DatabaseManager db() {
        return DatabaseManager.getInstance();
    }

    /** Removes the questions from the user's wrong questions. */
    public void deleteQuestions(List<String> questionIds, String uid) {
        for (String questionId : questionIds) {
            db().delete("QZ_MEMBER_QUESTION_ERROR", "questionID=? and userID=?", new String[]{questionId, uid});
        }
    }

    /**
     * The user's wrong questions of the subject's point; orderClause (fixed text from the caller,
     * table alias b) orders them, or null for the stored order.
     */
    public static ArrayList<AnswerRecord> queryErrorRecords(String eduSubjectId, String uid, String pointId,
                                                            String orderClause) {
        return query("QZ_MEMBER_QUESTION_ERROR", eduSubjectId, uid, pointId, orderClause);
    }

    /** The user's favourites of the subject's point, ordered as for queryErrorRecords. */
    public static ArrayList<AnswerRecord> queryCollectRecords(String eduSubjectId, String uid, String pointId,
                                                              String orderClause) {
        return query("QZ_MEMBER_FAV_QUES", eduSubjectId, uid, pointId, orderClause);
    }

    public static void deleteErrorRecords(String eduSubjectId, String uid, String pointId) {
        db().delete("QZ_MEMBER_QUESTION_ERROR", "subjectId=? and userID=? and pointid=?",
                new String[]{str(eduSubjectId), str(uid), str(pointId)});
    }

    public static void deleteCollectRecords(String eduSubjectId, String uid, String pointId) {
        db().delete("QZ_MEMBER_FAV_QUES", "subjectId=? and userID=? and pointid=?",
                new String[]{str(eduSubjectId), str(uid), str(pointId)});
    }

    private static ArrayList<AnswerRecord> query(String table, String eduSubjectId, String uid, String pointId,
                                                 String orderClause) {
        ArrayList<AnswerRecord> records = new ArrayList<AnswerRecord>();
        Cursor cursor = db().rawQuery("select b.questionID, q.quesTypeID, q.score from " + table + " b"
                + " left join QZ_QUESTION q on q._id=b.questionID where b.subjectId=? and b.userID=? and b.pointid=?"
                + (orderClause == null ? "" : orderClause),
                new String[]{str(eduSubjectId), str(uid), str(pointId)});
        try {
            while (cursor.moveToNext()) {
                AnswerRecord record = new AnswerRecord();
                record.setQuestionId(cursor.getString(0));
                record.setQuestionType(cursor.getInt(1));
                record.setScore(cursor.getFloat(2));
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    private static String str(String value) {
        return value == null ? "" : value;
    }
}
