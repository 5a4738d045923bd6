/*
 * Fetches the analysis for one question and fills, in place, the ScanQuestion given to
 * setQuestion: the explanation, the answer, counts, the parent-question text and a list of related
 * knowledge points. setQuestion must come before send(), which signs and posts the question ID.
 * parseQuestion returns that same object, or null when the code is not 1 or any exception occurs.
 */
package com.obdera.accmobile.scan.request;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanQuestion;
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
 * 扫一扫，获取题目解析请求
 */
public class QuestionAnalysisRequest {
    /**
     * Shared with the response listener, which puts this object into the Message on success.
     */
    ScanQuestion question;
    ResultCallback callback;

    public QuestionAnalysisRequest(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The scalar fields are set before the related points are read. If the points step throws,
     * those fields stay on the question even though null is returned.
     */
    ScanQuestion parseQuestion(String response) {
        List<ScanPoint> ralatePoint = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            int resultCode = object.optInt("code");
            if (resultCode != 1) {
                return null;
            }
            question.setAnalysis(object.optString("Analysist"));
            question.setFallibilityOption(object.optString("fallibilityOption"));
            question.setDoQuestionCount(object.optInt("DoQuestionCount"));
            question.setAnswer(object.optString("answer"));
            question.setAccuracy(object.optString("Accuracy"));

            // An absent parentQuestion sets an empty string, so the field is never left null by a
            // successful parse.
            JSONObject parentQuestion = object.optJSONObject("parentQuestion");
            if (parentQuestion != null) {
                question.setParentQuestion(parentQuestion.optString("content"));
            } else {
                question.setParentQuestion("");
            }
            // A ralatePoint array is required. When it is missing, the length call throws, and the
            // catch returns null for the whole reply.
            JSONArray pointsJson = object.optJSONArray("ralatePoint");
            for (int i = 0; i < pointsJson.length(); i++) {

                JSONObject pointJson = pointsJson.optJSONObject(i);
                // Entries that are not objects are skipped.
                if (pointJson != null) {
                    ScanPoint point = new ScanPoint();
                    point.setPointName(pointJson.optString("pointname"));
                    // The numeric pointid is stored as text. A missing value becomes "0".
                    point.setPointID(pointJson.optInt("pointid") + "");
                    point.setPointYear(pointJson.optInt("pointYear"));
                    point.setCourseId(pointJson.optInt("courseid"));
                    point.setAnalysis(pointJson.optString("analysis"));
                    point.setPointLevel(pointJson.optInt("pointlevel"));
                    point.setBoardID(pointJson.optString("boardID"));
                    ralatePoint.add(point);
                }
            }
            // The question's related points are replaced, not added to, with the list built here.
            question.setRalatePoint(ralatePoint);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("QuestionAnalysisRequest", e.toString());
            return null;
        }

        return question;
    }

    public void setQuestion(ScanQuestion question) {
        this.question = question;
    }

    public void send() {
        String url = ConfigManager.getInstance().getProperties().getProperty("examapi") + ConfigManager.getInstance().getProperties().getProperty("SCAN_QUESTION_ANALYSIS");
        StringRequestWithBody request =
                new StringRequestWithBody(url, new QuestionAnalysisResponseListener(this), new QuestionAnalysisErrorListener(this));
        try {
            Map<String, String> params = request.getParams();
            String time = DateUtil.formatDate(new Date());
            // The pkey digest joins the question ID, the time and the configured key in that
            // order.
            String key = Md5Util.md5Utf8(question.getQuestionID() + time + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3"));

            params.put("questionid", question.getQuestionID() + "");
            params.put("version", PackageInfoUtil.getPackageInfo(BaseApplication.appContext).versionName);
            params.put("platformSource", "1");
            params.put("time", time);
            params.put("pkey", key);
            Logger.debug("Request", "QuestionAnalysisRequest" + StringUtils.buildUrl(url, params));
        } catch (AuthFailureError error) {
            error.printStackTrace();
        }
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }

}
