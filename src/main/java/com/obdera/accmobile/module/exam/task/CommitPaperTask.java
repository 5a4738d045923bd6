package com.obdera.accmobile.module.exam.task;

import android.content.ContentValues;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.accmobile.jijiao.exam.entity.QuestionResultBean;
import com.obdera.accmobile.jijiao.service.CourseDbService;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Hands in a continuing-education exam paper: marks the answers, sends them to the exam server,
 * keeps the result in the local exam records (QZ_QUESTION_RECORD) and reports it to the
 * {@link ExamSubmitCallback}.
 */
public class CommitPaperTask {

    public static final String URL = "http://exam.example/mobileApi/JxjyExam/SubmitExam";
    private static final String TAG = "CommitPaperTask";

    /**
     * Told once, on the main thread: done is true when the server took the paper.
     */
    public interface ExamSubmitCallback {
        void onSubmitResult(QuestionResultBean result, boolean done);
    }

    private final Context context;
    private final String uid;
    private final String sid;
    private final String agentId;
    private final ExamPaper paper;
    private final List<QuestionBean> questions;
    private final String costTime;
    /** 1 for a formal exam, 0 for a mock one. */
    private final int paperType;
    private ExamSubmitCallback callback;

    public CommitPaperTask(Context context, String uid, String sid, String agentId, ExamPaper paper,
                           List<QuestionBean> questions, String costTime, int paperType) {
        this.context = context;
        this.uid = uid;
        this.sid = sid;
        this.agentId = agentId;
        this.paper = paper;
        this.questions = questions == null ? new ArrayList<QuestionBean>() : questions;
        this.costTime = costTime;
        this.paperType = paperType;
    }

    public void setSubmitCallback(ExamSubmitCallback callback) {
        this.callback = callback;
    }

    /**
     * Marks the paper locally and sends it; the callback hears the outcome.
     */
    public void commit() {
        final QuestionResultBean result = mark();
        JSONArray answers = new JSONArray();
        try {
            for (QuestionBean question : questions) {
                JSONObject answer = new JSONObject();
                answer.put("questionID", question.getQuestionId());
                answer.put("userAnswer", question.getUserAnswer() == null ? "" : question.getUserAnswer());
                answers.put(answer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ptime = DateUtil.format(new Date());
        final Map<String, String> params = new HashMap<>();
        params.put("Pkey", Md5Util.md5("YOUR_PKEY_SALT" + agentId + uid + ptime));
        params.put("Ptime", ptime);
        params.put("agentID", agentId);
        params.put("uid", uid);
        params.put("sid", sid);
        params.put("examID", paper.getExamID());
        params.put("examType", String.valueOf(paperType));
        params.put("costTime", costTime == null ? "" : costTime);
        params.put("score", String.valueOf(result.getScore()));
        params.put("answers", answers.toString());

        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onAnswer(result, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.info(TAG, "提交试卷失败 " + error);
                deliver(result, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        BaseVolleyApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Code "1" (or 1) is taken: the server's score replaces the local one when it sends one, and
     * a score of -1 means the server only has a message for the user.
     */
    private void onAnswer(QuestionResultBean result, String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (!"1".equals(json.optString("code"))) {
                result.setMsg(json.optString("msg"));
                deliver(result, false);
                return;
            }
            if (json.has("score")) {
                result.setScore((float) json.optDouble("score", result.getScore()));
            }
            result.setMsg(json.optString("msg"));
            if (result.getScore() != -1) {
                saveRecord(result);
            }
            deliver(result, true);
        } catch (JSONException e) {
            e.printStackTrace();
            deliver(result, false);
        }
    }

    private void deliver(QuestionResultBean result, boolean done) {
        if (callback != null) {
            callback.onSubmitResult(result, done);
        }
    }

    /**
     * Counts right, wrong and unanswered questions and adds up the score of the right ones.
     */
    private QuestionResultBean mark() {
        int correct = 0;
        int wrong = 0;
        int undone = 0;
        float score = 0;
        float totalScore = 0;
        for (QuestionBean question : questions) {
            totalScore += question.getScore();
            int state = question.getCommitPaperState();
            if (state == 3) {
                correct++;
                score += question.getScore();
            } else if (state == 4) {
                wrong++;
            } else {
                undone++;
            }
        }
        QuestionResultBean result = new QuestionResultBean();
        result.setCorrectNum(correct);
        result.setErrorNum(wrong);
        result.setUnDoNum(undone);
        result.setTotalNum(questions.size());
        result.setScore(score);
        result.setTotalScore(totalScore);
        result.setCostTime(costTime);
        result.setExamName(paper.getTitle());
        result.setType(paperType);
        result.setHasCorrectAnswers(true);
        int rate = questions.isEmpty() ? 0 : Math.round(correct * 100f / questions.size());
        result.setCorrectRate(rate + "%");
        return result;
    }

    private void saveRecord(QuestionResultBean result) {
        try {
            ContentValues values = new ContentValues();
            values.put("score", String.format(Locale.US, "%.1f", result.getScore()));
            values.put("correct_rate", result.getCorrectRate());
            values.put("cost_time", result.getCostTime());
            values.put("type", String.valueOf(paperType));
            values.put("create_time", DateUtil.formatDate(new Date()));
            values.put("exam_name", result.getExamName());
            values.put("uid", uid);
            values.put("sid", sid);
            CourseDbService.getInstance().insert("QZ_QUESTION_RECORD", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
