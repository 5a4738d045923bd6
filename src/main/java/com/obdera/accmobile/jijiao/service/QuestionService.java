package com.obdera.accmobile.jijiao.service;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.jijiao.entity.Examupload;
import com.obdera.accmobile.jijiao.entity.Knowledge;
import com.obdera.accmobile.jijiao.entity.Question;
import com.obdera.accmobile.popquiz.PopQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 继续教育的知识点测验: the knowledge points of a video (KNOWLEDGE: where in the video a point is
 * tested and where playing goes back to), their questions (QUESTIONS) and the answers waiting to be
 * uploaded (EXAMUPLOAD) in the jijiao database (see AccDatabaseHelper). Failures are printed and
 * give an empty result.
 */
public class QuestionService {

    private static CourseDbService db() {
        return CourseDbService.getInstance();
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return "";
        }
        return cursor.getString(index);
    }

    /** Seconds of a time given as seconds ("95") or as a clock ("00:01:35"); 0 when unreadable. */
    private static int seconds(String time) {
        if (time == null) {
            return 0;
        }
        time = time.trim();
        try {
            if (!time.contains(":")) {
                return (int) Double.parseDouble(time);
            }
            int result = 0;
            for (String part : time.split(":")) {
                result = result * 60 + (int) Double.parseDouble(part.trim());
            }
            return result;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> queryStrings(String sql, String[] args) {
        List<String> values = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery(sql, args);
            while (cursor != null && cursor.moveToNext()) {
                values.add(cursor.isNull(0) ? "" : cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return values;
    }

    /** True when the knowledge point of this courseware is stored. */
    public static boolean hasPoint(String cwId, String pointId) {
        return !queryStrings("select PointID from KNOWLEDGE where cwID = ? and PointID = ?",
                new String[]{cwId, pointId}).isEmpty();
    }

    private static ContentValues pointValues(String cwId, Knowledge knowledge) {
        ContentValues values = new ContentValues();
        values.put("PointTime", knowledge.getPointTime());
        values.put("PointName", knowledge.getPointName());
        values.put("PointID", knowledge.getPointID());
        values.put("VideoID", knowledge.getVideoID());
        values.put("BackTime", knowledge.getBackTime());
        values.put("TestID", knowledge.getTestID());
        values.put("cwID", cwId);
        return values;
    }

    /** Stores a knowledge point of the courseware. */
    public static void insertPoint(String cwId, Knowledge knowledge) {
        if (knowledge == null) {
            return;
        }
        try {
            db().insert("KNOWLEDGE", null, pointValues(cwId, knowledge));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Rewrites the stored knowledge point of the courseware. */
    public static void updatePoint(String cwId, Knowledge knowledge) {
        if (knowledge == null) {
            return;
        }
        try {
            db().update("KNOWLEDGE", pointValues(cwId, knowledge), "cwID = ? and PointID = ?",
                    new String[]{cwId, knowledge.getPointID()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The test points of a video, by the second they come at; none passed yet. */
    public static ArrayList<PopQuestion> getPopQuestions(String cwId, String videoId) {
        ArrayList<PopQuestion> points = new ArrayList<PopQuestion>();
        for (String time : queryStrings("select PointTime from KNOWLEDGE where cwID = ? and VideoID = ? order by _id",
                new String[]{cwId, videoId})) {
            points.add(new PopQuestion(seconds(time), false));
        }
        return points;
    }

    /** The id of the video's knowledge point tested at this second; "" when there is none. */
    public static String findCheckPointId(String cwId, String videoId, String time) {
        int second = seconds(time);
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select PointID, PointTime from KNOWLEDGE where cwID = ? and VideoID = ? order by _id",
                    new String[]{cwId, videoId});
            while (cursor != null && cursor.moveToNext()) {
                if (seconds(text(cursor, "PointTime")) == second) {
                    return text(cursor, "PointID");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /** The second the video goes back to for a knowledge point; 0 when not stored. */
    public static int getCheckPointPosition(String cwId, String videoId, String pointId) {
        List<String> times = queryStrings("select BackTime from KNOWLEDGE where cwID = ? and VideoID = ? and PointID = ?",
                new String[]{cwId, videoId, pointId});
        return times.isEmpty() ? 0 : seconds(times.get(0));
    }

    /** The test id of a knowledge point; "" when not stored. */
    public static String getNetState(String stateTag, String fromTag, String pointId) {
        List<String> ids = queryStrings("select TestID from KNOWLEDGE where PointID = ?", new String[]{pointId});
        return ids.isEmpty() ? "" : ids.get(0);
    }

    private static Question readQuestion(Cursor cursor) {
        Question question = new Question();
        question.setPointNum(text(cursor, "PointNum"));
        question.setForumID(text(cursor, "ForumID"));
        question.setPointTitle(text(cursor, "PointTitle"));
        question.setTID(text(cursor, "TID"));
        question.setTClass(text(cursor, "TClass"));
        question.setTContent(text(cursor, "TContent"));
        question.setTAnswer(text(cursor, "TAnswer"));
        question.setTAnaly(text(cursor, "TAnaly"));
        question.setTSelNum(text(cursor, "TSelNum"));
        return question;
    }

    /** The questions of a knowledge point, in stored order. */
    public static List<Question> getQuestions(String pointId) {
        List<Question> questions = new ArrayList<Question>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from QUESTIONS where PointID = ? order by _id", new String[]{pointId});
            while (cursor != null && cursor.moveToNext()) {
                questions.add(readQuestion(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return questions;
    }

    /** The ids of a knowledge point's questions. */
    public static ArrayList<Integer> getQuestionIds(String pointId) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (String id : queryStrings("select TID from QUESTIONS where PointID = ? order by _id", new String[]{pointId})) {
            try {
                ids.add(Integer.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return ids;
    }

    /** The question with this id; an empty question when it is not stored. */
    public static Question getQuestion(int questionId) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from QUESTIONS where TID = ?", new String[]{String.valueOf(questionId)});
            if (cursor != null && cursor.moveToFirst()) {
                return readQuestion(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Question question = new Question();
        question.setTClass("");
        question.setTAnswer("");
        return question;
    }

    /**
     * Keeps an answer to upload: the question, who answered, whether right ("1") or wrong ("0"),
     * when, the study (state) tag and the test id.
     */
    public static void saveAnswerRecord(Question question, String memberId, String uid, String isTrue,
                                        String lastTime, String stateTag, String testId) {
        if (question == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("PointTitle", question.getPointTitle());
            values.put("ForumID", question.getForumID());
            values.put("MemberID", memberId);
            values.put("UID", uid);
            values.put("PointNum", question.getPointNum());
            values.put("TID", question.getTID());
            values.put("TAnswer", question.getTAnswer());
            values.put("IsTrue", isTrue);
            values.put("LastTime", lastTime);
            values.put("SCID", stateTag);
            values.put("TestID", testId);
            db().insert("EXAMUPLOAD", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The ids of the knowledge points of a courseware's video, in stored order. */
    public static ArrayList<Integer> getPointIds(String cwId, String videoId) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (String id : queryStrings("select PointID from KNOWLEDGE where cwID = ? and VideoID = ? order by _id",
                new String[]{cwId, videoId})) {
            try {
                ids.add(Integer.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return ids;
    }

    /** The test id of a knowledge point of a courseware's video; "" when not stored. */
    public static String getTestId(String cwId, String videoId, String pointId) {
        List<String> ids = queryStrings("select TestID from KNOWLEDGE where cwID = ? and VideoID = ? and PointID = ?",
                new String[]{cwId, videoId, pointId});
        return ids.isEmpty() ? "" : ids.get(0);
    }

    /** True when the question with this id is stored. */
    public static boolean hasQuestion(String questionId) {
        return !queryStrings("select TID from QUESTIONS where TID = ?", new String[]{questionId}).isEmpty();
    }

    private static ContentValues questionValues(Question question, String pointId) {
        ContentValues values = new ContentValues();
        values.put("PointNum", question.getPointNum());
        values.put("ForumID", question.getForumID());
        values.put("PointTitle", question.getPointTitle());
        values.put("PointID", pointId);
        values.put("TID", question.getTID());
        values.put("TClass", question.getTClass());
        values.put("TContent", question.getTContent());
        values.put("TAnswer", question.getTAnswer());
        values.put("TAnaly", question.getTAnaly());
        values.put("TSelNum", question.getTSelNum());
        return values;
    }

    /** Stores a question of a knowledge point. */
    public static void insertQuestion(Question question, String pointId) {
        if (question == null) {
            return;
        }
        try {
            db().insert("QUESTIONS", null, questionValues(question, pointId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Rewrites the stored question with the question's id, under the knowledge point given. */
    public static void updateQuestion(Question question, String pointId) {
        if (question == null) {
            return;
        }
        try {
            db().update("QUESTIONS", questionValues(question, pointId), "TID = ?",
                    new String[]{question.getTID()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True when answers of this user wait to be uploaded. */
    public static boolean hasPendingUploads(String uid) {
        return !queryStrings("select _id from EXAMUPLOAD where UID = ?", new String[]{uid}).isEmpty();
    }

    /** The answers of this user waiting to be uploaded, in stored order. */
    public static List<Examupload> getPendingUploads(String uid) {
        List<Examupload> uploads = new ArrayList<Examupload>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select PointTitle, SCID, TestID from EXAMUPLOAD where UID = ? order by _id",
                    new String[]{uid});
            while (cursor != null && cursor.moveToNext()) {
                Examupload upload = new Examupload();
                upload.setPointTitle(text(cursor, "PointTitle"));
                upload.setSCID(text(cursor, "SCID"));
                upload.setTestID(text(cursor, "TestID"));
                uploads.add(upload);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uploads;
    }

    private static boolean isTestId(String testId) {
        return testId != null && testId.trim().length() > 0 && !"0".equals(testId.trim());
    }

    /**
     * The test id for the answers of a knowledge point (by its title) in a course: the one another
     * waiting answer of the point already has, else the stored point's, else a new one made from the
     * current time.
     */
    public static String getOrCreateTestId(String scid, String pointTitle) {
        for (String id : queryStrings("select TestID from EXAMUPLOAD where SCID = ? and PointTitle = ?",
                new String[]{scid, pointTitle})) {
            if (isTestId(id)) {
                return id;
            }
        }
        for (String id : queryStrings("select TestID from KNOWLEDGE where cwID = ? and PointName = ?",
                new String[]{scid, pointTitle})) {
            if (isTestId(id)) {
                return id;
            }
        }
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Gives this test id to the waiting answers of a knowledge point (by its title) in a course
     * that have none yet ("0").
     */
    public static void updateTestId(String testId, String pointTitle, String scid) {
        try {
            ContentValues values = new ContentValues();
            values.put("TestID", testId);
            db().update("EXAMUPLOAD", values, "PointTitle = ? and SCID = ? and TestID = ?",
                    new String[]{pointTitle, scid, "0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The answers of this user waiting to be uploaded, one row each with the columns the upload
     * sends; null when the query fails. The caller closes it.
     */
    public static Cursor getUploadCursor(String uid) {
        try {
            return db().rawQuery("select PointTitle, ForumID, MemberID, UID, PointNum, TID, TAnswer, IsTrue, LastTime, SCID, TestID"
                    + " from EXAMUPLOAD where UID = ? order by _id", new String[]{uid});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Drops the uploaded answers of this user. */
    public static void clearUploaded(String uid) {
        try {
            db().delete("EXAMUPLOAD", "UID = ?", new String[]{uid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
