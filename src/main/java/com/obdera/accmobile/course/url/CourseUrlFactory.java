/*
 * Builds the query parameters and full request URLs for the course endpoints, picking both by a
 * CourseRequestType constant. buildParams reads session, preference and app values once, then puts
 * into a HashMap the entries that the chosen request type needs, including a "pkey" MD5 digest of
 * some of those same values concatenated in a fixed order. buildUrl joins two props entries into a
 * host URL, then appends the result of buildParams to it, except for UPLOAD_HISTORY_ONLINE, which
 * gets the bare URL. A single shared instance is kept in a static field that every constructor
 * call overwrites.
 */
package com.obdera.accmobile.course.url;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 构造课程接口url的工厂类
 */
public class CourseUrlFactory extends BaseProperties {
    // CourseUrlFactory的实例对象
    private static CourseUrlFactory instance;

    /**
     * 初始化 CourseUrlFactory实例
     */
    public CourseUrlFactory() {
        // Each construction replaces the shared instance, so getInstance returns whichever object
        // was built most recently, not necessarily the first one.
        instance = this;
    }

    /**
     * 获取 CourseUrlFactory实例对象
     */
    public static synchronized CourseUrlFactory getInstance() {
        // The method is synchronized, so two threads calling it at once cannot both see null and
        // build two objects through this path.
        if (instance == null) {
            instance = new CourseUrlFactory();
        }
        return instance;
    }

