/*
 * Turns an ApiAction into request parameters and a full URL for the course API. buildParams reads
 * the caller's values from the action's shared map, hashes them with session, version, time,
 * channel and a configured key into pkey, then writes the signature and common fields back into
 * that same map. getRequestUrl picks the endpoint from properties and appends freshly built
 * parameters, while getBaseUrl covers only the save-position action. Every URL or parameter call
 * rebuilds the map, so time, random and pkey change each time.
 */
package com.obdera.accmobile.course.api;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;
import java.util.Random;

public class ApiClient extends BaseProperties {

    /**
     * Throws ClassCastException if type is not an ApiAction. The map returned is the action's own
     * map, so fields added here stay in it until the next build overwrites them.
     */
    public Map<String, String> buildParams(RequestType type) {
        ApiAction action = (ApiAction) type;
        Map<String, String> map = type.getMap();
        String uid = SessionFacade.getOrgName();
        String time = DateUtil.format(new Date());

        // AppInfoUtils is initialised with the application context on each build, before the
        // version name is read.
        AppInfoUtils.init(BaseApplication.context);
        String version = AppInfoUtils.getVersionName(BaseApplication.context);

        String channel = AppPreferences.getInstance().getShareChannel();
        String key = props.getProperty("PERSONAL_KEY3");
        String ltime = AppPreferences.getInstance().getLtime();
        String sid = SessionFacade.getSessionToken();
        String pkey = "";
        String eduSubjectID;
        // Each case reads its inputs by exact key, and the spelling differs between actions
        // (edusubjectID for the two study-tool actions, eduSubjectID for CWARE and others), so
        // addParam must use the matching key. The order of pieces in each hash input differs per
        // action as well.
        switch (action) {
            case STUDY_TOOL:
                eduSubjectID = (String) type.getMap().get("edusubjectID");
                pkey = Md5Util.md5Utf8(uid + eduSubjectID + "1" + version + time + channel + key);
                map.put("edusubjectID", eduSubjectID);
                map.put("userID", uid);
                break;
            case GET_STUDY_TOOLS:
                eduSubjectID = (String) type.getMap().get("edusubjectID");
                pkey = Md5Util.md5Utf8(uid + eduSubjectID + "1" + version + time + channel + key);
                map.put("userID", uid);
                map.put("edusubjectID", eduSubjectID);
                break;
            case MYSUBJECT_LIST:
                // This hash starts from the session token instead of uid, and _t adds a random
                // value to this request only.
                pkey = Md5Util.md5Utf8(sid + "1" + version + time + key + channel);
                map.put("_t", String.valueOf(new Random().nextLong()));
                map.put("pkey", pkey);
                map.put("sid", sid);
                break;
            case CWARE:
                eduSubjectID = (String) type.getMap().get("eduSubjectID");
                map.put("fordown", "");
                pkey = Md5Util.md5Utf8(sid + eduSubjectID + "1" + version + key + channel + time);
                map.put("sid", sid);
                map.put("vflag", "1");
                break;
            case GETZBCODE:
                eduSubjectID = (String) type.getMap().get("cwID");
                // The cwID value is hashed here; with cwID "42" and version "3.1" the input begins
                // "4213.1", followed by time, channel and key.
                pkey = Md5Util.md5Utf8(eduSubjectID + "1" + version + time + channel + key);
                break;
            case FREE_VIDEO_LIST:
                String courseID = (String) type.getMap().get("courseID");
                String teacherID = (String) type.getMap().get("teacherID");
                String year = (String) type.getMap().get("year");
                pkey = Md5Util.md5Utf8(courseID + teacherID + year + "1" + version + time + channel + key);
                break;
            case GET_NEXT_BEGIN_TIME:
                eduSubjectID = type.getMap().get("eduSubjectID");
                // A missing value becomes empty so the hash input does not contain the text null;
                // the value itself is not added to the map.
                if (eduSubjectID == null) {
                    eduSubjectID = "";
                }
                pkey = Md5Util.md5Utf8(uid + eduSubjectID + "1" + version + time + channel + key);
                map.put("userID", uid);
                break;
            case CWARE_FREE:
                eduSubjectID = (String) type.getMap().get("courseID");
                pkey = Md5Util.md5Utf8(eduSubjectID + "1" + version + time + channel + key);
                break;
            case GET_AGREEMENT_INFO:
                eduSubjectID = (String) type.getMap().get("eduSubjectID");
                // This hash starts with version and ends with uid and key, leaving out the subject
                // id, which is still sent as a parameter alongside uid and sid.
                pkey = Md5Util.md5Utf8(version + "1" + time + channel + uid + key);
                map.put("eduSubjectID", eduSubjectID);
                map.put("uid", uid);
                map.put("sid", sid);
                break;
            case SAVE_NEXT_BEGIN_TIME:
                String history = (String) type.getMap().get("history");
                pkey = Md5Util.md5Utf8(history + "1" + version + time + channel + key);
                break;
        }
        // Applied to every action: the time sent is the same string that went into pkey, and
        // random gets a new value on each build.
        map.put("pkey", pkey);
        map.put("time", time);
        map.put("ltime", ltime);
        map.put("version", version);
        map.put("random", String.valueOf(new Random().nextLong()));
        map.put("platformSource", "1");
        return map;
    }

