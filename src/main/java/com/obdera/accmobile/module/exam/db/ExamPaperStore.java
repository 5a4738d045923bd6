package com.obdera.accmobile.module.exam.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.Question;
import com.obdera.accmobile.jijiao.exam.entity.QuestionOption;
import com.obdera.accmobile.jijiao.exam.entity.RecordBean;
import com.obdera.accmobile.jijiao.service.CourseDbService;

import java.util.ArrayList;
import java.util.List;

/**
 * 继续教育考试的本地存储: the exam papers of a user (QZ_EXAM_PAPER), the questions
 * (QZ_QUESTION with their options in QZ_QUESTION_OPTION), the favourite questions
 * (QZ_MEMBER_FAV_QUES) and the exam records (QZ_QUESTION_RECORD) in the jijiao database.
 */
public class ExamPaperStore {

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

    private static ContentValues values(ExamPaper paper) {
        ContentValues values = new ContentValues();
        values.put("examID", paper.getExamID());
        values.put("title", paper.getTitle());
        values.put("isCanExam", paper.getIsCanExam());
        values.put("examTotalTime", paper.getExamTotalTime());
        values.put("moreInfo", paper.getMoreInfo());
        values.put("ExamType", paper.getExamType());
        values.put("ExamMaxNum", paper.getExamMaxNum());
        values.put("UserExamNum", paper.getUserExamNum());
        values.put("isContinue", paper.getIsContinue());
        values.put("ExamShuoming", paper.getExamShuoming());
        return values;
    }

    /**
     * Stores a paper of the current user, replacing the stored copy of the same exam.
     */
    public static void save(ExamPaper paper) {
        if (paper == null) {
            return;
        }
        String uid = PageExtra.getUid();
        try {
            db().delete("QZ_EXAM_PAPER", "examID = ? and uid = ?", new String[]{paper.getExamID(), uid});
            ContentValues values = values(paper);
            values.put("uid", uid);
            values.put("agentID", PageExtra.getAgentID());
            db().insert("QZ_EXAM_PAPER", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the paper's current state (for instance isContinue) over the stored copy; a paper
     * not stored yet is added.
     */
    public static void updateExamPaper(ExamPaper paper) {
        if (paper == null) {
            return;
        }
        String uid = PageExtra.getUid();
        try {
            int rows = db().update("QZ_EXAM_PAPER", values(paper), "examID = ? and uid = ?",
                    new String[]{paper.getExamID(), uid});
            if (rows <= 0) {
                save(paper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the user marked the question as a favourite.
     */
    public static boolean isFavorite(String questionId, String userId) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select _id from QZ_MEMBER_FAV_QUES where questionID = ? and userID = ?",
                    new String[]{questionId, userId});
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The stored question with that id; an empty question when none is stored.
     */
    public static Question findQuestion(String questionId) {
        Question question = new Question();
        question.setContent("");
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from QZ_QUESTION where questionID = ?", new String[]{questionId});
            if (cursor != null && cursor.moveToFirst()) {
                question.setId(text(cursor, "questionID"));
                question.setContent(text(cursor, "content"));
                question.setAnswer(text(cursor, "answer"));
                question.setAnalysis(text(cursor, "analysis"));
                question.setParentID(text(cursor, "parentID"));
                question.setChapterid(text(cursor, "chapterid"));
                question.setSectionID(text(cursor, "sectionID"));
                question.setOptNum(text(cursor, "optNum"));
                question.setPaperId(text(cursor, "paperid"));
                String type = text(cursor, "quesTypeID");
                if (type.length() > 0) {
                    question.setQuesTypeID(Integer.parseInt(type));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return question;
    }

    /** The stored options of a question, in their order. */
    private static List<QuestionOption> queryOptions(String questionId) {
        List<QuestionOption> options = new ArrayList<QuestionOption>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from QZ_QUESTION_OPTION where questionID = ? order by sequence, _id",
                    new String[]{questionId});
            while (cursor != null && cursor.moveToNext()) {
                QuestionOption option = new QuestionOption(text(cursor, "_id"), text(cursor, "quesValue"),
                        text(cursor, "quesOption"));
                option.setQuestionId(questionId);
                option.setSequence(text(cursor, "sequence"));
                options.add(option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return options;
    }

    /**
     * The stored questions of an exam paper, in stored order, each with its options; empty when
     * the paper's questions are not stored.
     */
    public static List<Question> getQuestions(String examId) {
        List<Question> questions = new ArrayList<Question>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from QZ_QUESTION where paperid = ? order by _id", new String[]{examId});
            while (cursor != null && cursor.moveToNext()) {
                Question question = new Question();
                question.setId(text(cursor, "questionID"));
                question.setContent(text(cursor, "content"));
                question.setAnswer(text(cursor, "answer"));
                question.setAnalysis(text(cursor, "analysis"));
                question.setParentID(text(cursor, "parentID"));
                question.setChapterid(text(cursor, "chapterid"));
                question.setSectionID(text(cursor, "sectionID"));
                question.setOptNum(text(cursor, "optNum"));
                question.setPaperId(text(cursor, "paperid"));
                String type = text(cursor, "quesTypeID");
                if (type.length() > 0) {
                    question.setQuesTypeID(Integer.parseInt(type));
                }
                String score = text(cursor, "score");
                if (score.length() > 0) {
                    question.setScore(Float.parseFloat(score));
                }
                questions.add(question);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (Question question : questions) {
            question.setOptions(queryOptions(question.getId()));
        }
        return questions;
    }

    /**
     * Completes a question read from the server with what is stored for it: the answer and the
     * analysis where stored, and the options when it has none.
     */
    public static void fillAnswers(Question question) {
        if (question == null || question.getId() == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select answer, analysis from QZ_QUESTION where questionID = ?",
                    new String[]{question.getId()});
            if (cursor != null && cursor.moveToFirst()) {
                String answer = text(cursor, "answer");
                String analysis = text(cursor, "analysis");
                if (answer.length() > 0) {
                    question.setAnswer(answer);
                }
                if (analysis.length() > 0) {
                    question.setAnalysis(analysis);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (question.getOptions() == null || question.getOptions().isEmpty()) {
            question.setOptions(queryOptions(question.getId()));
        }
    }

    /** The user's exam records of a session, the newest first. */
    public static List<RecordBean> getRecords(String uid, String sessionId) {
        List<RecordBean> records = new ArrayList<RecordBean>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from QZ_QUESTION_RECORD where uid = ? and sid = ? order by create_time desc",
                    new String[]{uid, sessionId});
            while (cursor != null && cursor.moveToNext()) {
                int type = 0;
                try {
                    type = Integer.parseInt(text(cursor, "type"));
                } catch (NumberFormatException e) {
                    // a record without a type counts as type 0
                }
                RecordBean record = new RecordBean(text(cursor, "create_time"), type, text(cursor, "score"),
                        text(cursor, "correct_rate"), text(cursor, "cost_time"));
                record.setExamName(text(cursor, "exam_name"));
                records.add(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }
}
