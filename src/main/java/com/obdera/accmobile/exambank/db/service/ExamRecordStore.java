package com.obdera.accmobile.exambank.db.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题记录：用户在某科目下做过的一份试卷（名称、状态、业务码、试卷 ID、来源）及其题目 ID，按用户、科目和试卷保存。
 */
public class ExamRecordStore {
    private static final String PREFS_NAME = "exam_record_store";
    private static final Gson GSON = new Gson();

    /** Saves the paper's record, replacing an earlier one of the same user, subject and paper. */
    public static void saveQuestions(List<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions, String uid,
                                     String eduSubjectId, String paperName, String status, String bizCode,
                                     String bizId, String paperViewId, String cmd) {
        Context context = BaseVolleyApplication.context;
        if (context == null) {
            return;
        }
        Record record = new Record();
        record.paperName = paperName;
        record.status = status;
        record.bizCode = bizCode;
        record.bizID = bizId;
        record.paperViewID = paperViewId;
        record.cmd = cmd;
        if (questions != null) {
            for (NewExamQuestionBean.PaperShowBean.QuestionsBean question : questions) {
                if (question != null) {
                    record.questionIDs.add(question.getQuestionID());
                }
            }
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(uid + "_" + eduSubjectId + "_" + paperViewId, GSON.toJson(record)).apply();
    }

    /** One stored record, kept as JSON. */
    static class Record {
        String paperName;
        String status;
        String bizCode;
        String bizID;
        String paperViewID;
        String cmd;
        List<String> questionIDs = new ArrayList<>();
    }
}