    /**
     * Gathers all inputs up front, then fills the map in a single switch branch. The same local
     * values feed both the digest and the matching map entries, so a value the server rebuilds
     * from the map matches what was hashed. A constant with no case returns a map holding only
     * appFlag.
     */
    public Map<String, String> buildParams(RequestType type) {

        // Throws ClassCastException for any RequestType that is not a CourseRequestType, and the
        // switch below throws NullPointerException if type is null.
        CourseRequestType requestType = (CourseRequestType) type;
        Map<String, String> map = new HashMap<String, String>();
        String userId = SessionFacade.getOrgName();
        // time is read once, so the "time" entry and the time inside the digest are always the
        // same string even if the clock moves during the call.
        String time = DateUtil.formatDate(new Date());
        String appKey = AppInfoUtils.getAppKey(BaseApplication.context);
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        // These constants are concatenated into several digests as the string "1". Some branches
        // put the literal "1" into the map instead of platformSource, which gives the same text.
        String platformSource = "1";
        String cwareLevel = "1";
        String pkey = "";
        String mid = AppPreferences.getInstance().getMid();
        // PERSONAL_KEY3 is appended to most digests but is never put into the map itself.
        String personalKey3 = props.getProperty("PERSONAL_KEY3");
        String ltime = AppPreferences.getInstance().getLtime();
        String sid = SessionFacade.getSessionToken();
        String sign = "";

        // appFlag is added before the switch, so it appears for every type, including types that
        // fall to default.
        map.put("appFlag", "1");
        switch (requestType) {
            case CWARE_FREE://得到免费听视频的课件
                String cwareEduSubjectID = (String) requestType.getMap().get("eduSubjectID");
                // Java string concatenation turns a null into the text "null", so a missing
                // eduSubjectID still yields a digest, and the map then holds a null value under
                // courseID.
                sign = Md5Util.md5Utf8(cwareEduSubjectID + cwareLevel + version + time + mid + personalKey3);
                map.put("pkey", sign);
                map.put("time", time);
                map.put("courseID", cwareEduSubjectID);
                map.put("platformSource", "1");
                map.put("version", version);
                map.put("ltime", ltime);

                break;
            case CWARE://课件
                String eduSubjectID = (String) requestType.getMap().get("eduSubjectID");


                map.put("eduSubjectID", eduSubjectID);
                map.put("fordown", "");
                map.put("ltime", ltime);
                // The concatenation order here differs from CWARE_FREE: sid comes first and mid
                // follows personalKey3. Reordering any term changes the digest.
                sign = Md5Util.md5Utf8(sid + eduSubjectID + cwareLevel + version + personalKey3 + mid + time);
                map.put("pkey", sign);
                map.put("platformSource", "1");
                map.put("sid", sid);
                map.put("time", time);
                map.put("version", version);
                map.put("vflag", "1");
                break;
            case VIDEO_LIST://我的视频
                String cwareID = (String) requestType.getMap().get("cwID");
                String getType;
                // getType is "2" on first launch and "1" otherwise. The same rule is repeated in
                // FREE_VIDEO, and the chosen value is both sent and hashed.
                if (SessionFacade.isFirstLaunch()) {
                    getType = "2";
                } else {
                    getType = "1";
                }
                String userGrade = SessionFacade.getUserGrade();
                // Uses Md5Util.md5. For example, with getType "1", userGrade "u" and cwID "55",
                // the hashed string starts "1u551", then continues with version, time, mid and
                // personalKey3.
                String userGradeEnc = Md5Util.md5(getType + userGrade + cwareID + cwareLevel + version + time + mid + personalKey3);

                map.put("cwID", cwareID);
                map.put("freeOpenVersion", "");
                map.put("getType", getType);
                map.put("innerCwareID", "");
                // ltime is read from AppPreferences again here instead of using the local read at
                // the top, so it reflects the preference value at this point.
                map.put("ltime", AppPreferences.getInstance().getLtime());
                map.put("pkey", userGradeEnc);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("username", userGrade);
                map.put("version", version);
                map.put("cdn", "1");
                map.put("isNew", "1");
                map.put("videoType", "0");
                // A fresh Random per call yields any long, including negative ones. The value is
                // not part of the digest.
                map.put("random", String.valueOf(new Random().nextLong()));
                map.put("userID", SessionFacade.getOrgName());
                map.put("liveDownFlag", "1");

                break;
            case MAJOR_LIST:
                // The digest has no request-specific field, only platformSource, version, time,
                // mid and personalKey3.
                sign = Md5Util.md5Utf8(platformSource + version + time + mid + personalKey3);
                map.put("ltime", AppPreferences.getInstance().getLtime());
                map.put("pkey", sign);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("version", version);
                break;
            case SUBJECT_LIST:
                // SUBJECT_LIST and SUBJECT_LIST_LOGIN build identical maps. They differ only in
                // how callers use them.
                sign = Md5Util.md5Utf8(sid + cwareLevel + version + time + personalKey3 + mid);
                map.put("_t", String.valueOf(new Random().nextLong()));
                map.put("appkey", appKey);
                map.put("ltime", ltime);
                map.put("pkey", sign);
                map.put("platformSource", platformSource);
                map.put("time", time);
                map.put("sid", sid);
                map.put("version", version);

                break;
            case SUBJECT_LIST_LOGIN:
                sign = Md5Util.md5Utf8(sid + cwareLevel + version + time + personalKey3 + mid);
                map.put("_t", String.valueOf(new Random().nextLong()));
                map.put("appkey", appKey);
                map.put("ltime", ltime);
                map.put("pkey", sign);
                map.put("platformSource", platformSource);
                map.put("time", time);
                map.put("sid", sid);
                map.put("version", version);
                break;
            case HISTORY_ONLINE:
                String edusubjectID = (String) requestType.getMap().get("eduSubjectID");
                // Only this branch replaces a missing ID with an empty string, so the digest and
                // map carry "" rather than "null" or a null value.
                if (edusubjectID == null) {
                    edusubjectID = "";
                }
                // This digest ends with AppPreferences' getPreferencePrivateKey value instead of
                // personalKey3, and it starts with userId taken from SessionFacade.getOrgName.
                map.put("pkey", Md5Util.md5Utf8(userId + edusubjectID + platformSource + version + time + mid + AppPreferences.getInstance().getPreferencePrivateKey()));
                map.put("ltime", ltime);
                map.put("time", time);
                map.put("userID", userId);
                map.put("eduSubjectID", edusubjectID);
                map.put("platformSource", platformSource);
                map.put("version", version);
                break;
            case UPLOAD_HISTORY_ONLINE:
                String history = (String) requestType.getMap().get("history");
                // The full history string is hashed and also sent as a parameter. buildUrl does
                // not append these params for this type, so a caller has to call buildParams
                // itself to get them.
                pkey = Md5Util.md5Utf8(history + platformSource + version + time + mid + personalKey3);
                map.put("pkey", pkey);
                map.put("ltime", ltime);
                map.put("time", time);
                map.put("history", history);
                map.put("platformSource", "1");
                map.put("version", version);
                break;
            case FREE_VIDEO_LIST:
                String courseID = (String) requestType.getMap().get("courseID");
                String teacherID = (String) requestType.getMap().get("teacherID");
                String year = (String) requestType.getMap().get("year");
                String startIndex = (String) requestType.getMap().get("startIndex");
                String endIndex = (String) requestType.getMap().get("endIndex");
                // Only courseID, teacherID and year enter the digest. startIndex and endIndex are
                // sent but not hashed, so paging changes leave pkey the same when time is
                // unchanged.
                sign = Md5Util.md5Utf8(courseID + teacherID + year + platformSource + version + time + mid + personalKey3);
                map.put("startIndex", startIndex);
                map.put("endIndex", endIndex);
                map.put("courseID", courseID);
                map.put("teacherID", teacherID);
                map.put("year", year);
                map.put("ltime", ltime);
                map.put("pkey", sign);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("version", version);
                break;
            case STUDY_TOOLS:
                String subjectID = (String) requestType.getMap().get("subjectID");
                // The subject value is read from the "subjectID" key but sent under
                // "edusubjectID".
                pkey = Md5Util.md5Utf8(userId + subjectID + platformSource + version + time + mid + personalKey3);
                map.put("pkey", pkey);
                map.put("time", time);
                map.put("ltime", ltime);
                map.put("edusubjectID", subjectID);
                map.put("userID", userId);
                map.put("version", version);
                map.put("random", String.valueOf(new Random().nextLong()));
                map.put("platformSource", "1");
                break;

            case COURSE_ALL_COURSE:
                // This digest omits mid. It hashes only platformSource, version, time and
                // personalKey3.
                sign = Md5Util.md5Utf8(platformSource + version + time + personalKey3);
                map.put("ltime", ltime);
                map.put("pkey", sign);
                map.put("time", time);
                map.put("platformSource", "1");
                map.put("version", version);
                break;
            case COURSE_SUBSCRIB_COURSE:
                String courseEduID = (String) requestType.getMap().get("courseEduID");
                String selectedArea = (String) requestType.getMap().get("selectedArea");
                // selectedArea and userID are sent but not hashed. The digest also omits mid.
                sign = Md5Util.md5Utf8(courseEduID + platformSource + version + time + personalKey3);

                map.put("courseEduID", courseEduID);
                map.put("selectedArea", selectedArea);
                map.put("ltime", ltime);
                map.put("pkey", sign);
                map.put("time", time);
                map.put("platformSource", "1");
                map.put("version", version);
                map.put("userID", userId);
                break;
            case Audition_SEARCH:
                String deviceID = (String) requestType.getMap().get("deviceID");
                // The digest leaves out platformSource and version even though both are sent.
                sign = Md5Util.md5Utf8(deviceID + time + mid + personalKey3);
                map.put("deviceID", deviceID);
                map.put("ltime", ltime);
                map.put("pkey", sign);
                map.put("time", time);
                map.put("platformSource", "1");
                map.put("version", version);
                break;
            case AUDITION_COURSE:
                String courseIDs = (String) requestType.getMap().get("courseIDs");
                pkey = Md5Util.md5Utf8(courseIDs + platformSource + version + time + mid + personalKey3);
                map.put("courseIDs", courseIDs);
                map.put("ltime", ltime);
                map.put("pkey", pkey);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("version", version);
                break;
            case GET_STUDY_TOOLS:
                String edusubjectID2 = (String) requestType.getMap().get("edusubjectID");
                // This branch reads the key "edusubjectID" in lower case, unlike the
                // "eduSubjectID" key used by the CWARE and HISTORY_ONLINE branches.
                sign = Md5Util.md5Utf8(userId + edusubjectID2 + platformSource + version + time + mid + personalKey3);
                map.put("ltime", ltime);
                map.put("pkey", sign);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("version", version);
                map.put("userID", userId);
                map.put("edusubjectID", edusubjectID2);
                break;
            case GET_VIDEO_CONDITION:
                sign = Md5Util.md5Utf8(platformSource + version + time + mid + personalKey3);
                map.put("ltime", ltime);
                map.put("pkey", sign);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("version", version);
                break;
            case GETZBCODE:
                String cwID = (String) requestType.getMap().get("cwID");
                pkey = Md5Util.md5Utf8(cwID + platformSource + version + time + mid + personalKey3);
                map.put("cwID", cwID);
                map.put("ltime", ltime);
                map.put("pkey", pkey);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("version", version);
                break;
            case FREE_VIDEO:
                // This reuses the cwareID, userGrade, getType and userGradeEnc locals declared in
                // the VIDEO_LIST case. Java switch cases share one scope, and each is assigned
                // here before use.
                cwareID = (String) requestType.getMap().get("cwID");
                userGrade = SessionFacade.getUserGrade();
                map.put("cdn", "1");
                map.put("cwID", cwareID);
                map.put("freeOpenVersion", "");
                if (SessionFacade.isFirstLaunch()) {
                    getType = "2";
                } else {
                    getType = "1";
                }
                map.put("getType", getType);
                map.put("innerCwareID", "");
                map.put("ltime", AppPreferences.getInstance().getLtime());
                // Same layout as VIDEO_LIST's digest, but with platformSource in place of
                // cwareLevel. Both are "1", so the hashed text has the same shape.
                userGradeEnc = Md5Util.md5(getType + userGrade + cwareID + platformSource + version + time + mid + personalKey3);
                map.put("pkey", userGradeEnc);
                map.put("platformSource", "1");
                map.put("random", String.valueOf(new Random().nextLong()));
                map.put("time", time);
                map.put("username", userGrade);
                map.put("version", version);
                map.put("videoType", "0");
                break;
            case SELECT_VOUCHER_NUM:
                String cwareID2 = (String) requestType.getMap().get("cwID");
                String use = (String) requestType.getMap().get("use");
                map.put("cwID", cwareID2);
                map.put("use", use);
                map.put("userID", userId);
                map.put("ltime", AppPreferences.getInstance().getLtime());
                // Uses Md5Util.md5 over userId and cwID. The "use" value is sent but not hashed.
                String pkey2 = Md5Util.md5(userId + cwareID2 + platformSource + version + time + mid + personalKey3);
                map.put("pkey", pkey2);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("version", version);
                break;
            default:
                break;
        }
        return map;
    }

