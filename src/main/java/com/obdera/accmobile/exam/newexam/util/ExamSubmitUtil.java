/*
 * Turns a map from question id to UserAnswer2 into QuestionResult lists, then saves them to the
 * local database, serializes them to JSON, or sends them to the exam server. submitExam judges
 * each answer through buildResults and writes everything in one transaction in saveResults; if the
 * user is signed in, it then hands the returned score id to an ExamScoreSyncer. submitPointTest
 * posts the objective answers through savePointTest and, when some are wrong and the device is
 * online, also posts them through saveErrorQuestions. uploadSelfExamResult judges answers against
 * the cached questions, adds per-question times, and posts the JSON through the shared Volley
 * queue. Subjective answers (isZhuGuanQues) are never auto-judged: they get result 2 and keep
 * their own score.
 */
package com.obdera.accmobile.exam.newexam.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.service.ExamScoreSyncer;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.entity.QuestionResult;
import com.obdera.accmobile.exam.newexam.data.entities.ExamResultBean;
import com.obdera.accmobile.exam.newexam.data.entities.UserAnswer2;
import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.accmobile.hlsplayer.pointtest.PointTest;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.ConfigManager;
import app.question.view.ListUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamSubmitUtil<S> {

    /**
     * 将作答结果保存到本地
     */
    private static int saveResults(ArrayList<QuestionResult> questionResults,
                                   Paper paper, Center center, int examMode,
                                   ExamResultBean examResultBean) {
        // The record id is looked up by paper id before the transaction opens, and only the
        // test-mode score row uses it.
        int recordId = ExamDataCache.getRecordId(paper.getPaperID());
        int paperScoreId = 0;
        // Every write below shares one transaction. endTransaction sits in finally, so the
        // transaction is always closed, and setTransactionSuccessful is reached only when no save
        // threw.
        DatabaseManager.getInstance().beginTransaction();
        try {
        // Only test mode bumps the do-times counter by reading and rewriting it (3 becomes 4) and
        // stores a paper score row. A non-numeric center id throws NumberFormatException here,
        // before any row is written.
        if (ExamHelper.isTest(examMode)) {
            // 做题数量加1
            int doTimes = ContestRecords.getDoTimes(
                    Integer.parseInt(center.getCenterID()), paper.getPaperID());
            ContestRecords.setDoTimes(Integer.parseInt(center.getCenterID()),
                    paper.getPaperID(), doTimes + 1);
            // 将考试成绩保存到本地
            paperScoreId = ExamDataCache.savePaperScore(center.getSiteCourseId(),
                    recordId, paper.getPaperViewID(),
                    SessionFacade.getOrgName(), (int)examResultBean.getScore(),
                    examResultBean.getUseTime(),
                    center.getCenterName(), paper.getPaperViewName(),
                    paper.getPaperID(), SessionFacade.getClassName());
        }
        // In a non-test mode paperScoreId stays 0, so each result is tagged 0 and only the error
        // and record rows are written.
        for (int i = 0; i < questionResults.size(); i++) {
            QuestionResult qr = questionResults.get(i);
            questionResults.get(i).setPaperScoreID(paperScoreId);
            if (ExamHelper.isTest(examMode)) {
                // 每题的答案保存到本地
                ExamDataCache.saveQuestionResult(questionResults.get(i));
            }

            // Result 0 marks a wrong objective answer. Subjective results carry 2, so they never
            // reach the error table.
            if (questionResults.get(i).getResult() == 0) {
                // 保存用户作答的错误试题
                ExamDataCache.saveErrorQuestion(center.getSiteCourseId(),
                        paper.getChapterID(), paper.getPaperViewID(),
                        qr.getQuestionID(), qr.getUserAnswer(),
                        SessionFacade.getOrgName());
            }
            // 保存每题的作答记录
            ExamDataCache.saveQuestionRecord(paper.getPaperViewID(),
                    SessionFacade.getOrgName(), qr.getQuestionID(),
                    qr.getResult());
        }
        DatabaseManager.getInstance().setTransactionSuccessful();
        } finally {
            DatabaseManager.getInstance().endTransaction();
        }
        // submitExam hands this id to the score syncer.
        return paperScoreId;
    }

    /**
     * 生成全部试题作答情况的json
     */
    public static String buildSubmitJson(
            ArrayList<QuestionResult> questionResults) {
        // Produces {"questions":[...]} with one object per result, in list order. An empty list
        // gives an empty array, and if a put throws, whatever was built up to that point is
        // returned.
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (QuestionResult questionResult : questionResults) {
                JSONObject item = new JSONObject();
                item.put("questionID", questionResult.getQuestionID());
                item.put("userAnswer", questionResult.getUserAnswer());// 用户试题答案
                item.put("rightAnswer", questionResult.getAnswer());// 正确试题答案
                item.put("userScore", questionResult.getUserScore());
                item.put("score", questionResult.getScore());
                item.put("splitScore", questionResult.getSplitScore());
                item.put("quesType", questionResult.getQuesTypeID());// 试题类型
                array.put(item);
            }
            object.put("questions", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 生成作答错误试题的json
     */
    public static String buildErrorJson(
            ArrayList<QuestionResult> questionResults, String siteCourseID,
            String recordID) {
        // Every item repeats the same siteCourseID and recordID, so one call covers errors from a
        // single course and record only.
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (QuestionResult questionResult : questionResults) {
                JSONObject item = new JSONObject();
                item.put("siteCourseID", siteCourseID);// 课程id
                item.put("recordID", recordID);
                item.put("questionID", questionResult.getQuestionID());// 试题id
                item.put("userAnswer", questionResult.getUserAnswer());// 用户试题答案
                array.put(item);
            }
            object.put("errors", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 生成试题作答情况的json
     */
    private static String buildQuesAnswersJson(
            ArrayList<QuestionResult> questionsResults, HashMap<String, Integer> alTimes) {

        // Copies each time onto the result with the same question id. Null keys and ids with no
        // matching result are ignored, and the nested loop costs entries times results.
        for (Map.Entry<String, Integer> questionEntry : alTimes.entrySet()) {
            for (QuestionResult questionResult : questionsResults) {
                if (questionEntry.getKey() != null && questionEntry.getKey().equals(questionResult.getQuestionID())) {
                    questionResult.setQuesTime(questionEntry.getValue());
                }
            }
        }

        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (QuestionResult questionResult : questionsResults) {
                JSONObject item = new JSONObject();
                item.put("questionID", questionResult.getQuestionID());
                item.put("userAnswer", questionResult.getUserAnswer());// 用户试题答案
                item.put("rightAnswer", questionResult.getAnswer());// 正确试题答案
                item.put("quesType", questionResult.getQuesTypeID());// 试题类型
                item.put("score", questionResult.getScore());// 本题分值
                item.put("splitScore", questionResult.getSplitScore());// 本题拆分数
                // The time is read straight from the map, so a question with no entry gets null,
                // which org.json treats as removing the key: that item has no quesTime.
                item.put("quesTime", alTimes.get(questionResult.getQuestionID()));// 本题作答时间
                array.put(item);
            }
            object.put("quesAnswers", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 获取所有试题作答的情况
     */
    private static ArrayList<QuestionResult> buildQuestionResults(
            HashMap<String, Question> questions,
            HashMap<String, UserAnswer2> useranswers) {
        ArrayList<QuestionResult> questionResults = new ArrayList<QuestionResult>();


        // HashMap iteration order is unspecified, so results do not come out in paper order. Null
        // answers are dropped, and answers whose question is not in the cache are logged and
        // skipped.
        for (Map.Entry<String, UserAnswer2> entry : useranswers.entrySet()) {
            String questionId = entry.getKey();
            UserAnswer2 userAnswer2 = entry.getValue();
            if (userAnswer2 != null) {
                Question question = questions.get(questionId);
                if (question == null) {
                    Logger.debug("SubmitExamUtil.getAllQuesResult",
                            "question is null..., quesId = "
                                    + questionId);
                    continue;
                }
                QuestionResult questionResult;
                // A subjective answer is not judged. It gets result 2, and its own score is turned
                // into a string by concatenation.
                if (userAnswer2.isZhuGuanQues()) {
                    questionResult = new QuestionResult();
                    questionResult.setResult(2);
                    questionResult.setUserScore(userAnswer2.getUserScore()+"");
                } else {
                    // An objective answer is judged by ExamDataCache against the cached Question,
                    // which yields the result and its scoring fields.
                    questionResult = ExamDataCache.judgeQuestion(
                            userAnswer2.getUserAnswer(), question);
                }

                // The id and user answer are set after judging, so they overwrite whatever the
                // judge filled in.
                questionResult.setQuestionID(questionId);// 试题Id
                questionResult.setUserAnswer(userAnswer2.getUserAnswer());
                if (question != null) {
                    questionResult.setAnswer(question.getAnswer());// 正确答案
                    questionResult.setQuesTypeID(question.getQuesTypeID());
                }
                questionResults.add(questionResult);
            }
        }
        return questionResults;
    }

    /**
     * 提交知识点练习的作答，并上传作答错误的试题
     */
    public static void submitPointTest(Context mContext, PointTest test,
                                       HashMap<String, Question> cacheQuestions,
                                       HashMap<String, UserAnswer2> useranswers) {
        ArrayList<QuestionResult> questionResults = new ArrayList<>();
        ArrayList<QuestionResult> errorResults = new ArrayList<>();
        // Only objective answers are sent. A missing cached question leaves split score, type and
        // score unset.
        for (Map.Entry<String, UserAnswer2> entry : useranswers.entrySet()) {
            String questionId = entry.getKey();
            UserAnswer2 userAnswer2 = entry.getValue();
            // Subjective entries are left out of both lists entirely.
            if (!userAnswer2.isZhuGuanQues()) {
                QuestionResult questionResult = new QuestionResult();
                questionResult.setQuestionID(questionId);
                questionResult.setUserAnswer(userAnswer2.getUserAnswer());
                // Here the right answer comes from the UserAnswer2 itself, not from the cached
                // question.
                questionResult.setAnswer(userAnswer2.getRightAnswer());
                questionResult.setUserScore(userAnswer2.getUserScore()+"");
                Question question = cacheQuestions.get(questionId);
                if (question != null) {
                questionResult.setSplitScore(question.getSplitScore());
                questionResult.setQuesTypeID(question.getQuesTypeID());
                questionResult.setScore(question.getScore());
                }
                // -1 marks a wrong answer. Such a result goes into both the error list and the
                // full list.
                if (userAnswer2.getUswerAnswerResult() == -1) {
                    errorResults.add(questionResult);
                }
                questionResults.add(questionResult);
            }
        }
        // A fresh instance is made for each request because the response callback is built around
        // that instance. savePointTest checks connectivity itself.
        new ExamSubmitUtil<>().savePointTest(mContext, test, buildSubmitJson(questionResults));
        // The error upload runs only when at least one answer is wrong and the device is online,
        // and the numeric bizType is sent as a string.
        if (!ListUtils.isEmpty(errorResults) && NetworkUtil.isConnected(BaseApplication.appContext)) {
            new ExamSubmitUtil<>().saveErrorQuestions(
                    buildErrorJson(errorResults, test.getSiteCourseId(), test.getTestId()),
                    "" + test.getBizType());
        }
    }

    /**
     * 上传自测作答情况
     *
     * @param questionIdsAndAlTimes 试题作答时间
     */
    public static void uploadSelfExamResult(Context mContext,
                                            HashMap<String, Question> cacheQuestions,
                                            HashMap<String, UserAnswer2> useranswers,
                                            HashMap<String, Integer> questionIdsAndAlTimes,
                                            String paperId) {
        // When offline, nothing is built or sent and only a toast is shown.
        if (NetworkUtil.isConnected(mContext)) {
            ArrayList<QuestionResult> questionResults = buildQuestionResults(cacheQuestions,useranswers );//获取所有试题作答情况
            StringBuilder mAnswerJSON = new StringBuilder(buildQuesAnswersJson(questionResults, questionIdsAndAlTimes));// 获取试题作答情况json
            // The first argument is passed as an empty string, and the answer JSON travels as a
            // form parameter.
            Map<String, String> mParams = new ExamRequestBuilder(mContext).buildAnswerParams(
                    "", SessionFacade.getLoginToken(), mAnswerJSON.toString());
            StringBuilder url = new StringBuilder();
            // The URL is the examapi base from config followed by the EXAM_SAVE_SELF_QUES path.
            url.append(ConfigManager.getInstance().getConfig().getProperty("examapi"));
            url.append(ConfigManager.getInstance().getConfig()
                    .getProperty("EXAM_SAVE_SELF_QUES"));
            Logger.debug(ExamSubmitUtil.class.getSimpleName(), "uploadSelfExamResult: url = " + StringUtils.appendParams(url.toString(), mParams));

            // On success the listener receives the answer map and paperId; failures go to
            // UploadErrorListener with the same context.
            ParamsStringRequest paramsStringRequest =
                    new ParamsStringRequest
                            (Request.Method.POST, url.toString(),
                                    new SelfExamUploadListener(useranswers, paperId),
                                    new UploadErrorListener(mContext), mParams);
            // One Volley queue is shared by all uploads.
            RequestQueue mQueue = BaseVolleyApplication.getRequestQueue();
            mQueue.add(paramsStringRequest);
        } else {
            ToastUtils.showToast(mContext, "请连接网络");
        }

    }

    /**
     * 保存作答
     *
     */
    public static void submitExam(
            Paper paper,
            Center center, int examMode,
            HashMap<String, UserAnswer2> answers
            ,ExamResultBean examResultBean
    ) {
        // 保存成绩到本地
        int paperViewId = ExamSubmitUtil.saveResults(
                buildResults(answers),
                paper,
                center,
                examMode,
                examResultBean);
        // 如果登陆状态，判断网络上传每一条错题
        if (SessionFacade.isSignedIn()) {
            // The local save above always happens. The syncer runs only for a signed-in user, and
            // error records are uploaded only when online, while syncScores is called either way.
            ExamScoreSyncer syncer = new ExamScoreSyncer<>(
                    BaseApplication.appContext);
            if (NetworkUtil.isConnected(BaseApplication.appContext)) {
                syncer.uploadErrorRecords();
            }
            // 上传成绩
            syncer.syncScores(paperViewId);
        }
    }

    /**
     * 获取考试试题的作答结果
     */
    private static ArrayList<QuestionResult> buildResults(
            HashMap<String, UserAnswer2> answers) {
        QuestionResult questionResult;
        ArrayList<QuestionResult> questionResults = new ArrayList<>();
        // Unlike buildQuestionResults, this looks each question up by id through judgeQuestionById
        // instead of a passed-in cache, and it sets no right answer or type.
        for (Map.Entry<String, UserAnswer2> entry : answers.entrySet()) {
            String questionId = entry.getKey();
            UserAnswer2 userAnswer2 = entry.getValue();
            if (userAnswer2.isZhuGuanQues()) {
                questionResult = new QuestionResult();
                questionResult.setResult(2);
                questionResult.setUserScore(userAnswer2.getUserScore()+"");
            } else {
                questionResult = ExamDataCache.judgeQuestionById(questionId,
                        userAnswer2.getUserAnswer());// 是否正确
            }
            questionResult.setQuestionID(questionId);// 试题Id
            questionResult.setUserAnswer(userAnswer2.getUserAnswer());// 用户试题答案
            questionResults.add(questionResult);
        }

        return questionResults;
    }

    /**
     * 将没有得到正确答案的试题取出
     */
    static ArrayList<QuestionResult> collectWrongResults(HashMap<String, UserAnswer2> answers) {
        // Keeps only objective answers whose result is -1, and each result carries just the
        // question id and the user answer.
        QuestionResult questionResult;
        ArrayList<QuestionResult> questionResults = new ArrayList<QuestionResult>();
        for (Map.Entry<String, UserAnswer2> entry : answers.entrySet()) {
            String questionId = entry.getKey();
            UserAnswer2 userAnswer2 = entry.getValue();
            if (!userAnswer2.isZhuGuanQues()) {
                questionResult = new QuestionResult();
                questionResult.setQuestionID(questionId);
                questionResult.setUserAnswer(userAnswer2.getUserAnswer());

                // 将没有得到正确答案的试题取出来
                if (userAnswer2.getUswerAnswerResult() == -1) {
                    questionResults.add(questionResult);
                }
            }
        }
        return questionResults;
    }

    public void savePointTest(Context mContext, PointTest test,
                              String questionInfo) {

        // When offline, this returns without sending anything or notifying anyone.
        if (NetworkUtil.isConnected(mContext)) {
            // Posts testID, cwID, pointOpenType, siteCourseID and the questions JSON from
            // buildSubmitJson, and the response goes to an ExamDataCallback built on this
            // instance.
            BaseBuilder request = new ExamRequest<>(
                    RequestType.SAVE_POINTTEXT_QZ_RESULT,
                    new ExamDataCallback(this), Request.Method.POST);// 封装请求类型
            request.getRequest().addParam("testID",
                    test.getTestId());
            request.getRequest().addParam("cwID",
                    test.getCwId());
            request.getRequest().addParam("pointOpenType",
                    test.getPointOpenType());
            request.getRequest().addParam("siteCourseID",
                    test.getSiteCourseId());
            request.getRequest().addParam("questionsInfo",
                    questionInfo);
            request.start();
        }
    }

    public void saveErrorQuestions(String errorQuestions, String bizType) {
        // No connectivity check is done here, so callers decide when to call it, as
        // submitPointTest does.
        BaseBuilder request = new ExamRequest<>(
                RequestType.SAVE_ERROR_QUESTIONS,
                new ExamDataCallbackAlt(this), Request.Method.POST);// 封装请求类型
        request.getRequest().addParam("errorQuestions", errorQuestions);
        request.getRequest().addParam("bizType", bizType);
        request.start();
    }

}
