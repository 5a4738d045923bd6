/*
 * Turns JSON responses from exam-related requests into entity objects, and for several kinds of
 * response also writes them to the local database through the DAO and cache classes. Most parse
 * methods first read the top-level "code" field and only go on when it is 1, returning null, false
 * or an empty list otherwise. Results are cast unchecked to the type parameter S, so some methods
 * return entity lists while others return a one-element list holding an Integer count. Methods
 * that save several rows open a transaction on the shared DatabaseManager, save each row, then
 * mark it successful and end it. Request parameters arrive through the RequestType map and supply
 * keys the JSON lacks, such as siteCourseID, centerID or the local score row id.
 */
package com.obdera.accmobile.exam.handler;

import com.obdera.accmobile.course.entity.PublicObject;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.ErrorStoreTotalInfo;
import com.obdera.accmobile.exam.entity.ExamRecordEntity;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.entity.PaperPart;
import com.obdera.accmobile.newexam.oldentity.PointWithCount;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.entity.QuestionResult;
import com.obdera.accmobile.exam.entity.RelateVideoInfo;
import com.obdera.accmobile.exam.entity.ScoreInfo;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.db.ExamAnswerDao;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.accmobile.exam.db.PaperDao;
import com.obdera.accmobile.home.entity.gson.RelatePointVideo;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * S is not bounded, and each method casts its own element type to S, so the caller must choose S
 * to match the method it calls; a mismatch surfaces only as a ClassCastException when an element
 * is read.
 */
public class ExamJsonParser<S> {

