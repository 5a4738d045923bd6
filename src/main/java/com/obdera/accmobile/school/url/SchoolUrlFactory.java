/*
 * Turns a SchoolApi request type into a full GET URL. getBaseUrl joins a configured host prefix
 * with the path configured under the constant's name, and buildParams writes the caller's inputs,
 * session values and an MD5 signature into the constant's parameter map. appendQuery then encodes
 * that map onto the URL, and getUrl runs these steps and logs the result. Because the map lives on
 * the enum constant, callers set their inputs with addParam before calling getUrl, and those
 * values persist for later calls of the same type.
 */
package com.obdera.accmobile.school.url;

import android.net.Uri;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SchoolUrlFactory extends BaseProperties {
    /**
     * Every constructor call sets this, so the most recent construction wins, whether or not it
     * came through getInstance.
     */
    private static SchoolUrlFactory instance = null;
    private static Properties properties;

    public SchoolUrlFactory() {
        instance = this;
    }

    public static synchronized SchoolUrlFactory getInstance() {
        SchoolUrlFactory schoolUrlFactory;
        synchronized (SchoolUrlFactory.class) {
            if (instance == null) {
                instance = new SchoolUrlFactory();
                // The configuration snapshot is taken only when getInstance creates the instance,
                // not when the constructor is called directly.
                properties = ConfigManager.getInstance().getProperties();
            }
            schoolUrlFactory = instance;
        }
        return schoolUrlFactory;
    }

    public String appendQuery(String url, Map<String, String> map) {
        // A null url or map returns the url unchanged, while an empty map still reparses and
        // rebuilds it.
        if (url == null || map == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Each key and value is percent-encoded and appended after any query the url already
            // has, in the map's iteration order, which for a HashMap is not the insertion order.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.toString();
    }

    // Fills in the common request parameters and the signed pkey for the given API.
    public Map<String, String> buildParams(RequestType requestType) {
        // Any other RequestType fails here with a ClassCastException.
        SchoolApi schoolApi = (SchoolApi) requestType;
        new HashMap();
        String userId = SessionFacade.getUid();
        // The same time string is hashed into pkey and sent as the time parameter, so both must
        // come from this one call; ltime is sent but not hashed.
        String time = DateUtil.formatDate(new Date());
        String longTime = AppPreferences.getInstance().getLongTime();
        AppInfoUtils.getVersionCode(BaseApplication.context);
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        String token = AppPreferences.getInstance().getToken();
        String personalKey = props.getProperty("PERSONAL_KEY");
        SessionFacade.getSessionId();
        String userName = SessionFacade.getUserName();
        String siteId = SiteCodeResolver.getSiteCode();
        String paramKey = "type";
        // Stays empty for the constants with no case below, GET_CODE_PRESERVE_MS and
        // GET_MY_TEACHER, which are sent with an empty pkey.
        String pkey = "";
        switch (schoolApi) {
            case GET_MY_SCORE:
                paramKey = "courseID";
                // Each case joins its fields in its own fixed order before hashing, and a value
                // missing from the map joins as the text null. With userName u1, version 2.0, time
                // T, token K and key P, this hashes the string u112.0TKP.
                pkey = Md5Util.md5Utf8(userName + "1" + version + time + token + personalKey);
                // Reading and rewriting the same key keeps its value but makes sure the key
                // exists, with a null value if the caller never set it.
                schoolApi.addParam(paramKey, schoolApi.getMap().get(paramKey));
                break;
            case GET_CODE_SIGN:
                paramKey = "courseID";
                pkey = Md5Util.md5Utf8(userName + schoolApi.getMap().get("courseID") + "1" + version + time + token + personalKey);
                schoolApi.addParam(paramKey, schoolApi.getMap().get(paramKey));
                break;
            case GET_CODE_PRESERVE:
                paramKey = "courseID";
                pkey = Md5Util.md5Utf8(version + "1" + time + token + schoolApi.getMap().get(paramKey) + personalKey);
                schoolApi.addParam(paramKey, schoolApi.getMap().get(paramKey));
                break;
            case GET_USERAUTHORITY:
                pkey = Md5Util.md5Utf8(userName + siteId + "1" + version + time + token + personalKey);
                break;
            case GET_FACE_IMAGE:
                // Like SCHOOL_STUDY_PLAN, GET_CHECK_FACE_SIGIN and INSERT_STUDENT_SIGIN, this
                // signs with the PERSONAL_KEY3 property rather than PERSONAL_KEY.
                pkey = Md5Util.md5Utf8(SessionFacade.getUid() + siteId + "1" + version + time + token + props.getProperty("PERSONAL_KEY3"));
                schoolApi.addParam("userID", userId);
                break;
            case GET_NOFACECOURSE:
                pkey = Md5Util.md5Utf8(userId + siteId + version + "1" + time + token + personalKey);
                schoolApi.addParam("type", schoolApi.getMap().get("type"));
                break;
            case GET_MY_CLASS:
                // paramKey still holds its default, type, so the caller's type value is both
                // signed and sent.
                pkey = Md5Util.md5Utf8(version + "1" + time + token + userName + siteId + schoolApi.getMap().get(paramKey) + personalKey);
                schoolApi.addParam(paramKey, schoolApi.getMap().get(paramKey));
                break;
            case GET_MONTH_SCHEDULE:
                // The caller's userName replaces the session one, so it is hashed and also written
                // back as the userName parameter after the switch.
                userName = schoolApi.getMap().get("userName");
                pkey = Md5Util.md5Utf8(version + "1" + time + token + userName + siteId + schoolApi.getMap().get("date") + schoolApi.getMap().get("type") + personalKey);
                break;
            case GET_SIGN_RESULT:
                pkey = Md5Util.md5Utf8(schoolApi.getMap().get("classID") + userName + "1" + version + time + token + personalKey);
                schoolApi.addParam("classID", schoolApi.getMap().get("classID"));
                schoolApi.addParam("teacherID", userName);
                break;
            case GET_INDEX_ICON:
                String roleId = schoolApi.getMap().get("roleID");
                pkey = Md5Util.md5Utf8(version + "1" + time + token + roleId + personalKey);
                schoolApi.addParam("roleID", roleId);
                break;
            case SCHOOL_GET_SCORE_STUDENT:
                pkey = Md5Util.md5Utf8(version + "1" + time + token + userName + personalKey);
                break;
            case SCHOOL_SAVE_SCORE:
                pkey = Md5Util.md5Utf8(version + "1" + time + token + schoolApi.getMap().get("paperID") + schoolApi.getMap().get("context") + personalKey);
                break;
            case SCHOOL_GET_ISSUE_PAPER:
                pkey = Md5Util.md5Utf8(schoolApi.getMap().get("paperID") + "1" + version + time + token + personalKey);
                break;
            case SCHOOL_GET_TEST_PAPER:
                Md5Util.md5Utf8(schoolApi.getMap().get("teacherID") + schoolApi.getMap().get("paperName") + schoolApi.getMap().get("subjectName") + "1" + version + time + token + personalKey);
                pkey = Md5Util.md5Utf8(schoolApi.getMap().get("teacherID") + schoolApi.getMap().get("paperName") + schoolApi.getMap().get("sunjectName") + "1" + version + time + token + personalKey);
                break;
            case SCHOOL_GET_TEACHER_PAPER:
                pkey = Md5Util.md5Utf8(schoolApi.getMap().get("teacherID") + "1" + version + time + token + personalKey);
                break;
            case SCHOOL_GET_PAPER_INFOR:
                pkey = Md5Util.md5Utf8(schoolApi.getMap().get("paperID") + "1" + version + time + token + personalKey);
                break;
            case SCHOOL_GET_STUDENT_BY_TEACHER:
                pkey = Md5Util.md5Utf8(version + "1" + time + token + schoolApi.getMap().get("teacherID") + siteId + personalKey);
                break;
            case REPLY_SIGN_TEACHER:
                String classId = schoolApi.getMap().get("classID");
                String signUserName = schoolApi.getMap().get("userName");
                String signUserId = schoolApi.getMap().get("userID");
                // The user being re-signed comes from the map, not the session. Its userName is
                // hashed and its userID is kept, because the session values are not written for
                // this type below.
                pkey = Md5Util.md5Utf8(version + "1" + time + token + signUserName + classId + personalKey);
                schoolApi.addParam("classID", classId);
                schoolApi.addParam("userID", signUserId);
                break;
            case SCHOOL_GET_WARE_BY_CLASSID:
                pkey = Md5Util.md5Utf8(userName + schoolApi.getMap().get("classID") + schoolApi.getMap().get("flag") + version + "1" + time + token + personalKey);
                break;
            case SCHOOL_INSERT_CLASS_APPLY:
                pkey = Md5Util.md5Utf8(schoolApi.getMap().get("classID") + userName + "1" + version + time + token + personalKey);
                break;
            case SCHOOL_GET_APPLY_lIST:
                pkey = Md5Util.md5Utf8(userName + schoolApi.getMap().get("year") + schoolApi.getMap().get("month") + version + "1" + time + token + personalKey);
                break;
            case SCHOOL_STUDY_PLAN:
                pkey = Md5Util.md5Utf8(version + "1" + time + token + userName + siteId + schoolApi.getMap().get("type") + props.getProperty("PERSONAL_KEY3"));
                schoolApi.addParam(paramKey, schoolApi.getMap().get(paramKey));
                break;
            case GET_CHECK_FACE_SIGIN:
                String teacherUserId = schoolApi.getMap().get("teacherUserID");
                pkey = Md5Util.md5Utf8(version + "1" + time + token + teacherUserId + siteId + props.getProperty("PERSONAL_KEY3"));
                schoolApi.addParam("teacherUserID", teacherUserId);
                break;
            case INSERT_STUDENT_SIGIN:
                pkey = Md5Util.md5Utf8(version + "1" + time + token + siteId + props.getProperty("PERSONAL_KEY3"));
                break;
            case SCHOOL_GET_CLASS_DATE:
                pkey = Md5Util.md5Utf8(userName + version + "1" + time + token + personalKey);
                break;
        }
        // For every other type, userID and userName are overwritten with the session values (or,
        // for GET_MONTH_SCHEDULE, the caller's userName), so caller entries under those keys do
        // not survive.
        if (!schoolApi.equals(SchoolApi.REPLY_SIGN_TEACHER)) {
            schoolApi.addParam("userID", userId);
            schoolApi.addParam("userName", userName);
        }
        // These common keys are written last and replace any caller values of the same name. The
        // returned map is the constant's own map, not a copy.
        schoolApi.addParam("appFlag", "1");
        schoolApi.addParam("pkey", pkey);
        schoolApi.addParam("time", time);
        schoolApi.addParam("ltime", longTime);
        schoolApi.addParam("version", version);
        schoolApi.addParam("platformSource", "1");
        schoolApi.addParam("siteID", siteId);
        return schoolApi.getMap();
    }

    public String getBaseUrl(RequestType requestType) {
        SchoolApi schoolApi = (SchoolApi) requestType;
        // Most types use the mobileapi prefix. The path is the property named exactly as the
        // constant, joined to the prefix with no separator added, and a missing property joins as
        // the text null.
        String property = ConfigManager.getInstance().getProperties().getProperty("mobileapi");
        String name = schoolApi.name();
        switch (schoolApi) {
            case GET_MY_SCORE:
            case SCHOOL_STUDY_PLAN:
                // GET_MY_SCORE and SCHOOL_STUDY_PLAN use the courseapi prefix instead.
                property = ConfigManager.getInstance().getProperties().getProperty("courseapi");
                break;
        }
        return property + ConfigManager.getInstance().getProperties().getProperty(name);
    }

    public String getUrl(RequestType requestType) {
        // The base URL is resolved before buildParams fills the map, because Java evaluates
        // arguments left to right. The logged URL includes pkey and every other parameter.
        String url = appendQuery(getBaseUrl(requestType), buildParams(requestType));
        Logger.debug("SchoolUrlFactory", "getUrl: " + url);
        return url;
    }
}
