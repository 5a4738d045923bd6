package com.obdera.accmobile.module.exam.db;

import android.database.Cursor;

import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.accmobile.exam.entity.QuestionArray;
import com.obdera.accmobile.exam.entity.QuestionResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads a downloaded paper and the user's stored answers to it from the exam database: the
 * paper's question ids in order, their parts, and the answers kept under a paper score.
 */
public class ExamDbService {

    private static DatabaseManager db() {
        return DatabaseManager.getInstance();
    }

    /** The ids of the questions answered under the paper score. */
    public static ArrayList<String> getAnsweredIds(int paperScoreId) {
        ArrayList<String> ids = new ArrayList<String>();
        Cursor cursor = db().rawQuery("select distinct questionID from QZ_MEMBER_PAPER_QUESTION where paperScoreID=?",
                new String[]{String.valueOf(paperScoreId)});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /** The stored answers under the paper score, each with the question's right answer. */
    public static ArrayList<QuestionResult> getQuestionResults(int paperScoreId) {
        ArrayList<QuestionResult> results = new ArrayList<QuestionResult>();
        Cursor cursor = db().rawQuery("select r.questionID, r.userAnswer, r.spendTime, r.result, r.userScore, q.answer,"
                + " q.quesTypeID from QZ_MEMBER_PAPER_QUESTION r left join QZ_QUESTION q on q._id=r.questionID"
                + " where r.paperScoreID=? order by r._id", new String[]{String.valueOf(paperScoreId)});
        try {
            while (cursor.moveToNext()) {
                QuestionResult result = new QuestionResult();
                result.setQuestionID(cursor.getString(0));
                result.setUserAnswer(cursor.getString(1));
                result.setQuesTime(cursor.getInt(2));
                result.setResult(cursor.getInt(3));
                result.setUserScore(cursor.getString(4));
                result.setAnswer(cursor.getString(5));
                result.setQuesTypeID(cursor.getInt(6));
                result.setPaperScoreID(paperScoreId);
                results.add(result);
            }
        } finally {
            cursor.close();
        }
        return results;
    }

    /** The question ids of the paper in the center, in part order and then question order. */
    public static ArrayList<String> getQuestionIds(int paperId, String centerId) {
        ArrayList<String> ids = new ArrayList<String>();
        Cursor cursor = queryPaperQuestions(paperId, centerId);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * Question id to its place in the paper: the part's name and number (from 1), and the
     * question's number within the part (from 1).
     */
    public static HashMap<String, QuestionArray> getQuestionArrays(int paperId, String centerId) {
        HashMap<String, QuestionArray> map = new HashMap<String, QuestionArray>();
        Cursor cursor = queryPaperQuestions(paperId, centerId);
        try {
            String lastPart = null;
            int partIndex = 0;
            int questionIndex = 0;
            while (cursor.moveToNext()) {
                String partId = cursor.getString(1);
                if (lastPart == null || !lastPart.equals(partId)) {
                    lastPart = partId;
                    partIndex++;
                    questionIndex = 0;
                }
                questionIndex++;
                QuestionArray array = new QuestionArray();
                array.setQuestionId(cursor.getString(0));
                array.setPartName(cursor.getString(2));
                array.setPartIndex(partIndex);
                array.setQuestionIndex(questionIndex);
                array.setChildIndex(0);
                map.put(cursor.getString(0), array);
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    /** Question id to its position (from 0) in the paper's question list. */
    public static HashMap<String, Integer> getQuestionIndexMap(int paperId, String centerId) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        ArrayList<String> ids = getQuestionIds(paperId, centerId);
        for (int i = 0; i < ids.size(); i++) {
            map.put(ids.get(i), i);
        }
        return map;
    }

    /** Whether the user has the question among the favourites. */
    public static boolean isCollected(String questionId, String uid) {
        return ExamDataCache.exists(questionId, uid);
    }

    private static Cursor queryPaperQuestions(int paperId, String centerId) {
        return db().rawQuery("select pq.questionID, pq.partID, p.partName from QZ_PAPER_QUESTION pq"
                + " left join QZ_PAPER_PART p on p.partID=pq.partID and p.paperID=pq.paperID"
                + " where pq.paperID=? and pq.centerid=? order by p.sequence, pq.partID, pq.sequence",
                new String[]{String.valueOf(paperId), centerId == null ? "" : centerId});
    }
}
