/*
 * Builds the signed parameter map and the endpoint URL for each exam request type. buildParams
 * resolves a user ID and computes an MD5 pkey from a per-type concatenation of request values,
 * fixed values, a timestamp, a configured key and the session token. It then adds the shared
 * parameters to the request. getPostUrl maps the type to a property name and prefixes a configured
 * base URL, and getUrl joins both through appendParams. userId, versionName and the configured
 * keys are static and shared by every caller, and each buildParams call rewrites userId.
 */
package com.obdera.accmobile.exam.model;

import com.obdera.accmobile.exam.request.model.RequestType;
import android.net.Uri;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.data.config.BaseRequestType;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;

/**
 * 功能：考试模块请求参数及URL的构建
 */

public class ExamModelFactory extends BaseProperties {

    /**
     * Each construction replaces the shared instance, so a factory created directly with new
     * becomes the one getInstance returns from then on.
     */
    public ExamModelFactory() {
        instance = this;
    }

    private static ExamModelFactory instance = null;

    /**
     * Creates the shared factory on first use; synchronized, so concurrent first calls create only
     * one instance.
     */
    public static synchronized ExamModelFactory getInstance() {
        if (instance == null)
            instance = new ExamModelFactory();
        return instance;
    }

    /**
     * Read once when the class loads, so BaseApplication.context must already be set by then; it
     * goes into nearly every pkey and is also sent as the version parameter.
     */
    private static String versionName = PackageInfoUtil.getPackageInfo(BaseApplication.context).versionName;
    /**
     * Shared by all calls and threads; buildParams rewrites it on every call from the org name or
     * the stored uusid, and it may stay empty.
     */
    private static String userId;
    /**
     * A constant part of every pkey, also sent as the platformSource parameter.
     */
    private static String platformSource = "1";

    /**
     * Both values are loaded from configuration when the class loads; personalKey3 goes into most
     * signatures, while personalKey1 is used only for UPLOAD_COURSE_EDU_ID.
     */
    private static String personalKey3 = ConfigManager.getInstance().getValue("PERSONAL_KEY3");
    private static String personalKey1 = ConfigManager.getInstance().getValue("PERSONAL_KEY1");

    /**
     * Appends each map entry as a query parameter through Uri.Builder, which percent-encodes keys
     * and values, in the map's iteration order; e.g. base?x=1 with {a=b} becomes base?x=1&a=b, and
     * a null URL or null map returns postUrl unchanged.
     */
    public String appendParams(String postUrl, Map<String, String> params) {
        if (postUrl != null && params != null) {
            Uri.Builder builder = Uri.parse(postUrl).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.toString();
        } else {
            return postUrl;
        }
    }

