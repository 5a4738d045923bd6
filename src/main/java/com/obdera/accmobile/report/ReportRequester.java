/*
 * Fetches learning report data from URLs built by ReportUrls. Each call downloads a JSON body
 * through HttpFetcher and parses it with GsonParser on the calling thread. Most methods treat a
 * null parse result as a failure and replace it with a placeholder whose code is 0 and message is
 * "err:null". The field-copying methods set isSuccess only when the code is 1. One eagerly created
 * instance is shared through getInstance.
 */
package com.obdera.accmobile.report;

import com.obdera.accmobile.report.bean.DoQuestionInfo;
import com.obdera.accmobile.report.bean.ListenClassInfo;
import com.obdera.accmobile.report.bean.NeighborInfo;
import com.obdera.accmobile.report.bean.WeekListenLineInfo;
import com.obdera.accmobile.report.net.GsonParser;
import com.obdera.accmobile.report.api.ReportUrls;
import com.obdera.accmobile.report.util.HttpFetcher;
import com.obdera.accmobile.report.sdk.gson.GsonHearCourseLength;
import com.obdera.accmobile.report.sdk.gson.GsonInteractResult;
import com.obdera.accmobile.report.sdk.gson.GsonNearbyPersonGetUserinfo;
import com.obdera.accmobile.report.sdk.gson.GsonQuestionPort;
import com.obdera.accmobile.report.sdk.gson.GsonUserInfo;
import com.obdera.accmobile.report.sdk.gson.GsonWeekClassRoomCoursePort;
import com.obdera.accmobile.report.sdk.gson.GsonZanCaiResult;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习报告请求类
 */
public class ReportRequester {
    /**
     * The private constructor forces callers to go through getInstance.
     */
    private ReportRequester() {
    }

    public static ReportRequester getInstance() {
        return instance;
    }

    /**
     * Downloads the URL's body as a string and hands it to GsonParser. The callers below take a
     * null return as a failed request.
     */
    private <T> T fromJson(String url, Class<T> clazz) {
        HttpFetcher httpFetcher = new HttpFetcher();
        String httpResult = httpFetcher.download(url);

        return GsonParser.fromJson(httpResult, clazz);
    }

    /**
     * Gson转JavaBean
     */
    private <T> T fromJsonWithDateFormat(String url, Class<T> clazz, String dateFormat) {
        HttpFetcher httpFetcher = new HttpFetcher();
        String httpResult = httpFetcher.download(url);

        return GsonParser.fromJson(httpResult, clazz, dateFormat);
    }

    /**
     * 赞互动
     *
     * @return 接口返回码，请求失败时为0
     */
    public int sendZanCai(String uid, String video_id, String cw_id, String eduSubject, int type, String result_id,
                          String courseId) {
        // Every value becomes part of the request URL, the type as its decimal string. The
        // arguments reach ReportUrls in a different order from this method's parameters.
        String url = ReportUrls.zanCaiUrl(uid, eduSubject, result_id, video_id, courseId, cw_id, String.valueOf(type));
        Logger.debug("zan", url);
        GsonZanCaiResult gson_zanCaiResult = fromJson(url, GsonZanCaiResult.class);
        if (gson_zanCaiResult != null) {
            return gson_zanCaiResult.code;
        }
        return 0;
    }

    /**
     * 获取总时长和周看课时长
     */
    public ListenClassInfo getListenDuration(String uid, String beginTime, String endTime) {
        String url = ReportUrls.hearCourseLengthUrl(uid, beginTime, endTime);

        Logger.debug("Request", "AccSdk获取总和周看课时长 url = " + url);

        GsonHearCourseLength gsonHearCourseLength = fromJson(url, GsonHearCourseLength.class);
        // A placeholder stands in for a failed fetch, so the branch below reports the failure with
        // the message "err:null" instead of throwing.
        if (gsonHearCourseLength == null) {
            gsonHearCourseLength = new GsonHearCourseLength();
            gsonHearCourseLength.code = 0;
            gsonHearCourseLength.msg = "err:null";
        }
        ListenClassInfo listenClassInfo = new ListenClassInfo();
        // Only code 1 copies the weekly and total listening lengths. Any other code leaves them at
        // the ListenClassInfo defaults and passes on the server message.
        if (gsonHearCourseLength.code == 1) {
            listenClassInfo.isSuccess = true;
            listenClassInfo.errMsg = gsonHearCourseLength.msg;
            listenClassInfo.weekHearCourseLength = gsonHearCourseLength.weekHearCourseLength;
            listenClassInfo.allHearCourseLength = gsonHearCourseLength.userAllHearCourseLength;
        } else {
            listenClassInfo.isSuccess = false;
            listenClassInfo.errMsg = gsonHearCourseLength.msg;
        }
        return listenClassInfo;
    }

    /**
     * 获取周看课时长图表信息
     */
    public WeekListenLineInfo getWeekListenLine(String uid, String beginTime, String endTime) {
        String url = ReportUrls.weekClassRoomCourseUrl(uid, beginTime, endTime);
        Logger.debug("report", url);
        GsonWeekClassRoomCoursePort gsonWcl = fromJson(url, GsonWeekClassRoomCoursePort.class);
        if (gsonWcl == null) {
            gsonWcl = new GsonWeekClassRoomCoursePort();
            gsonWcl.code = 0;
            gsonWcl.msg = "err:null";
        }
        // The placeholder is converted like a real response, and check() runs on the result before
        // it is returned.
        WeekListenLineInfo weekListenLineInfo = gsonWcl.to();
        weekListenLineInfo.check();
        return weekListenLineInfo;
    }

