package com.obdera.accmobile.exam.db;

import android.content.ContentValues;

import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.entity.PaperPart;
import com.obdera.accmobile.exam.entity.PaperQuestion;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.entity.QuestionOption;

/**
 * Writes what the exam-center API returns into the exam database (acc_exam.db, tables QZ_*):
 * centers, papers, their parts, questions and options. ContestRecords and ExamDataCache read
 * them back.
 */
public class PaperDao {

    private static DatabaseManager db() {
        return DatabaseManager.getInstance();
    }

    /** Drops the centers cached for the course, before a fresh list is saved. */
    public static void deleteCenters(String courseId, String userId) {
        db().delete("QZ_CENTER", "courseID=?", new String[]{str(courseId)});
    }

    public static void saveCenter(Center center) {
        ContentValues values = new ContentValues();
        values.put("centerID", center.getCenterID());
        values.put("centerName", center.getCenterName());
        values.put("centerYear", center.getCenterYear());
        values.put("centerType", center.getCenterType());
        values.put("courseID", center.getCourseId());
        values.put("userID", center.getUserID());
        values.put("sitecourseid", center.getSiteCourseId());
        values.put("siteCwid", center.getSiteCwID());
        values.put("provideUser", center.getProvideUser());
        values.put("openStatus", center.getOpenStatus());
        values.put("createTime", center.getCreateTime());
        values.put("sequence", center.getSequence());
        db().delete("QZ_CENTER", "centerID=? and courseID=?",
                new String[]{str(center.getCenterID()), str(center.getCourseId())});
        db().insert("QZ_CENTER", null, values);
    }

    /** Drops the papers of the center (or of the owner a paper list was saved for). */
    public static void deletePapers(String centerId) {
        db().delete("QZ_PAPER", "centerID=?", new String[]{str(centerId)});
    }

    /** Same as deletePapers, before the synced list of the center is saved. */
    public void clearPapers(String centerId) {
        deletePapers(centerId);
    }

    /** Drops the papers of the center and their stored questions (the paper list's delete). */
    public static void deleteByCenter(String centerId) {
        deletePapers(centerId);
        db().delete("QZ_PAPER_QUESTION", "centerid=?", new String[]{str(centerId)});
    }

    /** Drops the papers of the user's own list, saved by savePaper(paper, uid). */
    public static void deleteUserPapers(String uid) {
        deletePapers(uid);
    }

    /**
     * Saves the paper under its center (or under the user for the user's own paper list),
     * replacing an earlier copy; the downloaded flag of the earlier copy is kept.
     */
    public static void savePaper(Paper paper, String centerId) {
        String paperId = String.valueOf(paper.getPaperID());
        String isDownload = paper.getIsDownload();
        if (!"1".equals(isDownload) && ContestRecords.isDownloaded(paperId, centerId)) {
            isDownload = "1";
        }
        ContentValues values = new ContentValues();
        values.put("paperId", paper.getPaperID());
        values.put("paperViewId", paper.getPaperViewID());
        values.put("paperViewName", paper.getPaperViewName());
        values.put("paperName", paper.getPaperName());
        values.put("paperCatID", paper.getPaperCatID());
        values.put("paperYear", paper.getPaperYear());
        values.put("quesNum", paper.getQuesNum());
        values.put("paperOpenStatus", paper.getPaperOpenStatus());
        values.put("sequence", paper.getSequence());
        values.put("centerID", centerId);
        values.put("chapterID", paper.getChapterID());
        values.put("status", paper.getStatus());
        values.put("totalScore", paper.getTotalScore());
        values.put("createTime", paper.getCreateTime());
        values.put("contestTimes", paper.getContestTimes());
        values.put("isDownload", isDownload);
        values.put("isFree", paper.getIsFree());
        db().delete("QZ_PAPER", "paperId=? and centerID=?", new String[]{paperId, str(centerId)});
        db().insert("QZ_PAPER", null, values);
    }

    /** Marks the paper whose questions were just stored as downloaded. */
    public static void savePaperRecord(String paperId, String uid) {
        ContentValues values = new ContentValues();
        values.put("isDownload", "1");
        db().update("QZ_PAPER", values, "paperId=?", new String[]{str(paperId)});
    }

    public static void savePaperPart(PaperPart part) {
        ContentValues values = new ContentValues();
        values.put("partID", part.getPartId());
        values.put("paperID", part.getPaperId());
        values.put("partName", part.getPartName());
        values.put("sequence", part.getSequence());
        values.put("randomNum", part.getRandomNum());
        values.put("createTime", part.getCreateTime());
        db().delete("QZ_PAPER_PART", "partID=? and paperID=?",
                new String[]{str(part.getPartId()), str(part.getPaperId())});
        db().insert("QZ_PAPER_PART", null, values);
    }

    /** Same as savePaperPart, for the paper download. */
    public static void insertPaperPart(PaperPart part) {
        savePaperPart(part);
    }

    public static void insertPaperQuestion(PaperQuestion question) {
        ContentValues values = new ContentValues();
        values.put("questionID", question.getQuestionID());
        values.put("paperID", question.getPaperID());
        values.put("partID", question.getPartID());
        values.put("parentID", question.getParentID());
        values.put("limitMinute", question.getLimitMinute());
        values.put("score", question.getScore());
        values.put("sequence", question.getSequence());
        values.put("createTime", question.getCreateTime());
        values.put("centerid", question.getCenterID());
        db().delete("QZ_PAPER_QUESTION", "questionID=? and paperID=?",
                new String[]{str(question.getQuestionID()), str(question.getPaperID())});
        db().insert("QZ_PAPER_QUESTION", null, values);
    }

    /** Saves the question (its id is the row id), replacing an earlier copy. */
    public static void saveQuestion(Question question) {
        ContentValues values = new ContentValues();
        values.put("_id", question.getId());
        values.put("parentID", question.getParentID());
        values.put("quesTypeID", question.getQuesTypeID());
        values.put("quesViewType", question.getQuesViewType());
        values.put("content", question.getContent());
        values.put("answer", question.getAnswer());
        values.put("analysis", question.getAnalysis());
        values.put("limitMinute", question.getLimitMinute());
        values.put("optNum", question.getOptNum());
        values.put("score", question.getScore());
        values.put("splitScore", question.getSplitScore());
        values.put("status", question.getStatus());
        values.put("createTime", question.getCreateTime());
        db().delete("QZ_QUESTION", "_id=?", new String[]{str(question.getId())});
        db().insert("QZ_QUESTION", null, values);
    }

    /** Same as saveQuestion, for the paper download. */
    public static void insertQuestion(Question question) {
        saveQuestion(question);
    }

    /** Saves an option of a question, replacing the option with the same letter. */
    public static void saveOption(Option option) {
        putOption(String.valueOf(option.getId()), option.getOption(), option.getValue(),
                String.valueOf(option.getSequence()), null);
    }

    public static void insertQuestionOption(QuestionOption option) {
        putOption(option.getQuestionId(), option.getQuesOption(), option.getQuesValue(), option.getSequence(),
                option.getUpdateTime());
    }

    private static void putOption(String questionId, String text, String value, String sequence, String updateTime) {
        ContentValues values = new ContentValues();
        values.put("questionID", questionId);
        values.put("quesOption", text);
        values.put("quesValue", value);
        values.put("sequence", sequence);
        values.put("updateTime", updateTime);
        db().delete("QZ_QUESTION_OPTION", "questionID=? and quesValue=?", new String[]{str(questionId), str(value)});
        db().insert("QZ_QUESTION_OPTION", null, values);
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