    /**
     * Only SAVE_NEXT_BEGIN_TIME has an address here; every other action gets an empty string, and
     * no parameters are attached.
     */
    public String getBaseUrl(RequestType type) {
        ApiAction action = (ApiAction) type;
        String url = "";
        switch (action) {
            case SAVE_NEXT_BEGIN_TIME:
                url = props.getProperty("courseapi")
                        + props.getProperty("COURSE_HISTORY_SAVENEXTBEGINETIME_INTERFACE");
                break;
        }
        return url;
    }

    /**
     * Joins the courseapi property with an action-specific path property, then
     * StringUtils.buildUrl appends a newly built parameter map. SAVE_NEXT_BEGIN_TIME has no case
     * here, so its base part stays empty; its endpoint comes from getBaseUrl.
     */
    public String getRequestUrl(RequestType type) {
        ApiAction action = (ApiAction) type;
        String url = "";
        switch (action) {
            case STUDY_TOOL:
                url = props.getProperty("courseapi")
                        + props.getProperty("COURSE_STUDY_TOOL");
                break;
            case GET_STUDY_TOOLS:
                url = props.getProperty("courseapi")
                        + props.getProperty("GET_STUDY_TOOLS");
                break;
            case MYSUBJECT_LIST:
                url = props.getProperty("courseapi") +
                        props.getProperty("COURSE_MYSUBJECT_INTERFACE");
                break;
            case CWARE:
                url = props.getProperty("courseapi") +
                        props.getProperty("COURSE_CWARE_INTERFACE");
                break;
            case GETZBCODE:
                url = props.getProperty("courseapi") +
                        props.getProperty("GETZBCODE_BYCOURSEID");
                break;
            case FREE_VIDEO_LIST:
                url = props.getProperty("courseapi") +
                        props.getProperty("COURSE_FREE_VIDEO_INTERFACE");
                break;
            case GET_NEXT_BEGIN_TIME:
                url = props.getProperty("courseapi") +
                        props.getProperty("COURSE_HISTORY_GETNEXTBEGINETIMEBATCH_INTERFACE");
                break;
            case CWARE_FREE:
                url = props.getProperty("courseapi") +
                        props.getProperty("COURSE_SUBJECT_INTERFACE");
                break;
            case GET_AGREEMENT_INFO:
                url = props.getProperty("courseapi") +
                        props.getProperty("GET_AGREEMENT_INFO");
                break;

        }
        return StringUtils.buildUrl(url, buildParams(type));
    }

    /** Same as {@link #getRequestUrl(RequestType)}. */
    public String getUrl(RequestType type) {
        return getRequestUrl(type);
    }

    /** Same as {@link #buildParams(RequestType)}. */
    public Map<String, String> getParams(RequestType type) {
        return buildParams(type);
    }
}
