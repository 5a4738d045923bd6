package com.obdera.accmobile.exam.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.entity.Favorite;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.entity.QuestionResult;
import com.obdera.accmobile.exam.entity.ScoreInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The exam center's question cache and answer store in the exam database (acc_exam.db): reads the
 * questions PaperDao stored, judges answers, and keeps the user's scores, per-question results,
 * done and wrong questions and favourites.
 */
public class ExamDataCache {

    private static DatabaseManager db() {
        return DatabaseManager.getInstance();
    }

    /** The stored question with its options, or null. */
    public static Question getQuestion(String questionId) {
        Cursor cursor = db().rawQuery(QUESTION_COLUMNS + " from QZ_QUESTION q where q._id=?",
                new String[]{str(questionId)});
        try {
            return cursor.moveToFirst() ? readQuestion(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** The stored questions of the paper in their paper order (appkey is the app the paper was asked for). */
    public static ArrayList<Question> getQuestions(int paperId, String appkey) {
        ArrayList<Question> questions = new ArrayList<>();
        Cursor cursor = db().rawQuery(QUESTION_COLUMNS + ", pq.score from QZ_PAPER_QUESTION pq"
                + " join QZ_QUESTION q on q._id=pq.questionID where pq.paperID=? order by pq.sequence",
                new String[]{String.valueOf(paperId)});
        try {
            while (cursor.moveToNext()) {
                Question question = readQuestion(cursor);
                if (!cursor.isNull(12)) {
                    question.setScore(cursor.getFloat(12));
                }
                questions.add(question);
            }
        } finally {
            cursor.close();
        }
        return questions;
    }

    /** The question's score in its paper, else its own score; 0 when unknown. */
    public static float getScore(String questionId) {
        Cursor cursor = db().rawQuery("select score from QZ_PAPER_QUESTION where questionID=? and score is not null"
                + " union all select score from QZ_QUESTION where _id=?", new String[]{str(questionId), str(questionId)});
        try {
            return cursor.moveToFirst() ? cursor.getFloat(0) : 0f;
        } finally {
            cursor.close();
        }
    }

    /** Parent question id to the number of its child questions in the list. */
    public static HashMap<String, Integer> buildTypeMap(List<Question> questions) {
        HashMap<String, Integer> map = new HashMap<>();
        if (questions == null) {
            return map;
        }
        for (Question question : questions) {
            String parentId = question == null ? null : question.getParentID();
            if (parentId == null || parentId.length() == 0 || "0".equals(parentId)) {
                continue;
            }
            Integer count = map.get(parentId);
            map.put(parentId, count == null ? 1 : count + 1);
        }
        return map;
    }

    /**
     * The score an answer earns: the full score when it equals the right answer (letters in any
     * order); for a question with a split score, the split score for each right option when the
     * user chose only right options (never more than the full score); else 0.
     */
    public static float calculateUserScore(int quesTypeId, String answer, String userAnswer, float score,
                                           float splitScore) {
        String right = letters(answer);
        String given = letters(userAnswer);
        if (given.length() == 0 || right.length() == 0) {
            return 0f;
        }
        if (given.equals(right)) {
            return score;
        }
        if (splitScore <= 0) {
            return 0f;
        }
        for (int i = 0; i < given.length(); i++) {
            if (right.indexOf(given.charAt(i)) < 0) {
                return 0f;
            }
        }
        return Math.min(score, splitScore * given.length());
    }

    /** Judges the answer: result 1 for right, 0 for wrong, with the score it earns. */
    public static QuestionResult judgeQuestion(String userAnswer, Question question) {
        QuestionResult result = new QuestionResult();
        result.setUserAnswer(userAnswer);
        if (question == null) {
            result.setResult(0);
            result.setUserScore("0");
            return result;
        }
        result.setAnswer(question.getAnswer());
        result.setQuesTypeID(question.getQuesTypeID());
        result.setScore(question.getScore());
        result.setSplitScore(question.getSplitScore());
        boolean right = letters(userAnswer).length() > 0 && letters(userAnswer).equals(letters(question.getAnswer()));
        result.setResult(right ? 1 : 0);
        result.setUserScore(String.valueOf(calculateUserScore(question.getQuesTypeID(), question.getAnswer(),
                userAnswer, question.getScore(), question.getSplitScore())));
        return result;
    }

    /** Same as judgeQuestion for the stored question with this id. */
    public static QuestionResult judgeQuestionById(String questionId, String userAnswer) {
        return judgeQuestion(userAnswer, getQuestion(questionId));
    }

    /** The local row of the paper (QZ_PAPER._id), 0 when the paper is not stored. */
    public static int getRecordId(int paperId) {
        Cursor cursor = db().rawQuery("select _id from QZ_PAPER where paperId=?", new String[]{String.valueOf(paperId)});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the score of a paper done on this device (not yet synced) and returns its local row
     * id, which the question results refer to. recordId is the paper's local row (getRecordId);
     * subjectId is what the score list is asked with.
     */
    public static int savePaperScore(String siteCourseId, int recordId, String paperViewId, String uid, int score,
                                     Object spendTime, String centerName, String paperName, int paperId,
                                     String subjectId) {
        ContentValues values = new ContentValues();
        values.put("synstatus", 0);
        values.put("siteCourseID", siteCourseId);
        values.put("paperViewID", paperViewId);
        values.put("userID", uid);
        values.put("totalScore", score);
        values.put("spendTime", spendTime == null ? null : String.valueOf(spendTime));
        values.put("centerName", centerName);
        values.put("paperName", paperName);
        values.put("paperId", paperId);
        values.put("subjectId", subjectId);
        values.put("createTime", now());
        return (int) db().insert("QZ_MEMBER_PAPER_SCORE", null, values);
    }

    /**
     * Stores a score the server returned (synced), replacing the row with the same server id, and
     * returns its local row id. The user name is not stored.
     */
    public static int saveScoreInfo(ScoreInfo info, String uid, String userName) {
        db().delete("QZ_MEMBER_PAPER_SCORE", "paperscoreid=?", new String[]{str(info.getPaperScoreID())});
        ContentValues values = new ContentValues();
        values.put("paperscoreid", info.getPaperScoreID());
        values.put("synstatus", 1);
        values.put("paperScore", info.getPaperScore());
        values.put("siteCourseID", info.getSiteCourseID());
        values.put("paperViewID", info.getPaperViewID());
        values.put("userID", uid);
        values.put("spendTime", info.getSpendtime());
        values.put("totalScore", info.getTotalScore());
        values.put("createTime", info.getCreateTime());
        values.put("centerName", info.getCenterName());
        values.put("paperName", info.getPaperName());
        values.put("paperId", info.getPaperID());
        return (int) db().insert("QZ_MEMBER_PAPER_SCORE", null, values);
    }

    /**
     * The local row id of the score with this server id; without such a row the id itself as a
     * number (NumberFormatException when it is none).
     */
    public static int toPaperScoreId(String paperScoreId) {
        Cursor cursor = db().rawQuery("select _id from QZ_MEMBER_PAPER_SCORE where paperscoreid=?",
                new String[]{str(paperScoreId)});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return Integer.parseInt(paperScoreId);
    }

    /** Stores one question's answer and result under its paper score. */
    public static void saveQuestionResult(QuestionResult result) {
        ContentValues values = new ContentValues();
        values.put("questionID", result.getQuestionID());
        values.put("paperScoreID", result.getPaperScoreID());
        values.put("userAnswer", result.getUserAnswer());
        values.put("spendTime", result.getQuesTime());
        values.put("result", result.getResult());
        values.put("userScore", result.getUserScore());
        values.put("createTime", now());
        db().insert("QZ_MEMBER_PAPER_QUESTION", null, values);
    }

    /** Adds the question to the user's wrong questions, or renews its answer there. */
    public static void saveErrorQuestion(String siteCourseId, int chapterId, String paperViewId, String questionId,
                                         String userAnswer, String uid) {
        ContentValues values = new ContentValues();
        values.put("synStatus", 0);
        values.put("siteCourseID", siteCourseId);
        values.put("chapterID", chapterId);
        values.put("questionID", questionId);
        values.put("paperViewID", paperViewId);
        values.put("userID", uid);
        values.put("userAnswer", userAnswer);
        values.put("resolved", 0);
        values.put("lastTime", now());
        if (db().update("QZ_MEMBER_QUESTION_ERROR", values, "questionID=? and userID=?",
                new String[]{str(questionId), str(uid)}) == 0) {
            values.put("createTime", now());
            db().insert("QZ_MEMBER_QUESTION_ERROR", null, values);
        }
    }

    /** Records that the user did the question of the paper, with its result (1 right, 0 wrong, 2 subjective). */
    public static void saveQuestionRecord(String paperViewId, String uid, String questionId, int result) {
        ContentValues values = new ContentValues();
        values.put("paperViewId", paperViewId);
        values.put("questionId", questionId);
        values.put("userID", uid);
        values.put("result", result);
        values.put("updateTime", now());
        if (db().update("QZ_MEMBER_DONE_QUESTION", values, "paperViewId=? and questionId=? and userID=?",
                new String[]{str(paperViewId), str(questionId), str(uid)}) == 0) {
            db().insert("QZ_MEMBER_DONE_QUESTION", null, values);
        }
    }

    /** Same as saveQuestionRecord, for results the server returned. */
    public static void updateResult(String paperViewId, String uid, String questionId, int result) {
        saveQuestionRecord(paperViewId, uid, questionId, result);
    }

    /** Whether the user has the question among the favourites. */
    public static boolean exists(String questionId, String uid) {
        Cursor cursor = db().rawQuery("select 1 from QZ_MEMBER_FAV_QUES where questionID=? and userID=? limit 1",
                new String[]{str(questionId), str(uid)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Renews the time of a favourite the user collects again. */
    public static void update(String questionId, String uid) {
        ContentValues values = new ContentValues();
        values.put("lastTime", now());
        db().update("QZ_MEMBER_FAV_QUES", values, "questionID=? and userID=?", new String[]{str(questionId), str(uid)});
    }

    /** Adds the question to the user's favourites; synStatus "1" while it waits to be uploaded, "0" once the server has it. */
    public static void save(String siteCourseId, int chapterId, String paperViewId, String questionId, String uid,
                            String synStatus) {
        db().delete("QZ_MEMBER_FAV_QUES", "questionID=? and userID=?", new String[]{str(questionId), str(uid)});
        ContentValues values = new ContentValues();
        values.put("siteCourseID", siteCourseId);
        values.put("chapterID", chapterId);
        values.put("paperViewId", paperViewId);
        values.put("questionID", questionId);
        values.put("userID", uid);
        values.put("synStatus", synStatus);
        values.put("createTime", now());
        values.put("lastTime", now());
        db().insert("QZ_MEMBER_FAV_QUES", null, values);
    }

    /** Same as save. */
    public static void saveFavorite(String siteCourseId, int chapterId, String paperViewId, String questionId,
                                    String uid, String synStatus) {
        save(siteCourseId, chapterId, paperViewId, questionId, uid, synStatus);
    }

    /** The favourites still waiting to be uploaded (synStatus "1"), of the user or, for "", of all users. */
    public static List<Favorite> getFavorites(String uid) {
        List<Favorite> favorites = new ArrayList<>();
        boolean all = uid == null || uid.length() == 0;
        Cursor cursor = db().rawQuery("select questionID, userID, siteCourseID, chapterID from QZ_MEMBER_FAV_QUES"
                + " where synStatus='1'" + (all ? "" : " and userID=?"), all ? null : new String[]{uid});
        try {
            while (cursor.moveToNext()) {
                Favorite favorite = new Favorite();
                favorite.setQuestionID(cursor.getString(0));
                favorite.setUserID(cursor.getString(1));
                favorite.setSiteCourseID(cursor.getString(2));
                favorite.setChapterID(cursor.getString(3));
                favorites.add(favorite);
            }
        } finally {
            cursor.close();
        }
        return favorites;
    }

    /** After an upload, marks every waiting favourite with the given flag ("0": uploaded). */
    public static void updateSyncFlag(String synStatus) {
        ContentValues values = new ContentValues();
        values.put("synStatus", synStatus);
        db().update("QZ_MEMBER_FAV_QUES", values, "synStatus='1'", null);
    }

    public static void removeFavorite(String questionId, String uid) {
        db().delete("QZ_MEMBER_FAV_QUES", "questionID=? and userID=?", new String[]{str(questionId), str(uid)});
    }

    private static final String QUESTION_COLUMNS = "select q._id, q.parentID, q.quesTypeID, q.quesViewType,"
            + " q.content, q.answer, q.analysis, q.limitMinute, q.optNum, q.score, q.splitScore, q.status";

    private static Question readQuestion(Cursor cursor) {
        Question question = new Question();
        question.setId(cursor.getString(0));
        question.setParentID(cursor.getString(1));
        question.setQuesTypeID(cursor.getInt(2));
        question.setQuesViewType(cursor.getString(3));
        question.setContent(cursor.getString(4));
        question.setAnswer(cursor.getString(5));
        question.setAnalysis(cursor.getString(6));
        question.setLimitMinute(cursor.getString(7));
        question.setOptNum(cursor.getString(8));
        question.setScore(cursor.getFloat(9));
        question.setSplitScore(cursor.getFloat(10));
        question.setStatus(cursor.getString(11));
        question.setOptions(readOptions(question.getId()));
        return question;
    }

    private static List<Option> readOptions(String questionId) {
        List<Option> options = new ArrayList<>();
        Cursor cursor = db().rawQuery("select questionID, quesOption, quesValue, sequence from QZ_QUESTION_OPTION"
                + " where questionID=? order by sequence", new String[]{str(questionId)});
        try {
            while (cursor.moveToNext()) {
                Option option = new Option();
                option.setId(cursor.getInt(0));
                option.setOption(cursor.getString(1));
                option.setValue(cursor.getString(2));
                option.setSequence(cursor.getInt(3));
                options.add(option);
            }
        } finally {
            cursor.close();
        }
        return options;
    }

    /** The answer's letters, upper case, sorted, without separators. */
    private static String letters(String answer) {
        if (answer == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : answer.toUpperCase(Locale.ROOT).toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            }
        }
        char[] chars = sb.toString().toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