    /**
     * 解析数据保存到本地
     *
     * @param response
     * @param type
     * @return
     */
    public List<S> parseQuestions(String response, RequestType type) {
        Question question;
        List<S> objects = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            Logger.debug("ErrorStoreQuesFinder", "code : " + code + ", msg : " + json.optString("msg") + ", response : " + response);
            // Only code "1" goes on; any other code, a missing array or an empty array falls
            // through to the final null, so null here means nothing was stored and a list means
            // the questions were saved.
            if ("1".equals(code)) {
                // A missing isNewApi entry gives null, which fails the equals test, so the old
                // layout is assumed: array "errorQuesList" with type key "quesTypeID", against
                // "questionsList" with "quesType" for the new layout.
                boolean newApi = "1".equals(type.getMap().get("isNewApi"));
                String arrayName = newApi ? "questionsList" : "errorQuesList";
                JSONArray questionList = json.optJSONArray(arrayName);
                if (questionList != null && questionList.length() > 0) {
                    // 得到某个错题
                    DatabaseManager.getInstance().beginTransaction();
                    // The whole loop runs inside the transaction opened just above, so every
                    // option and question row of one response is written together.
                    for (int i = 0; i < questionList.length(); i++) {
                        JSONObject qu = questionList.optJSONObject(i);
                        question = new Question();
                        question.setParentContent(qu.optString("parentContent"));
                        question.setContent(qu.optString("content"));
                        try {
                            // 题目类型
                            question.setQuesTypeID(newApi ? Integer.valueOf(qu
                                    .optString("quesType")) : Integer
                                    .valueOf(qu.optString("quesTypeID")));
                        } catch (NumberFormatException e) {
                            // A missing or non-numeric type string is only logged here; the
                            // question is still saved, with its type ID left unset.
                            e.printStackTrace();
                        }
                        question.setAnswer(qu.optString("rightAnswer"));
                        question.setQuesViewType(qu.optString("quesViewType"));
                        question.setId(qu.optString("questionID"));
                        question.setAnalysis(qu.optString("analysis"));
                        question.setParentID(qu.optString("parentID"));
                        // Scores arrive as strings and are converted with Float.valueOf, for
                        // example "2.5" becomes 2.5f.
                        question.setScore(Float.valueOf(qu.optString("score")));
                        question.setSplitScore(Float.valueOf(qu
                                .optString("splitScore")));
                        // 没有siteCourseID时取请求参数中的
                        question.setSiteCourseID(qu.optString("siteCourseID"));
                        // When a question carries no siteCourseID, the request's siteCourseID is
                        // used instead, so the saved row stays tied to the course that was asked
                        // for.
                        if (StringUtils.isEmpty(question.getSiteCourseID())) {
                            question.setSiteCourseID(type.getMap().get("siteCourseID"));
                        }
                        // 得到某个错题的选项
                        JSONArray options = qu.optJSONArray("optionList");
                        if (options != null && options.length() > 0) {
                            for (int j = 0; j < options.length(); j++) {
                                Option option = new Option();
                                JSONObject op = options.optJSONObject(j);
                                option.setSequence(op.optInt("sequence"));
                                // The option's id is read from the option object's own
                                // "questionID" key, which is what ties each saved option row to
                                // its question.
                                option.setId(op.optInt("questionID"));
                                option.setValue(op.optString("quesValue"));
                                option.setOption(op.optString("quesOption"));
                                // Options are written one by one as they are parsed, before their
                                // question row is saved below.
                                PaperDao.saveOption(option);
                            }
                        }
                        // Each question is stored twice: once as question content through
                        // PaperDao, and once per user through ExamAnswerDao, keyed by the
                        // request's pointID, the integer cmd and eduSubjectID; cmd must therefore
                        // be a numeric string.
                        PaperDao.saveQuestion(question);
                        // 把question存入本地
                        ExamAnswerDao.saveQuestion(
                                SessionFacade.getUserId(), question,
                                type.getMap().get("pointID"),
                                Integer.parseInt(type.getMap().get("cmd")),
                                type.getMap().get("eduSubjectID"));
                    }
                    DatabaseManager.getInstance().setTransactionSuccessful();
                    DatabaseManager.getInstance().endTransaction();
                    // The caller gets a count, not the questions: an array of 12 entries yields a
                    // list holding the single Integer 12.
                    objects.add((S) Integer.valueOf(questionList.length()));
                    return objects;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析考点考试
     *
     * @param response
     * @param pointId  考点id
     * @return
     */
    public List<S> parseCenters(String response, String pointId) {
        Center center;
        List<S> objects;
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            // Any code other than "1" returns null, and so does a missing or empty centerList, so
            // the caller cannot tell an error from an empty result.
            if ("1".equals(code)) {
                JSONArray jsonArray = json.optJSONArray("centerList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    objects = new ArrayList<>();
                    DatabaseManager.getInstance().beginTransaction();
                    // Centers stored for this pointId and the current user are deleted inside the
                    // same transaction before the new ones are saved, so the local list is
                    // replaced, not merged.
                    PaperDao.deleteCenters(pointId, SessionFacade.getUserId());// 先删除对应的
                    for (int i = 0; i < jsonArray.length(); i++) {
                        center = new Center();
                        JSONObject jo = jsonArray.optJSONObject(i);
                        center.setCreateTime(jo.optString("createTime"));
                        // 考试名称
                        center.setCenterName(jo.optString("centerName"));
                        // The year is read from the key "CenterYear" with a capital C; org.json
                        // keys are case-sensitive, so any other casing leaves the year empty.
                        center.setCenterYear(jo.optString("CenterYear"));
                        center.setExcSiteCourseID(jo
                                .optString("excSiteCourseID"));
                        center.setCreator(jo.optString("creator"));
                        center.setSiteCourseId(jo.optString("siteCourseID"));
                        center.setCenterParam(jo.optString("centerParam"));
                        center.setDescription(jo.optString("description"));
                        center.setSequence(jo.optString("sequence"));
                        String provideUser = jo.optString("provideUser");
                        // For a JSON null value optString yields the text "null", so both that
                        // text and null are mapped to an empty provider name.
                        if (provideUser == null || "null".equals(provideUser)) {
                            provideUser = "";
                        }
                        center.setProvideUser(provideUser);
                        // 考试状态 是否开放
                        center.setOpenStatus(jo.optString("openStatus"));
                        // 考试ID
                        center.setCenterID(jo.optString("centerID"));
                        center.setCenterType(jo.optString("centerType"));
                        center.setSiteCwID(jo.optString("siteCwID"));
                        // courseId is filled from pointId, not from the JSON, which is the same
                        // key the delete above uses to find this point's centers.
                        center.setCourseId(pointId);
                        center.setUserID(SessionFacade.getUserId());
                        // Each center is both added to the returned list and saved locally, so
                        // both hold the same centers in response order.
                        objects.add((S) center);
                        PaperDao.saveCenter(center);
                    }
                } else {
                    return null;
                }
            } else {
                // 返回数据错误
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // The commit comes only after every center has been saved; the null returns for a bad code
        // or an empty list happen before the transaction is opened.
        DatabaseManager.getInstance().setTransactionSuccessful();
        DatabaseManager.getInstance().endTransaction();
        return objects;
    }

    /**
     * 解析试卷
     *
     * @param response
     * @param type
     * @return
     */
    public List<S> parseCenterPapers(String response, RequestType type) {
        List<S> papers = null;
        try {
            JSONObject json = new JSONObject(response);
            // The request's centerID is the key for deleting and saving papers, and is also parsed
            // as an int for the contest-record link below.
            String centerId = type.getMap().get("centerID");
            String code = json.optString("code");
            if ("1".equals(code)) {
                // Unlike parseCenters, code "1" with a missing or empty centerPaperList returns
                // this empty list rather than null; only a bad code or a JSON error gives null.
                papers = new ArrayList<>();
                Paper p;
                JSONArray jsonArray = json.optJSONArray("centerPaperList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Papers already stored for this center are removed before the new ones are
                    // saved; these writes are not wrapped in a transaction in this method.
                    PaperDao.deletePapers(centerId);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        p = new Paper();
                        // getJSONObject throws when an entry is not an object, which ends the loop
                        // and returns null from the catch below, with the papers before it already
                        // saved.
                        JSONObject jo = jsonArray.getJSONObject(i);
                        p.setPaperID(jo.optInt("paperID"));
                        p.setPaperCatID(jo.optString("paperCatID"));
                        p.setPaperYear(jo.optInt("paperYear"));
                        p.setPaperName(jo.optString("paperName"));
                        p.setTotalScore(jo.optString("totalScore"));
                        p.setCreateTime(jo.optString("createTime"));
                        p.setCourseID(jo.optInt("courseID"));
                        p.setChapter(jo.optString("chapter"));
                        p.setSuitNum(jo.optString("suitNum"));
                        p.setStatus(jo.optString("status"));
                        p.setCreator(jo.optString("creator"));
                        p.setChapterID(jo.optInt("chapterID"));
                        p.setPaperViewID(jo.optString("paperViewID"));
                        p.setPaperViewName(jo.optString("paperViewName"));
                        p.setPaperOpenStatus(jo.optString("paperOpenStatus"));
                        p.setSequence(jo.optInt("sequence"));
                        p.setQuesNum(jo.optInt("quesNum"));
                        p.setContestTimes(jo.optInt("contestTimes"));
                        p.setIsFree(jo.optString("isFree"));
                        PaperDao.savePaper(p, centerId);
                        // 这里保存考场和试卷的对应
                        try {
                            // The link between paper and center is added only when it is not
                            // already recorded, so repeated fetches do not duplicate it. A
                            // non-numeric centerID fails the parse and is only logged, and the
                            // paper is still returned.
                            if (!ContestRecords.containsPaper(p.getPaperID(),
                                    Integer.parseInt(centerId))) {
                                ContestRecords.addPaper(p.getPaperID(),
                                        Integer.parseInt(centerId));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        papers.add((S) p);

                    }
                } else {
                    return papers;
                }

            } else {
                // 返回数据错误
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return papers;
    }

    /**
     * 解析考点的错题，或考点的收藏
     *
     * @param response
     * @param type     0为收藏，非0为错题
     * @return
     */
    public List<S> parsePointErrors(String response, String type) {
        List<S> mList = null;
        String result = "pointErrors";
        String stotal = "totalErrorQuesCnt";

        // type "0" switches all three keys to the favorites variants; any other value, null
        // included, reads error counts.
        if ("0".equals(type)) {// 这个是收藏
            result = "pointFavs";
            stotal = "totalFavQuesCnt";
        }
        try {
            JSONObject json = new JSONObject(response);
            if ("1".equals(json.optString("code"))) {
                mList = new ArrayList<>();
                String totalQuesCount = json.optString(stotal);// 题目总数
                ErrorStoreTotalInfo totalInfo = null;
                // The summary object exists only when the total count is non-empty. Without it the
                // points are parsed but dropped: code "1", no total and three points returns an
                // empty list.
                if (!StringUtils.isEmpty(totalQuesCount)) {
                    totalInfo = new ErrorStoreTotalInfo();
                    totalInfo.setTotalQuesCount(totalQuesCount);
                }
                JSONArray pointArray = json.optJSONArray(result);
                ArrayList<PointWithCount> allPoint = new ArrayList<PointWithCount>();
                if (pointArray != null && pointArray.length() > 0) {
                    for (int i = 0; i < pointArray.length(); i++) {
                        JSONObject po = pointArray.optJSONObject(i);
                        PointWithCount pc = new PointWithCount();
                        if ("0".equals(type)) {// 收藏
                            // Favorite counts are stored through the same error-count setter, so
                            // for type "0" that field holds the favorite count.
                            pc.setPointErrorQuesCnt(po
                                    .optString("pointFavQuesCnt"));
                        } else {// 错题
                            pc.setPointErrorQuesCnt(po
                                    .optString("pointErrorQuesCnt"));
                        }

                        pc.setPointID(po.optString("pointID"));
                        pc.setPointName(po.optString("pointName"));
                        // The year key is read as "PointYear" with a capital P, exactly as
                        // written.
                        pc.setPointYear(po.optString("PointYear"));
                        pc.setRowNum(po.optString("rowNum"));
                        pc.setSiteCourseID(po.optString("siteCourseID"));
                        allPoint.add(pc);
                    }
                } else {
                    // An empty or missing point array returns the empty list even when a total
                    // count was present.
                    return mList;
                }
                if (totalInfo != null) {
                    totalInfo.setAllPoint(allPoint);
                    // The returned list therefore holds at most one element, the summary that
                    // carries every parsed point.
                    mList.add((S) totalInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // mList is still null here when the code is not "1" or the JSON failed to parse.
        return mList;
    }

    /**
     * 判断返回的code是否为1或2
     *
     * @param response
     * @return
     */
    public boolean isCodeOneOrTwoLoose(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            String code = jo.optString("code");
            // The code is compared as text from optString, so a numeric 1 and the string "1" both
            // match, while forms like "01" do not. Any exception, including one from a null
            // response, gives false.
            if ("1".equals(code) || "2".equals(code)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断返回的code是否为1或2
     *
     * @param response
     * @return
     */
    public boolean isCodeOneOrTwoStrict(String response) {
        String code;
        try {
            JSONObject json = new JSONObject(response);
            code = json.optString("code");
            // Same test as isCodeOneOrTwoLoose: only the text "1" or "2" returns true, and any
            // exception returns false.
            if (("1".equals(code)) || ("2".equals(code))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 根据返回结果，更新本地答题数据
     *
     * @param response
     * @param type
     * @return
     */
    public boolean saveQuestionResults(String response, RequestType type) {
        try {

            JSONObject jo = new JSONObject(response);
            if ("1".equals(jo.optString("code"))) {
                // getJSONArray throws when the key is missing; the catch below turns that into
                // false.
                JSONArray array = jo.getJSONArray("questionInfoList");
                if (array != null && array.length() > 0) {
                    DatabaseManager.getInstance().beginTransaction();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject questionJo = array.getJSONObject(i);
                        QuestionResult result = new QuestionResult();
                        try {
                            // db_id is the local score row id taken from the request; every result
                            // in this response is linked to it. A non-numeric id is only logged
                            // and leaves it unset.
                            result.setPaperScoreID(Integer.parseInt(type
                                    .getMap().get("db_id")));// 表id
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        result.setQuestionID(questionJo.optString("questionID"));
                        result.setUserAnswer(questionJo
                                .optString("userAnswer"));
                        result.setUserScore(questionJo.optString("userScore"));
                        try {
                            // A score above zero marks the answer right (1); zero or below marks
                            // it wrong (0) and also caches the question as an error for this
                            // course and paperViewID. For example "0.5" gives 1 and "0" gives 0.
                            // An unparsable score skips both branches.
                            if (Float.parseFloat(result.getUserScore()) > 0) {
                                result.setResult(1);
                            } else {
                                result.setResult(0);
                                ExamDataCache.saveErrorQuestion(type.getMap().get("siteCourseID"),
                                        0, type.getMap().get("paperViewID"),
                                        result.getQuestionID(),
                                        result.getUserAnswer(),
                                        SessionFacade.getUserId());
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // 更改
                        ExamDataCache.updateResult(type.getMap()
                                        .get("paperViewID"), SessionFacade.getUserId(),
                                result.getQuestionID(), result.getResult());
                        ExamDataCache.saveQuestionResult(result);
                    }
                } else {
                    // An empty array returns false before any transaction is opened.
                    return false;
                }
                DatabaseManager.getInstance().setTransactionSuccessful();
                DatabaseManager.getInstance().endTransaction();

                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 解析试卷成绩及答案并保存
     *
     * @param response
     */
    public void saveScores(String response) {
        ScoreInfo info;
        QuestionResult result;
        JSONArray answers;
        JSONObject answerObj;
        try {
            JSONObject jo = new JSONObject(response);
            // Fields are read with the throwing getters throughout, so one missing key ends the
            // whole parse with only a log; paper scores handled before it stay saved.
            String code = jo.getString("code");
            if ("1".equals(code)) {
                JSONArray array = jo.getJSONArray("paperScores");

                // 保存试卷成绩
                for (int j = 0, size = array.length(); j < size; j++) {
                    JSONObject scoreObj = array.getJSONObject(j);
                    info = new ScoreInfo();

                    info.setPaperViewID(scoreObj.getString("paperViewID"));
                    info.setSiteCourseID(scoreObj.getString("siteCourseID"));
                    // The response's autoScore is stored as the score info's total score.
                    info.setTotalScore(scoreObj.getString("autoScore"));
                    info.setPaperScore(scoreObj.getString("paperScore"));
                    info.setSpendtime(scoreObj.getString("spendTime"));
                    info.setPaperScoreID(scoreObj.getString("paperScoreID"));
                    info.setCenterID(scoreObj.getString("centerID"));
                    info.setCreateTime(scoreObj.getString("createTime"));

                    answers = scoreObj.getJSONArray("answers");
                    int answerSize = answers.length();
                    // A paper score with no answers is skipped entirely; its score info is saved
                    // only inside this branch.
                    if (answerSize > 0) {
                        DatabaseManager.getInstance().beginTransaction();
                        // saveScoreInfo returns the local score row id, which becomes the
                        // PaperScoreID of every answer below. No user name is passed here, unlike
                        // parseExamRecords.
                        int scoreId = ExamDataCache.saveScoreInfo(info,
                                        SessionFacade.getUserId(), null);
                        for (int t = 0; t < answerSize; t++) {
                            answerObj = answers.getJSONObject(t);
                            result = new QuestionResult();
                            result.setPaperScoreID(scoreId);
                            result.setQuestionID(answerObj.getString("questionID"));
                            result.setUserAnswer(answerObj.getString("userAnswer"));
                            result.setUserScore(answerObj.getString("userScore"));
                            try {
                                // Same rule as saveQuestionResults: a score above zero is right,
                                // otherwise the question is also cached as an error for this
                                // paper.
                                if (Float.parseFloat(result.getUserScore()) > 0) {
                                    result.setResult(1);
                                } else {
                                    result.setResult(0);
                                    ExamDataCache.saveErrorQuestion(
                                            info.getSiteCourseID(), 0, info.getPaperViewID(),
                                            result.getQuestionID(),
                                            result.getUserAnswer(),
                                            SessionFacade.getUserId());
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // 更改
                            ExamDataCache.updateResult(info.getPaperViewID(),
                                    SessionFacade.getUserId(), result.getQuestionID(),
                                    result.getResult());
                            ExamDataCache.saveQuestionResult(result);
                        }
                        // Each paper score with its answers is committed in its own transaction,
                        // one per iteration of the outer loop.
                        DatabaseManager.getInstance().setTransactionSuccessful();
                        DatabaseManager.getInstance().endTransaction();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断返回的code是否为1或2
     *
     * @param response
     * @return
     */
    public boolean isCodeOneOrTwo(String response) {
        String code = null;
        try {
            JSONObject json = new JSONObject(response);
            code = json.optString("code");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // A parse failure leaves code null, which matches neither value, so unreadable input
        // returns false without a second try block.
        if ("1".equals(code) || "2".equals(code)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断返回的code是否为1或2
     *
     * @param result
     * @return
     */
    public boolean isCodeOneOrTwoInt(String result) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // optInt accepts the code as a number or a numeric string; a missing code reads as 0 and
        // an unparsable response leaves json null, and both give false.
        return json != null && ((json.optInt("code") == 1) || (json.optInt("code") == 2));
    }

    /**
     * 判断返回的code是否为1或2
     *
     * @param result
     * @return
     */
    public boolean isCodeOneOrTwoIntAlt(String result) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Same check as isCodeOneOrTwoInt: true only for an integer code of 1 or 2.
        return json != null && ((json.optInt("code") == 1) || (json.optInt("code") == 2));
    }

    /**
     * 判断获取数据是否成功
     *
     * @param result
     * @return
     */
    public boolean isCodeOne(String result) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Only an integer code of 1 counts as success; a code of 2 returns false here.
        return json != null && json.optInt("code") == 1;
    }

    /**
     * 直接获取科目列表
     *
     * @param response
     * @return
     */
    public List<S> parseSubjects(String response) {
        // The list is never null: a bad code, a JSON error or an empty array all return it empty.
        List<S> subjects = new ArrayList<>();
        JSONObject json;
        try {
            json = new JSONObject(response);
            if ("1".equals(json.optString("code"))) {
                JSONArray array = json.optJSONArray("eduSubjectIDList");
                if (array != null && array.length() > 0) {
                    // An "all" entry with an empty subject ID is put first, but only when at least
                    // one subject exists, so a response with two subjects yields three entries.
                    PublicObject entity = new PublicObject();
                    // 添加全部选项
                    entity.setSubjectID("");
                    entity.setSubjectName("全部");
                    subjects.add((S) entity);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        PublicObject e = new PublicObject();
                        e.setSubjectID(o.optString("eduSubjectID"));
                        e.setSubjectName(o.optString("eduSubjectName"));
                        subjects.add((S) e);
                    }
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return subjects;
    }

    /**
     * 解析答题记录列表
     *
     * @param repsponse
     * @return
     */
    public List<S> parseExamRecords(String repsponse) {
        ScoreInfo info;
        try {
            JSONObject json = new JSONObject(repsponse);
            String code = json.optString("code");
            // The full response body is logged before the code is checked.
            Logger.debug("ExamRecordFrament", repsponse);
            if ("1".equals(code)) {
                JSONArray array = json.optJSONArray("recordList");
                // Null is returned for a bad code, a missing or empty recordList, or a JSON error.
                if (array != null && array.length() > 0) {
                    List<S> records = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        info = new ScoreInfo();
                        // getString throws when a field is missing, which sends control to the
                        // catch and returns null even though records handled before it were
                        // already cached.
                        info.setCenterName(o.getString("centerName"));
                        info.setCreateTime(o.getString("createTime"));
                        // The response's quesRecordID is stored as the paper score ID.
                        info.setPaperScoreID(o.getString("quesRecordID"));
                        info.setPaperViewID(o.getString("paperViewID"));
                        info.setPaperName(o.getString("paperName"));
                        info.setSiteCourseID(o.getString("siteCourseID"));
                        info.setPaperID(o.getString("paperID"));
                        records.add((S) info);
                        // 保存到本地
                        ExamDataCache.saveScoreInfo(info, SessionFacade.getUserId(),
                                SessionFacade.getUserName());
                    }
                    return records;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取答题记录
     *
     * @param result
     * @return
     */
    public List<S> parseExamRecord(String result) {
        ExamRecordEntity info;
        List<S> quesRecord;
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            quesRecord = new ArrayList<>();
            // The record fields sit at the top level of the response, so at most one entity is
            // produced.
            if ("1".equals(code)) {
                info = new ExamRecordEntity();
                // All fields are read with throwing getters before anything is saved, so a missing
                // field returns null and writes nothing.
                info.setQuesAnswerNum(json.getInt("quesAnswerNum"));
                info.setTotalScore(json.getString("totalScore"));
                info.setTotalTime(json.getInt("totalTime"));
                info.setQuesTotalNum(json.getInt("quesTotalNum"));
                info.setPaperScoreID(json.getString("paperScoreID"));
                info.setQuesRightNum(json.getInt("quesRightNum"));
                info.setUserID(SessionFacade.getUserId());
                quesRecord.add((S) info);// 保存本次考试信息
                // The score and time are first written onto the contest record matched by
                // paperScoreID, and then the whole record is saved.
                ContestRecords.updateScore(info.getTotalScore(),
                        info.getTotalTime(), info.getPaperScoreID());
                ContestRecords.saveRecord(info);

            } else {
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return quesRecord;
    }

    /**
     * 获取考点测试，集团考试的提交次数
     *
     * @param result
     * @return
     */
    public List<S> parseSubmitTimes(String result) {
        int times = 0;
        JSONObject json;
        List<S> list = new ArrayList<>();
        try {
            json = new JSONObject(result);
            // No code is checked: a missing submitTimes reads as 0, so a parsable response always
            // yields one Integer, and only unparsable input leaves the list empty.
            times = json.optInt("submitTimes", 0);
            list.add((S) Integer.valueOf(times));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<S> parseQuestionsWithOptions(String result) {
        List<S> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            // Any code other than 1, read as an integer, returns the empty list.
            if (json.optInt("code") != 1) {
                return list;
            }
            // A missing questionsList throws, and the outer catch returns the list as it stands,
            // here still empty.
            JSONArray jsonArray = json.getJSONArray("questionsList");
            Question question;
            int len = jsonArray.length();
            if (len <= 0) {
                return list;
            }
            for (int i = 0; i < len; i++) {
                question = new Question();
                JSONObject jo = jsonArray.getJSONObject(i);
                question.setId(jo.optString("questionID"));
                question.setParentID(jo.optString("parentID"));
                // A missing or non-integer quesType throws, which ends the loop through the outer
                // catch; the questions added before it are still returned.
                question.setQuesTypeID(jo.getInt("quesType"));
                question.setQuesViewType(jo.optString("quesViewType"));
                question.setContent(jo.optString("content"));
                question.setAnswer(jo.optString("rightAnswer"));
                question.setAnalysis(jo.optString("analysis"));
                String answerTotal = jo.optString("answerTotal");
                String answerRightTotal = jo.optString("answerRightTotal");
                // 有一方为空就不计算正确率
                if (StringUtils.isNotEmpty(answerTotal)
                        && StringUtils.isNotEmpty(answerRightTotal)) {
                    // A total given as the text "null" is treated as "0", while the right count is
                    // not normalized, so a "null" right count falls to the NumberFormatException
                    // branch.
                    answerTotal = answerTotal.equalsIgnoreCase("null") ? "0"
                            : answerTotal;
                    question.setTotalCount(answerTotal);
                    try {
                        double rightCount = (Integer.valueOf(answerRightTotal) / 1.0);
                        double totalCount = (Integer.valueOf(answerTotal));
                        // With 30 right out of 40 the result is 30.0 / 40.0 * 100 = 75.0, which
                        // the "#.00" pattern formats as "75.00"; 0.5 formats as ".50", since the
                        // integer part is optional.
                        double percent = (rightCount / totalCount) * 100;
                        question.setRightPercent(new DecimalFormat("#.00")
                                .format(percent));
                    } catch (NumberFormatException e) {
                        question.setTotalCount("0");
                        question.setRightPercent("0.00%");
                        Logger.error("PointTestExam", e.toString());

                    }
                } else {
                    question.setTotalCount("0");
                    question.setRightPercent("0.00%");
                }
                // A score or split score that will not parse is logged, and the question keeps
                // whatever score it already had.
                try {
                    question.setScore(Float.valueOf(jo.optString("score")));
                    question.setSplitScore(Float.valueOf(jo.optString("splitScore")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // optionList is required: a missing array throws to the outer catch, and this
                // question is not added.
                JSONArray optionArray = jo.getJSONArray("optionList");
                int optionLen = optionArray.length();
                List<Option> optionList = new ArrayList<>();
                for (int j = 0; j < optionLen; j++) {
                    Option option = new Option();
                    JSONObject optionJo = optionArray.getJSONObject(j);
                    option.setOption(optionJo.optString("quesOption"));
                    option.setSequence(optionJo.optInt("sequence"));
                    option.setValue(optionJo.optString("quesValue"));
                    optionList.add(option);
                }
                // Options are attached to the question in memory only; unlike parseQuestions,
                // nothing in this method is written to the database.
                question.setOptions(optionList);
                list.add((S) question);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 根据章节点id获取关联微课
     *
     * @param result
     * @return
     */
    public List<S> parseRelatePointVideo(String result) {
        RelatePointVideo point;
        List<S> list = new ArrayList<>();
        Gson gson = new Gson();
        // Gson maps the whole response onto the entity by field names with no code check; a null
        // or empty string makes fromJson return null, so the list then holds one null element, and
        // malformed JSON throws to the caller.
        point = gson.fromJson(result, RelatePointVideo.class);
        list.add((S) point);
        return list;
    }

    /**
     * 根据视频id获取关联微课的url
     *
     * @param result
     * @return
     */
    public List<S> parseRelateVideo(String result) {
        RelateVideoInfo info;
        List<S> list = new ArrayList<>();
        Logger.debug("parseRelateVideoUrl", "parseRelateVideoUrl: " + result);
        Gson gson = new Gson();
        // Same mapping as parseRelatePointVideo but onto RelateVideoInfo, after logging the raw
        // response.
        info = gson.fromJson(result, RelateVideoInfo.class);
        list.add((S) info);
        return list;
    }

    /**
     * 分卷解析属性
     *
     * @param response
     * @return
     */
    public List<S> parsePaperParts(String response) {
        List<S> parts = null;
        try {
            // The transaction is opened before any check, and the finally block marks it
            // successful and ends it on every exit, including the early null returns and caught
            // exceptions.
            DatabaseManager.getInstance().beginTransaction();
            // An empty or null response returns null, and the finally block still closes the
            // transaction opened above.
            if (StringUtils.isEmpty(response)) {
                return null;
            }
            JSONObject json = new JSONObject(response);
            if ("1".equals(json.optString("code"))) {
                JSONArray array = json.optJSONArray("paperPartsList");
                // Code "1" with a missing or empty paperPartsList returns an empty list rather
                // than null.
                parts = new ArrayList<>();
                if (array != null && array.length() > 0) {
                    PaperPart part;
                    JSONObject jo;
                    for (int i = 0; i < array.length(); i++) {
                        jo = array.getJSONObject(i);
                        part = new PaperPart();
                        part.setPartId(jo.optString("partID"));
                        part.setPaperId(jo.optString("paperID"));
                        part.setPartName(jo.optString("partName"));
                        part.setSequence(jo.optString("sequence"));
                        part.setCreateTime(jo.optString("createTime"));
                        part.setCreator(jo.optString("creator"));
                        part.setQuesViewType(jo.optString("quesViewType"));
                        parts.add((S) part);
                        new PaperDao();
                        // Each part is saved inside the method's transaction as it is parsed.
                        PaperDao.savePaperPart(part);
                    }
                }
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception returns null, but parts already passed to savePaperPart are still
            // committed by the finally block.
            return null;
        } finally {
            DatabaseManager.getInstance().setTransactionSuccessful();
            DatabaseManager.getInstance().endTransaction();
        }
        return parts;
    }
}