    /**
     * Resolves the endpoint from props, builds parameters through buildParams, then appends them
     * and logs the final URL to both Logger and AppLogger2.
     */
    public String buildUrl(RequestType type) {
        CourseRequestType requestType = (CourseRequestType) type;
        // Stays empty for any type without a case below, in which case the result is just the
        // appended parameters.
        String strHostUrl = "";

        // Each branch concatenates the base "courseapi" (or "mobileapi" for MAJOR_LIST) with an
        // endpoint key. Both values come from props inherited from BaseProperties.
        switch (requestType) {
            case MAJOR_LIST:
                strHostUrl = props.getProperty("mobileapi") + props.getProperty("DAY_TEST_MAJOR_LIST");
                break;
            case SUBJECT_LIST:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("COURSE_MYSUBJECT_INTERFACE");
                break;
            case SUBJECT_LIST_LOGIN:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("COURSE_MYSUBJECT_INTERFACE");
                break;
            case VIDEO_LIST:// 我的视频
                strHostUrl = props.getProperty("courseapi") + props.getProperty("COURSE_MYVIDEO_INTERFACE");
                break;
            case HISTORY_ONLINE://获取历史跳转
                strHostUrl = props.getProperty("courseapi") + props.getProperty("COURSE_HISTORY_GETNEXTBEGINETIMEBATCH_INTERFACE");
                break;
            case UPLOAD_HISTORY_ONLINE://上传历史记录，不拼接参数
                // Returns before buildParams and logging, so this URL carries no appended
                // parameters and is not logged.
                return props.getProperty("courseapi") + props.getProperty("COURSE_HISTORY_SAVENEXTBEGINETIME_INTERFACE");
            case FREE_VIDEO_LIST:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("COURSE_FREE_VIDEO_INTERFACE");
                break;
            case CWARE://课件
                strHostUrl = props.getProperty("courseapi") + props.getProperty("COURSE_CWARE_INTERFACE");
                break;
            case CWARE_FREE://免费课件
                strHostUrl = props.getProperty("courseapi") + props.getProperty("COURSE_SUBJECT_INTERFACE");
                break;
            case STUDY_TOOLS:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("COURSE_STUDY_TOOL");
                break;
            case GET_VIDEO_CONDITION:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("GET_VIDEO_CONDITION");
                break;
            case COURSE_ALL_COURSE:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("COURSE_ALL_COURSE");
                break;
            case COURSE_SUBSCRIB_COURSE:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("COURSE_SUBSCRIB_COURSE");
                break;
            case Audition_SEARCH:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("Audition_SEARCH");
                break;
            case AUDITION_COURSE:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("AUDITION_COURSE");
                break;
            case GET_STUDY_TOOLS:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("GET_STUDY_TOOLS");
                break;
            case GETZBCODE:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("GETZBCODE_BYCOURSEID");
                break;
            case FREE_VIDEO:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("FREE_VIDEO_CHAPTER");
                break;
            case SELECT_VOUCHER_NUM:
                strHostUrl = props.getProperty("courseapi") + props.getProperty("SELECT_VOUCHER_NUM");
                break;
            default:
                break;
        }
        // Calls buildParams on this same instance, so each buildUrl call reads the clock,
        // preferences and session anew and draws new random values.
        Map<String, String> params = buildParams(requestType);
        // StringUtils.appendParams combines the host URL with the map. HashMap gives no fixed
        // entry order, so parameter order in the URL is not guaranteed.
        String result = StringUtils.appendParams(strHostUrl, params);
        // The logged URL includes the pkey digest, sid and other session values carried in the
        // parameters.
        Logger.debug("CourseUrlFactory", requestType.name() + " COURSEURL = "
                + result);
        AppLogger2.log(">>>>>>>>>>" + requestType.name()
                + " COURSEURL = " + result);
        return result;
    }
}
