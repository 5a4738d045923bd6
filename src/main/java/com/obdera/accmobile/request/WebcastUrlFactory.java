/*
 * Builds signed GET URLs for live-course requests. buildUrl picks a base address from
 * configuration by LiveRequestType, then appends the query map from buildParams. That map holds
 * the current time, the app version and an MD5 pkey computed over request fields, the app token
 * and a configured key. The factory is a lazy singleton whose static properties are loaded from
 * ConfigManager on the first getInstance call; every builder reads them, so getInstance must run
 * before the builders. buildBaseUrl serves the follow/cancel request, which gets no query
 * parameters here.
 */
package com.obdera.accmobile.request;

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
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class WebcastUrlFactory extends BaseProperties {

    /**
     * Records the new object as the shared instance but loads no configuration; only getInstance
     * assigns properties.
     */
    public WebcastUrlFactory() {
        instance = this;
    }

    /**
     * Synchronized so that concurrent first calls create one factory and load the configuration
     * once; later calls return the cached object without reloading.
     */
    public synchronized static WebcastUrlFactory getInstance() {
        if (instance == null) {
            instance = new WebcastUrlFactory();
            properties = ConfigManager.getInstance().getProperties();
        }
        return instance;
    }


    // 组装参数
    public Map<String, String> buildParams(RequestType type) {
        // The cast throws ClassCastException if the caller passes a RequestType that is not a
        // LiveRequestType.
        LiveRequestType liveType = (LiveRequestType) type;
        Map<String, String> params = new HashMap<String, String>();
        String userID = SessionFacade.getOrgName();
        String username = SessionFacade.getUserGrade();
        // time is read once per call and is both hashed and sent, so pkey and the time parameter
        // always agree for one request.
        String time = DateUtil.format(new Date());
        String ltime = AppPreferences.getInstance().getLastLiveTime();
        AppInfoUtils.initAppInfo(BaseApplication.h);
        String ver = AppInfoUtils.getVersionName(BaseApplication.h);
        // The app token enters every pkey hash but is never put in the parameter map itself, while
        // ltime is sent but never hashed.
        String APP_HTML5_KEY = AppPreferences.getInstance().getAppToken();
        SessionFacade.getSessionToken();
        String siteID = SiteCodeResolver.getSiteCode();
        String pkey = "";

        switch (liveType) {
            case GET_ZB_PLAYFLAG: // 播放直播或点播的视频
                String zbID = liveType.getMap().get("zbID");
                // The hash input is the fields joined with no separator: for zbID "42" and version
                // "3.1" it starts "4213.1", followed by time, token and key; a null id enters as
                // the text null.
                pkey = Md5Util.md5Utf8(zbID + "1" + ver + time + APP_HTML5_KEY + properties.getProperty("PERSONAL_KEY3"));
                params.put("id", zbID);
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                // This "1" matches the literal "1" inside the hash, so the sent platformSource and
                // the signature stay consistent.
                params.put("platformSource", "1");
                params.put("time", time);
                params.put("version", ver);
                break;
            case GET_LIVEDETAIL:
                String id = liveType.getMap().get("id");
                pkey = Md5Util.md5Utf8(id + "1" + ver + time + APP_HTML5_KEY + properties.getProperty("PERSONAL_KEY3"));
                params.put("id", id);
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("userID", SessionFacade.getOrgName());
                params.put("userName", SessionFacade.getUserGrade());
                params.put("time", time);
                params.put("version", ver);
                break;
            case GET_ISBUYZBCOURSE:
                String selcourseId = liveType.getMap().get("selcourseId");
                String zbID1 = liveType.getMap().get("zbID");
                // pkey covers userID, username and selcourseId, but zbID is sent without being
                // part of the signature.
                pkey = Md5Util.md5Utf8(userID + username + selcourseId + "1" + ver + time + APP_HTML5_KEY + properties.getProperty("PERSONAL_KEY3"));
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", time);
                params.put("version", ver);
                params.put("selcourseId", selcourseId);
                params.put("userid", userID);
                params.put("username", username);
                params.put("zbID", zbID1);
                break;

            // =========================================课程============================================
            case GET_ZBCOURSEEDUMESSAGE:
                // Unlike the live cases, this hash has no request field and reads PERSONAL_KEY
                // from props instead of PERSONAL_KEY3 from properties.
                pkey = Md5Util.md5Utf8("1" + ver + time + APP_HTML5_KEY + props.getProperty("PERSONAL_KEY"));
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", time);
                params.put("version", ver);
                params.put("siteID", siteID);
                break;
            case GET_LIVECLASSLIST:
                String courseEduID = liveType.getMap().get("courseEduID");
                String startIndex = liveType.getMap().get("startIndex");
                String endIndex = liveType.getMap().get("endIndex");
                String type1 = liveType.getMap().get("type");
                // The id and both paging values enter the hash in this order; type is sent but not
                // signed, and the id goes out under the name tutorshipId.
                pkey = Md5Util.md5Utf8(courseEduID + startIndex + endIndex + "1" + ver + time + APP_HTML5_KEY + properties.getProperty("PERSONAL_KEY3"));
                params.put("tutorshipId", courseEduID);
                params.put("ltime", ltime);
                params.put("startIndex", startIndex);
                params.put("endIndex", endIndex);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", time);
                params.put("userid", userID);
                params.put("username", username);
                params.put("version", ver);
                params.put("type", type1);
                break;
            case GET_MYLIVECLASSLIST:
                pkey = Md5Util.md5Utf8(userID + username + "1" + ver + time + APP_HTML5_KEY + properties.getProperty("PERSONAL_KEY3"));
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", time);
                params.put("version", ver);
                params.put("userid", userID);
                params.put("username", username);
                break;

            // ===========================视频关注 ====================================

            case GET_ISFOLLOW:
                String id1 = liveType.getMap().get("id");
                // The hash covers userID and the course id, but not the user name, which this case
                // also does not send.
                pkey = Md5Util.md5Utf8(userID + id1 + "1" + ver + time + APP_HTML5_KEY + properties.getProperty("PERSONAL_KEY3"));
                params.put("zbCourseid", id1);
                params.put("ltime", ltime);
                params.put("time", time);
                params.put("userid", userID);
                params.put("platformSource", "1");
                params.put("version", ver);
                params.put("pkey", pkey);
                break;
            // Leaves the map empty, so this type gets no parameters from buildParams; its address
            // comes from buildBaseUrl.
            case GET_FOLLOWANDCANCELZBCOURSE: // 关注/取消
                break;
            case GET_PICTURE:
                String categoryID = liveType.getMap().get("categoryID");
                // This is the only case that signs siteID, placing it between the token and
                // PERSONAL_KEY.
                pkey = Md5Util.md5Utf8(categoryID + "1" + ver + time + APP_HTML5_KEY + siteID + props.getProperty("PERSONAL_KEY"));
                params.put("ltime", ltime);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", time);
                params.put("version", ver);
                params.put("categoryID", liveType.getMap().get("categoryID"));
                params.put("siteID", siteID);
                // An empty string replaces a missing org name, so the userID parameter is always
                // present.
                params.put("userID", StringUtils.isEmpty(SessionFacade.getOrgName()) ? "" : SessionFacade.getOrgName());
                break;
        }
        // A type with no case returns an empty map.
        return params;
    }

    /**
     * Returns the follow/cancel endpoint with no query string; every other type yields an empty
     * string.
     */
    public String buildBaseUrl(RequestType type) {
        LiveRequestType liveType = (LiveRequestType) type;
        String url = "";
        switch (liveType) {
            case GET_FOLLOWANDCANCELZBCOURSE: // 关注/取消
                url = properties.getProperty("courseapi") + properties.getProperty("FOLLOWANDCANCELZBCOURSE");
                break;
        }
        return url;
    }

    /**
     * Each base address is the courseapi or mobileapi prefix joined directly to a per-type path
     * key, with no separator added.
     */
    public String buildUrl(RequestType type) {
        LiveRequestType liveType = (LiveRequestType) type;
        String url = "";
        switch (liveType) {
            case GET_ZB_PLAYFLAG: // 播放直播或点播的视频
                url = properties.getProperty("courseapi") + properties.getProperty("GET_ZHB_PLAYFLAG");
                break;
            case GET_LIVEDETAIL:
                url = properties.getProperty("courseapi") + properties.getProperty("GETLIVEDETAIL");
                break;
            case GET_ISBUYZBCOURSE:
                url = properties.getProperty("courseapi") + properties.getProperty("ISBUYZBCOURSE");
                break;
            case GET_LIVECLASSLIST:
                url = properties.getProperty("courseapi") + properties.getProperty("GETLIVECLASSLIST");
                break;
            case GET_PICTURE:
                url = properties.getProperty("mobileapi") + properties.getProperty("GETPICTURE");
                break;
            case GET_ZBCOURSEEDUMESSAGE:
                url = properties.getProperty("mobileapi") + properties.getProperty("GETZBCOURSEEDUMESSAGE");
                break;
            case GET_ISFOLLOW:
                url = properties.getProperty("courseapi") + properties.getProperty("GET_ISFOLLOW_ZBCOURSE");
                break;
            case GET_MYLIVECLASSLIST:
                url = properties.getProperty("courseapi") + properties.getProperty("GETMYLIVECLASSLIST");
                break;
        }
        // buildParams runs here, so each built URL carries a fresh time and pkey; a type with no
        // case gets an empty base before the parameters are appended.
        String APPURL = StringUtils.appendParams(url, buildParams(type));
        // Logs the whole URL, including pkey, at debug level.
        Logger.debug("WebcastUrlFactory", type.name() + " COURSEURL = " + APPURL);
        return APPURL;
    }

    private static WebcastUrlFactory instance;
    /**
     * Static and shared by all instances; it is assigned only inside getInstance.
     */
    private static Properties properties;
}