    /**
     * 获取附近人的头像、姓名等信息
     */
    public NeighborInfo getNeighborInfo(String uid, String remote_uid) {
        String url = ReportUrls.neighborInfoUrl(uid, remote_uid);
        Logger.debug("Request", "AccSdk 获取附近人头像信息url = " + url);

        GsonNearbyPersonGetUserinfo gsonNearbyPersonGetUserinfo = fromJson(url, GsonNearbyPersonGetUserinfo.class);
        if (gsonNearbyPersonGetUserinfo == null) {
            gsonNearbyPersonGetUserinfo = new GsonNearbyPersonGetUserinfo();
            gsonNearbyPersonGetUserinfo.code = 0;
            gsonNearbyPersonGetUserinfo.msg = "err:null";
        }
        NeighborInfo neighborInfo = new NeighborInfo();
        // Success needs both code 1 and a non-null userInfo. A code of 1 without userInfo is
        // reported as a failure with the server message.
        if (gsonNearbyPersonGetUserinfo.code == 1 && gsonNearbyPersonGetUserinfo.userInfo != null) {
            neighborInfo.isSuccess = true;
            neighborInfo.errMsg = gsonNearbyPersonGetUserinfo.msg;
            String area = gsonNearbyPersonGetUserinfo.userInfo.area;
            // Each string field is trimmed and a null becomes "", so on success these six fields
            // never hold null.
            neighborInfo.city = area != null ? area.trim() : "";
            area = gsonNearbyPersonGetUserinfo.userInfo.iconUrl;
            neighborInfo.iconUrl = area != null ? area.trim() : "";
            area = gsonNearbyPersonGetUserinfo.userInfo.province;
            neighborInfo.province = area != null ? area.trim() : "";
            area = gsonNearbyPersonGetUserinfo.userInfo.userName;
            neighborInfo.userName = area != null ? area.trim() : "";
            area = gsonNearbyPersonGetUserinfo.userInfo.sign;
            neighborInfo.sign = area != null ? area.trim() : "";
            area = gsonNearbyPersonGetUserinfo.userInfo.sex;
            neighborInfo.sex = area != null ? area.trim() : "";


            List<GsonUserInfo.Subject> eduSubjectNameList = gsonNearbyPersonGetUserinfo.userInfo.eduSubjectNameList;
            if (eduSubjectNameList != null) {
                // Only the subject names are kept, appended in server order to the list
                // neighborInfo already holds.
                for (int i = 0; i < eduSubjectNameList.size(); i++) {
                    neighborInfo.eduSubjectNameList.add(eduSubjectNameList.get(i).getEduSubjectName());
                }
            }
        } else {
            neighborInfo.isSuccess = false;
            neighborInfo.errMsg = gsonNearbyPersonGetUserinfo.msg;
        }
        return neighborInfo;
    }

    /**
     * 获取点赞信息
     */
    public GsonInteractResult getInteractResult(String uid, String video_id, String cw_id, String createDate) {
        String url = ReportUrls.interactResultUrl(uid, video_id, cw_id, createDate);

        Logger.debug("near", url);

        // The pattern lets date fields written as year, month, day and 24-hour time with seconds
        // be parsed.
        GsonInteractResult gsonInteractResult = fromJsonWithDateFormat(url,
                GsonInteractResult.class, "yyyy-MM-dd HH:mm:ss");

        // On failure an empty praise list is returned instead of null, so callers can iterate
        // without a null check. No code or message is set on this placeholder.
        if (gsonInteractResult == null) {
            gsonInteractResult = new GsonInteractResult();
            gsonInteractResult.praiseList = new ArrayList<>();
        }
        return gsonInteractResult;
    }

    /**
     * 获取做题总量，周做题量，正确率
     */
    public DoQuestionInfo getDoQuestionInfo(String uid, String beginTime, String endTime) {
        String url = ReportUrls.questionCountUrl(uid, beginTime, endTime);
        Logger.debug("Request", "AccSdk做题总量，周做题量，正确率 url = " + url);
        GsonQuestionPort gsonQuestionPort = fromJson(url, GsonQuestionPort.class);
        if (gsonQuestionPort == null) {
            gsonQuestionPort = new GsonQuestionPort();
            gsonQuestionPort.code = 0;
            gsonQuestionPort.msg = "err:null";
        }

        DoQuestionInfo doQuestionInfo = new DoQuestionInfo();
        // With code 1, the weekly count, total count and average accuracy are copied. Otherwise
        // only the message is passed on, with isSuccess false.
        if (gsonQuestionPort != null && gsonQuestionPort.code == 1) {
            doQuestionInfo.isSuccess = true;
            doQuestionInfo.errMsg = gsonQuestionPort.msg;
            doQuestionInfo.weekCount = gsonQuestionPort.weekDoquestionCount;
            doQuestionInfo.allQuesCount = gsonQuestionPort.userQuesCount;
            doQuestionInfo.avgCorrectRate = gsonQuestionPort.avgDoQuestionAccuracy;
        } else {
            doQuestionInfo.isSuccess = false;
            doQuestionInfo.errMsg = gsonQuestionPort.msg;
        }
        return doQuestionInfo;
    }

    /**
     * Created once at class initialisation; getInstance returns this same object.
     */
    public static ReportRequester instance = new ReportRequester();
}
