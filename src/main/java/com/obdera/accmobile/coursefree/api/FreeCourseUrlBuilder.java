/*
 * Builds the signed request URLs for the free-course endpoints from the inherited props
 * configuration. getMobileUrl joins the mobileapi base with the endpoint's path property, then
 * asks buildParams for the query map, which adds shared fields and an MD5 pkey signature.
 * getCompareUrl instead returns a bare courseapi address for the class comparison. Both cast the
 * request type to FreeCourseEndpoint, so any other RequestType throws ClassCastException.
 */
package com.obdera.accmobile.coursefree.api;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.BaseUrlConfig;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;

/**
 * 免费学
 */
public class FreeCourseUrlBuilder extends BaseUrlConfig {


    /**
     * 拼接带参数的请求地址
     */
    public String getMobileUrl(RequestType requestType) {
        String url = "";
        // GET_CLASS_COMPARE has no case here, so its URL part stays empty and only the query
        // string is built.
        switch ((FreeCourseEndpoint) requestType) {
            case GET_FREE_DESRIBLE:
                url += props.getProperty("mobileapi") + props.getProperty("GET_FREE_DESRIBLE");
                break;
            case GET_FREE_CLASS:
                url += props.getProperty("mobileapi") + props.getProperty("GET_FREE_CLASS");
                break;
            case GET_FREE_STUDY_CATEGORY:
                url += props.getProperty("mobileapi") + props.getProperty("GET_FREE_STUDY_CATEGORY");
                break;
            case GET_FREE_MAJOR_EDU_SUB:
                url += props.getProperty("mobileapi") + props.getProperty("GET_FREE_MAJOR_EDU_SUB");
                break;
            case GET_FREE_COURSE_DETAIL:
                url += props.getProperty("mobileapi") + props.getProperty("GET_FREE_COURSE_DETAIL");
                break;
            case GET_STUDENT_HEART:
                url += props.getProperty("mobileapi") + props.getProperty("GET_STUDENT_HEART");
                break;
            default:
                break;
        }

        Map<String, String> data = buildParams(requestType);
        return StringUtils.buildUrl(url, data);
    }

    @Override
    public Map<String, String> buildParams(RequestType requestType) {
        FreeCourseEndpoint endpoint = (FreeCourseEndpoint) requestType;
        // When the endpoint already holds parameters this is its live map, so the fields put below
        // remain stored on the enum constant.
        Map<String, String> data = endpoint.getMap();
        String time = DateUtil.formatDate(new Date());
        String ltime = AppPreferences.getInstance().getLtime();
        String version = AppInfoUtils.getVersionName(BaseApplication.appContext);
        String key = AppPreferences.getInstance().getKey();
        String siteCode = SiteCodeResolver.getSiteCode();
        // Platform source is fixed at 1 and is part of every signature.
        String from = "1";
        // personalKey and key enter only the signatures; neither is put into the query map.
        String personalKey = props.getProperty("PERSONAL_KEY");
        String pkey = "";

        data.put("version", version);
        data.put("time", time);
        data.put("siteID", siteCode);
        data.put("platformSource", from);
        data.put("ltime", ltime);

        // Every signature is siteCode, the endpoint's own IDs, from, version, time, key and
        // personalKey concatenated in that order. For GET_FREE_MAJOR_EDU_SUB with siteCode S,
        // categoryID C, version V, time T, key K and personalKey P it is SC1VTKP, and pkey is the
        // MD5 of that text. A parameter never added reads as null and is concatenated as the text
        // null.
        String sign = "";
        switch ((FreeCourseEndpoint) requestType) {
            case GET_FREE_DESRIBLE:
                sign = siteCode + data.get("subjectID") + data.get("courseID") + from + version + time + key + personalKey;
                pkey = Md5Util.md5Utf8(sign);
                data.put("pkey", pkey);
                break;
            case GET_FREE_CLASS:
                sign = siteCode + data.get("subjectID") + from + version + time + key + personalKey;
                pkey = Md5Util.md5Utf8(sign);
                // userID is sent but not covered by the signature, as is ltime.
                data.put("userID", SessionFacade.getOrgName());
                data.put("pkey", pkey);
                break;
            case GET_FREE_STUDY_CATEGORY:
                sign = siteCode + from + version + time + key + personalKey;
                pkey = Md5Util.md5Utf8(sign);
                data.put("pkey", pkey);
                break;
            case GET_FREE_MAJOR_EDU_SUB:
                String categoryId = data.get("categoryID");
                sign = siteCode + categoryId + from + version + time + key + personalKey;
                pkey = Md5Util.md5Utf8(sign);
                data.put("pkey", pkey);
                break;
            case GET_FREE_COURSE_DETAIL:
                String eduSubId = data.get("eduSubjectID");
                String courseId = data.get("courseID");
                data.put("userID", SessionFacade.getOrgName());
                sign = siteCode + eduSubId + courseId + from + version + time + key + personalKey;
                pkey = Md5Util.md5Utf8(sign);
                data.put("pkey", pkey);
                break;
            case GET_STUDENT_HEART:
                String mSubjectId = data.get("subjectID");
                sign = siteCode + mSubjectId + from + version + time + key + personalKey;
                pkey = Md5Util.md5Utf8(sign);
                data.put("pkey", pkey);
                break;
            // GET_CLASS_COMPARE gets the shared fields but no pkey.
            default:
                break;
        }
        return data;
    }


    /**
     * 获取对比url
     */
    public String getCompareUrl(RequestType requestType) {
        // Only GET_CLASS_COMPARE yields an address; any other endpoint returns an empty string,
        // and no parameters are appended here.
        String compareUrl = props.getProperty("courseapi");
        String url = "";
        switch ((FreeCourseEndpoint) requestType) {
            case GET_CLASS_COMPARE:
                url = compareUrl + props.getProperty("GET_CLASS_COMPARE");
                break;
            default:
                break;
        }
        return url;
    }
}