    /**
     * 根据RequestType构建请求参数
     */
    public Map<String, String> buildParams(BaseRequestType requestType) {
        // The cast throws ClassCastException for any BaseRequestType that is not this package's
        // RequestType.
        RequestType q = (RequestType) requestType;
        // The time is taken once and used both inside pkey and as the time parameter, so both
        // always carry the same value.
        String time = DateUtil.formatDate(new Date());
        String session = SessionPrefs.getInstance().getTokenNew();
        String longtime = SessionPrefs.getInstance().getLongtimeNew();
        String appkey = AppInfoUtils.getAppKey(BaseApplication.context);
        // Falls back to the stored uusid when the org name is empty; if that is also empty, only a
        // debug line is logged and the empty value is still hashed and sent.
        userId = SessionFacade.getOrgName();
        if (TextUtils.isEmpty(userId)) {
            userId = AppPreferences.getInstance().getUusid();
            if (TextUtils.isEmpty(userId)) {
                Logger.debug("ModelFactory", "ModelFactory: userID is null");
            }
        }

        // Any type without a case below keeps this empty pkey.
        String pkey = "";
        // Each case hashes a fixed sequence of values, and the digest depends on their order, so
        // swapping two appends changes pkey; a key missing from the request map appends the text
        // null, as StringBuilder does for a null String.
        switch (q) {
            case CENTER:
                StringBuilder cwSb = new StringBuilder();
                // When isFirstLaunch is true, userId is hashed between eduSubjectID and
                // platformSource; otherwise it is left out of the hash and userID is sent empty.
                if (SessionFacade.isFirstLaunch()) {
                    pkey = Md5Util.md5Utf8(cwSb
                            .append(q.getMap().get("eduSubjectID"))
                            .append(userId)
                            .append(platformSource)
                            .append(versionName)
                            .append(time).append(personalKey3)
                            .append(session).toString());
                } else {// 游客模式
                    pkey = Md5Util.md5Utf8(cwSb
                            .append(q.getMap().get("eduSubjectID"))
                            .append(platformSource)
                            .append(versionName)
                            .append(time).append(personalKey3)
                            .append(session).toString());
                    // The check after the switch skips the userID write for CENTER in this branch,
                    // so the empty value set here is the one that is sent.
                    q.addParam("userID", "");
                }

                break;
            case PAPERPART:
            // PAPERPART and PAPER share one signature keyed on centerID; e.g. centerID 7 hashes
            // "7" + "1" + versionName + time + personalKey3 + session.
            case PAPER:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(q.getMap().get("centerID"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case SAVE_FAV_QUESTIONS:// 保存收藏题目
            // Saving and deleting a favorite question share the same signature over userId and
            // questionID.
            case DELETE_FAV_QUESTIONS:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("questionID"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case SAVE_BATCH_FAVQUESTIONS:// 保存收藏的题目结果
            // Both batch types sign only the user and the common values, with no request-specific
            // field.
            case SYNPAPERSCOREBATCH:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;

            case SAVE_ERROR_QUESTIONS:// 保存错题
                StringBuilder sb1 = new StringBuilder();
                pkey = Md5Util.md5Utf8(sb1
                        .append(userId)
                        .append(q.getMap().get("errorQuestions"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case REMOVE_ERROR_QUESTIONS://移除错题
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("questionIDS"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case GET_MYERRORQUES_BY_POINT:// 按知识点获取错题
                // Errors by point and point practice use the same recipe: userId then pointID,
                // then the common values.
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("pointID"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case GET_QUESTION_BY_POINTID:// 知识点练习
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("pointID"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case GET_QUESTION_BY_SITECOURSEID:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("siteCourseID"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case GET_MYERRORQUES_BY_SITECOURSE:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("siteCourseID"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case GET_QUESTION_BY_EDUSUBJECTID:
                // Two request values, eduSubjectID and then type, follow userId here.
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId).append(q.getMap().get("eduSubjectID"))
                        .append(q.getMap().get("type"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case EXAM_GET_MY_ERROR_POINTS:// 获取错题的知识点
                // Error points and favorite points share one recipe over userId and eduSubjectID.
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("eduSubjectID"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case EXAM_GET_MY_FAVORITES_POINTS:// 获取收藏的知识点

                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("eduSubjectID"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case GET_USER_PAPER_QUESTION_INFO:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("paperScoreID"))
                        .append(platformSource).append(versionName).append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case GET_USER_PAPER_SCORE:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("eduSubjectID"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case GET_PAPER_PARTS:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(q.getMap().get("paperID"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case GET_USER_PAPER_QUESTION_INFOS:
                // Here userId comes after both paper IDs, unlike most cases, which put it first.
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(q.getMap().get("paperViewID"))
                        .append(q.getMap().get("paperScoreID"))
                        .append(userId)
                        .append(platformSource).append(versionName).append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case SAVE_POINTTEXT_QZ_RESULT:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("testID"))
                        .append(platformSource).append(versionName).append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case PAPERQUESTIONALLINFOS:
            case PAPER_SUBMIT:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("paperViewID"))
                        .append(platformSource).append(versionName).append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case UPDATE_ERROR_QUESTION:
                // Here questionID comes before userId, the reverse of the favorites cases.
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(q.getMap().get("questionID")).append(userId)
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            case UPLOAD_COURSE_EDU_ID:
                // Differs from every other case: it hashes appkey, puts versionName before
                // platformSource, signs with personalKey1 and leaves out the session token.
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(appkey)
                        .append(userId)
                        .append(versionName)
                        .append(platformSource)
                        .append(time).append(personalKey1)
                        .toString());
                break;
            case GET_QUESTION_BY_POINTTESTID:// 知识点练习
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(q.getMap().get("testID"))
                        .append(q.getMap().get("pointOpenType"))
                        .append(platformSource)
                        .append(versionName)
                        .append(time).append(personalKey3)
                        .append(session).toString());
                break;
            // This case, the two that follow it and EXAM_GET_USER_EDUSUBJECTID append session
            // before personalKey3, the reverse of the cases above.
            case EXAM_GET_QUES_RELATE_POINT_VIDEO:
                String questionID = q.getMap().get("questionID");
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(questionID)
                        .append(userId)
                        .append(platformSource).append(versionName).append(time).append(session).append(personalKey3)
                        .toString());
                break;
            case EXAM_GET_MY_ERROR_QUES_BY_EDUSUBJECTID: //我的错题
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("eduSubjectID"))
                        .append(platformSource).append(versionName).append(time).append(session).append(personalKey3)
                        .toString());
                break;
            case EXAM_GET_FAV_QUESTION_BY_EDUSUBJECTID: //我的收藏

                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(q.getMap().get("eduSubjectID"))
                        .append(platformSource).append(versionName).append(time).append(session).append(personalKey3)
                        .toString());
                break;
            case EXAM_GET_RELATE_VIDEO_URL: //试题的视频地址
                String mVideoID = q.getMap().get("videoID");
                String mInnerCwareID = q.getMap().get("innerCwareID");
                // Leaves out versionName and the session token and signs only the two video IDs,
                // the user, platformSource, time and personalKey3.
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(mVideoID)
                        .append(mInnerCwareID)
                        .append(userId)
                        .append(platformSource)
                        .append(time)
                        .append(personalKey3)
                        .toString());
                break;
            case  EXAM_GET_USER_EDUSUBJECTID:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userId)
                        .append(platformSource)
                        .append(versionName)
                        .append(time)
                        .append(session).append(personalKey3).toString());
                break;

        }
        // Adds userID for every type except CENTER outside first launch, which keeps the empty
        // value set in its case.
        if (q != RequestType.CENTER || SessionFacade.isFirstLaunch()) {
            q.addParam("userID", userId);
        }
        // Only the upload call carries appkey, siteID and courseEduID; courseEduID is read from
        // the map and written back under the same key.
        if (q == RequestType.UPLOAD_COURSE_EDU_ID) {
            q.addParam("appkey", appkey);
            q.addParam("siteID", siteId);
            q.addParam("courseEduID", q.getMap().get("courseEduID"));
        }
        // Added for every type after the switch; pkey and time are the values computed above, and
        // ltime is the session's long-time value read at the start.
        q.addParam("appFlag", "1");
        q.addParam("pkey", pkey);
        q.addParam("time", time);
        q.addParam("ltime", longtime);
        q.addParam("version", versionName);
        q.addParam("platformSource", platformSource);
        return q.getMap();
    }

    /**
     * 获取post的URL
     */
    public String getPostUrl(BaseRequestType requestType) {
        RequestType q = (RequestType) requestType;
        String postUrl;
        // Both base URLs come from configuration; mobileapi is used only for UPLOAD_COURSE_EDU_ID.
        String examApi = ConfigManager.getInstance().getProperties().getProperty("examapi");
        String uploadapi = ConfigManager.getInstance().getProperties().getProperty("mobileapi");
        String UserEduSubjectCmd = "";
        // Maps each type to a property name whose configured value is the endpoint path; a type
        // not listed here leaves the name empty.
        switch (q) {
            case UPDATE_ERROR_QUESTION:
                UserEduSubjectCmd = "EXAM_QZ_UPDATE_ERROR_QUESTION";
                break;
            case SAVE_FAV_QUESTIONS:
                UserEduSubjectCmd = "EXAM_QZ_SAVE_FAV_QUESTIONS";
                break;
            case SAVE_BATCH_FAVQUESTIONS:
                UserEduSubjectCmd = "EXAM_SAVE_BATCH_FAVQUESTIONS";
                break;
            case SAVE_ERROR_QUESTIONS:
                UserEduSubjectCmd = "EXAM_QZ_SAVE_ERROR_QUESTIONS";
                break;
            case SAVE_POINTTEXT_QZ_RESULT:
                UserEduSubjectCmd = "EXAM_SAVE_POINTTEXT_QZ_RESULT";
                break;
            case DELETE_FAV_QUESTIONS:
                UserEduSubjectCmd = "EXAM_QZ_DELETE_FAV_QUESTIONS";
                break;
            case GET_QUESTION_BY_POINTID:
                UserEduSubjectCmd = "EXAM_QZ_GET_QUESTION_BY_POINTID";
                break;
            case GET_QUESTION_BY_SITECOURSEID:
                UserEduSubjectCmd = "EXAM_QZ_GET_QUESTION_BY_SITECOURSEID";
                break;
            case GET_MYERRORQUES_BY_SITECOURSE:
                UserEduSubjectCmd = "EXAM_QZ_GET_MYERRORQUES_BY_SITECOURSE";
                break;
            case GET_MYERRORQUES_BY_POINT:
                UserEduSubjectCmd = "EXAM_QZ_GET_MYERRORQUES_BY_POINT";
                break;
            case GET_QUESTION_BY_EDUSUBJECTID:
                UserEduSubjectCmd = "EXAM_GET_QUESTION_BY_EDUSUBJECTID";
                break;
            case REMOVE_ERROR_QUESTIONS:
                UserEduSubjectCmd = "EXAM_REMOVE_ERROR_QUESTIONS";
                break;
            case GET_PAPER_PARTS:
                UserEduSubjectCmd = "EXAM_GET_PAPER_PARTS";
                break;
            case GET_USER_PAPER_QUESTION_INFOS:
                UserEduSubjectCmd = "EXAM_GET_USER_PAPER_QUESTION_INFOS";
                break;
            case GET_USER_PAPER_QUESTION_INFO:
                UserEduSubjectCmd = "EXAM_GET_USER_PAPER_QUESTION_INFO";
                break;
            case GET_USER_PAPER_SCORE:
                UserEduSubjectCmd = "EXAM_GET_USER_PAPER_SCORE";
                break;
            case CENTER:
                UserEduSubjectCmd = "EXAM_QZ_CENTER_INTERFACE";
                break;
            case PAPERPART:
                UserEduSubjectCmd = "EXAM_QZ_PAPERPART_INTERFACE";
                break;
            case PAPER:
                UserEduSubjectCmd = "EXAM_QZ_PAPER_INTERFACE";
                break;
            case PAPERQUESTIONALLINFOS:
                UserEduSubjectCmd = "EXAM_QZ_PAPERQUESTIONALLINFOS_INTERFACE";
                break;
            case SYNPAPERSCOREBATCH:
                UserEduSubjectCmd = "EXAM_QZ_SYNPAPERSCOREBATCH_INTERFACE";
                break;
            case PAPER_SUBMIT:
                UserEduSubjectCmd = "USER_PAPER_SUBMITCNT";
                break;
            case GET_QUESTION_BY_POINTTESTID:
                UserEduSubjectCmd = "EXAM_GET_QUESTION_BY_POINTTESTID";
                break;
            case EXAM_GET_QUES_RELATE_POINT_VIDEO:
                UserEduSubjectCmd = "EXAM_GET_QUES_RELATE_POINT_VIDEO";
                break;
            case EXAM_GET_FAV_QUESTION_BY_EDUSUBJECTID:
                UserEduSubjectCmd = "EXAM_GET_FAV_QUESTION_BY_EDUSUBJECTID";
                break;
            case EXAM_GET_MY_ERROR_QUES_BY_EDUSUBJECTID:
                UserEduSubjectCmd = "EXAM_GET_MY_ERROR_QUES_BY_EDUSUBJECTID";
                break;
            case EXAM_GET_MY_ERROR_POINTS:
                UserEduSubjectCmd = "EXAM_GET_MY_ERROR_POINTS";
                break;
            case EXAM_GET_MY_FAVORITES_POINTS:
                UserEduSubjectCmd = "EXAM_GET_MY_FAVORITES_POINTS";
                break;
            case EXAM_GET_RELATE_VIDEO_URL:
                UserEduSubjectCmd = "EXAM_GET_RELATE_VIDEO_URL";
                break;
            case EXAM_GET_USER_EDUSUBJECTID:
                UserEduSubjectCmd = "EXAM_GET_USER_EDUSUBJECTID";
                break;
            case UPLOAD_COURSE_EDU_ID:
                UserEduSubjectCmd = "UPLOAD_COURSE_EDU_ID";
                break;
        }
        // Properties.getProperty returns null for a missing name, and the string concatenation
        // then appends the text null to the base.
        if (q == RequestType.UPLOAD_COURSE_EDU_ID) {
            postUrl = uploadapi + ConfigManager.getInstance().getProperties().getProperty(UserEduSubjectCmd);
        } else {
            // 拼接URL
            postUrl = examApi + ConfigManager.getInstance().getProperties().getProperty(UserEduSubjectCmd);
        }
        // Runs buildParams, which calls addParam on the request, only to log the full URL; the
        // method returns postUrl without a query string.
        String url = StringUtils.buildUrl(postUrl, buildParams(requestType));
        Logger.debug("ModelFactory", "getPostUrl: " + url);
        return postUrl;
    }


    /**
     * Sent as siteID, only with UPLOAD_COURSE_EDU_ID.
     */
    private static String siteId = "1";

    /**
     * 获取请求的URL(GET)
     */
    public String getUrl(BaseRequestType requestType) {
        // getPostUrl already runs buildParams once, so buildParams runs twice for each getUrl call
        // and each run takes a fresh time; the query string uses the map from the second run.
        String url = appendParams(getPostUrl(requestType), buildParams(requestType));
        Logger.debug("ModelFactory", "getUrl: " + url);
        return url;
    }

}
