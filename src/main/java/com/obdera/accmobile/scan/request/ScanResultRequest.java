/*
 * Sends the scan search request for the current session and turns the JSON reply into a
 * ScanResult. send builds the address from configuration, fills the parameters with session
 * identifiers, a timestamp and an MD5 signature, and adds the request to the shared Volley queue.
 * ScanResultListener then passes the reply body to parseResult, and ScanErrorListener handles
 * failures; both report through callback as a Message. parseResult is the one place that knows the
 * layout of the reply.
 */
package com.obdera.accmobile.scan.request;

import android.content.pm.PackageInfo;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.entity.ScanPaper;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.accmobile.scan.entity.ScanResult;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扫描请求
 */
public class ScanResultRequest {
    /**
     * Read directly by both listeners in this package; when it is null a successful reply is still
     * parsed, but nothing is reported.
     */
    ResultCallback callback;

    public ScanResultRequest(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 解析扫描结果，失败时返回null
     */
    final ScanResult parseResult(String response) {
        // The lists are created up front, so a successful parse always sets non-null lists, empty
        // when the reply lacks the matching array or holds no objects in it.
        List<ScanQuestion> questions = new ArrayList<ScanQuestion>();
        List<ScanPaper> papers = new ArrayList<ScanPaper>();
        List<ScanPoint> points = new ArrayList<ScanPoint>();
        try {
            JSONObject object = new JSONObject(response);
            // Only code 1 counts as success; any other code, including a missing one (optInt gives
            // 0), falls through to return null, as does any exception while parsing.
            if (object.optInt("code") == 1) {
                ScanResult result = new ScanResult();
                // Page counts are copied as given, and each is 0 when the key is absent.
                result.setPage(object.optInt("page"));//当前页数
                result.setPageCount(object.optInt("pageCount"));//总页数
                result.setScanningCount(object.optInt("scanningCount"));////该教材所有章节的总的出现次数或扫描次数
                result.setBookName(object.optString("bookname"));//教材名
                // codeID comes from the session guid rather than from the reply; it is the same
                // value send puts in the guid parameter.
                result.setCodeID(SessionFacade.getGuid());

                JSONArray array = object.optJSONArray("paperList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // optJSONObject gives null for elements that are not objects, so those
                        // entries are skipped rather than failing the whole parse.
                        JSONObject json = array.optJSONObject(i);
                        if (json != null) {
                            ScanPaper paper = new ScanPaper();
                            paper.setPaperType(json.optInt("paperType"));
                            paper.setBoardID(json.optInt("boardID"));
                            paper.setCreateTime(json.optString("createTime"));
                            paper.setPaperID(json.optInt("paperID"));
                            paper.setPaperParam(json.optString("paperParam"));
                            paper.setStatus(json.optInt("status"));
                            paper.setContestEndTime(json.optString("contestEndTime"));
                            paper.setContestTimes(json.optInt("contestTimes"));
                            paper.setIscontest(json.optBoolean("iscontest"));
                            paper.setCreator(json.optInt("creator"));
                            paper.setContestTimeLimit(json.optString("contestTimeLimit"));
                            paper.setDescription(json.optString("description"));
                            paper.setExplainURL(json.optString("explainURL"));
                            paper.setPaperViewCatID(json.optInt("paperViewCatID"));
                            paper.setOpenStatus(json.optInt("openStatus"));
                            paper.setPaperViewName(json.optString("paperViewName"));
                            paper.setContestStartTime(json.optString("contestStartTime"));

                            papers.add(paper);
                        }
                    }
                }
                result.setPaperList(papers);

                array = object.optJSONArray("questionList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.optJSONObject(i);
                        if (json != null) {
                            ScanQuestion question = new ScanQuestion();
                            question.setContent(json.optString("content"));
                            question.setQuesTypeID(json.optInt("quesTypeID"));//问题的题类
                            question.setCreateTime(json.optString("createTime"));
                            question.setQuesviewtype(json.optInt("quesviewtype"));
                            question.setStatus(json.optInt("status"));
                            // The ID is read as an int and stored as its string form, so a missing
                            // questionID becomes "0".
                            question.setQuestionID(String.valueOf(json.optInt("questionID")));
                            question.setScore(json.optInt("score"));
                            question.setAnswer(json.optString("answer"));
                            question.setAnalysis(json.optString("analysis"));
                            question.setBoardID(json.optInt("boardID"));

                            questions.add(question);
                        }
                    }
                }
                result.setQuestionList(questions);

                array = object.optJSONArray("pointList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.optJSONObject(i);
                        if (json != null) {
                            ScanPoint point = new ScanPoint();
                            point.setPointName(json.optString("pointName"));
                            // boardID is read as a string here, while papers and questions read it
                            // as an int.
                            point.setBoardID(json.optString("boardID"));
                            point.setCreateTime(json.optString("createTime"));
                            point.setCourseId(json.optInt("courseID"));
                            point.setFaqCnt(json.optInt("faqCnt"));
                            point.setPointLevel(json.optInt("pointLevel"));
                            // As with questionID, pointID and chapterID are stored as the string
                            // form of an int, "0" when absent.
                            point.setPointID(String.valueOf(json.optInt("pointID")));
                            point.setEbookCnt(json.optInt("ebookCnt"));
                            point.setChapterID(String.valueOf(json.optInt("chapterID")));
                            point.setPointYear(json.optInt("pointYear"));
                            point.setCourseCnt(json.optInt("courseCnt"));

                            points.add(point);
                        }
                    }
                }
                result.setPointList(points);
                return result;
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller only sees null, which
            // ScanResultListener reports as what -1.
            e.printStackTrace();
            Logger.debug("QuestionAnalysisRequest", e.toString());
        }
        return null;
    }

    /**
     * 发送扫描搜题请求
     */
    public void send() {
        // The endpoint is the configured examapi base followed by the configured SCAN_REQUEST
        // path.
        String url = ConfigManager.getInstance().getProperties().getProperty("examapi") + ConfigManager.getInstance().getProperties().getProperty("SCAN_REQUEST");
        StringRequestWithBody request = new StringRequestWithBody(url, new ScanResultListener(this),
                new ScanErrorListener(this));
        try {
            Map<String, String> params = request.getParams();
            String pkey;
            // One timestamp string goes into both the signature and the time parameter, so the two
            // always agree.
            String time = DateUtil.formatDate(new Date());
            // Logged-in users sign uid, guid, pageid, time and PERSONAL_KEY3 concatenated and also
            // send uid; guests sign the same string without the uid and send no uid parameter.
            if (SessionFacade.isLogin()) {
                String raw = SessionFacade.getUid() + SessionFacade.getGuid() + SessionFacade.getPageId() + time
                        + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
                pkey = Md5Util.md5Utf8(raw);
                params.put("uid", SessionFacade.getUid());
            } else {
                String raw = SessionFacade.getGuid() + SessionFacade.getPageId() + time
                        + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
                pkey = Md5Util.md5Utf8(raw);
            }
            params.put("guid", SessionFacade.getGuid());
            // Appending "" turns whatever getPageId returns into its string form.
            params.put("pageid", SessionFacade.getPageId() + "");
            params.put("platformSource", "1");
            params.put("time", time);

            // The value sent as version is the app's versionName, whatever the local variable is
            // called.
            PackageInfo packageInfo = PackageInfoUtil.getPackageInfo(BaseApplication.context);
            String versionCode = packageInfo.versionName;
            params.put("version", versionCode);
            params.put("pkey", pkey);
            // Logs the full address with every parameter, pkey included, at debug level.
            Logger.debug("ScanResultRequest", StringUtils.buildUrl(url, params));
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        // The request is queued even when getParams throws AuthFailureError, which is only
        // printed.
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }
}
