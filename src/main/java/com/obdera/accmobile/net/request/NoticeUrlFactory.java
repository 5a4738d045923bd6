/*
 * Builds GET URLs for the class and message requests named by ClassApiType. buildRequestUrl takes
 * a base address and a path from the configuration Properties, then appends the query map from
 * buildParams. buildParams combines the enum constant's own map with session, device and app
 * values. Each request it handles carries a pkey: the MD5 of its values joined in a fixed order,
 * ending with PERSONAL_KEY. getInstance is what loads the static props that all three builders
 * read.
 */
package com.obdera.accmobile.net.request;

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

public class NoticeUrlFactory extends BaseProperties {

    /**
     * Loaded from ConfigManager only inside getInstance, and only when no instance exists yet.
     */
    private static Properties props;
    private static NoticeUrlFactory instance;

    /**
     * 默认的构造函数
     */
    public NoticeUrlFactory() {
        super();
        // Registers itself as the singleton, so after direct construction getInstance returns this
        // object and skips loading props.
        instance = this;
    }

    public static synchronized NoticeUrlFactory getInstance() {
        if (instance == null) {
            instance = new NoticeUrlFactory();
            props = ConfigManager.getInstance().getProperties();
        }
        return instance;
    }

    /**
     * The type must be a ClassApiType, or the cast throws ClassCastException. A type with no case
     * here, such as INSERT_MESSAGETEACHER, gets an empty map.
     */
    public Map<String, String> buildParams(RequestType type) {
        Map<String, String> params = new HashMap<String, String>();
        ClassApiType api = (ClassApiType) type;
        String userName = SessionFacade.getUserName();
        String userGrade = SessionFacade.getUserGrade();
        String time = DateUtil.formatDate(new Date());
        String ltime = AppPreferences.getInstance().getLongtimeNew();
        AppInfoUtils.getVersionCode(BaseApplication.context);
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        String device = AppPreferences.getInstance().getDeviceIdImei();
        String source = "1";
        String sessionID = SessionFacade.getSessionToken();
        String siteID = SiteCodeResolver.getSiteCode();
        String pkey = "";
        String temp = "";
        String END ="";
        String START="";
        String TYPE="";
        String TYPE01="";
        String GETID="";

        switch (api) {
            // Reads startIndex into END and endIndex into START, then sends END as start and START
            // as end, so start still carries startIndex. A missing key gives null, which string
            // concatenation turns into the text null inside the signed string.
            case GET_MESSAGESTUDENT:

                END = api.getMap().get("startIndex");
                START = api.getMap().get("endIndex");
                TYPE = api.getMap().get("type");

                // Changing the order of this concatenation changes pkey. device is signed here but
                // is never sent as a parameter.
                temp = version + source + time + device + userGrade + siteID + END + START + TYPE + props.getProperty("PERSONAL_KEY");

                pkey = Md5Util.md5Utf8(temp);

                params.put("pkey", pkey);
                params.put("start", END);
                params.put("end", START);
                params.put("type", TYPE);
                params.put("ltime", ltime);
                params.put("platformSource", source);
                params.put("version", version);
                params.put("time", time);
                params.put("siteID", siteID);
                // The userName parameter takes the value of SessionFacade.getUserGrade(), the same
                // value that was signed above.
                params.put("userName", userGrade);
                break;
            case GET_MESSAGEDETAIL:
                TYPE01 = api.getMap().get("type");
                GETID = api.getMap().get("id");
                // The detail signature includes no user or site values, although siteID is still
                // sent. The id goes out under the upper-case key ID.
                temp = version + source + time + device + GETID + TYPE01 + props.getProperty("PERSONAL_KEY");

                pkey = Md5Util.md5Utf8(temp);
                params.put("pkey", pkey);
                params.put("type", TYPE01);
                params.put("ltime", ltime);
                params.put("platformSource", source);
                params.put("version", version);
                params.put("time", time);
                params.put("ID", GETID);
                params.put("siteID", siteID);
                break;
            case GET_MYCLASSI:
                TYPE =api.getMap().get("type");
                // Same signing order as the message list, minus the two index values: version,
                // source, time, device, grade, site, type, key.
                temp = version + source + time + device + userGrade + siteID + TYPE + props.getProperty("PERSONAL_KEY");

                pkey = Md5Util.md5Utf8(temp);

                params.put("siteID", siteID);
                params.put("userName", userGrade);
                params.put("pkey", pkey);
                params.put("type", TYPE);
                params.put("ltime", ltime);
                params.put("platformSource", source);
                params.put("version", version);
                params.put("time", time);
                break;

        }
        return params;
    }

    /**
     * Returns only the base address plus the path, with no query string and no pkey. Any type
     * other than INSERT_MESSAGETEACHER yields an empty string.
     */
    public  String buildTeacherPostUrl(RequestType type) {
        ClassApiType api = (ClassApiType) type;
        String url  = "";
        switch (api) {
            case INSERT_MESSAGETEACHER:
                url = props.getProperty("mobileapi") + props.getProperty("INSERTMESSAGETEACHER");
                break;
        }
        return  url;
    }
    public String buildRequestUrl(RequestType type) {
        ClassApiType api = (ClassApiType) type;
        String url = "";
        // INSERT_MESSAGETEACHER has no case here, so it leaves url empty, and buildParams gives it
        // no parameters.
        switch (api) {

            case GET_MESSAGESTUDENT:
                url = props.getProperty("mobileapi") + props.getProperty("GETMESSAGESTUDENT");
                break;
            case GET_MESSAGEDETAIL:
                url = props.getProperty("mobileapi") + props.getProperty("GETMESSAGEDETAIL");
                break;
            case GET_MYCLASSI:
                url = props.getProperty("mobileapi") + props.getProperty("GET_MY_CLASS");
                break;
        }
        // StringUtils.buildUrl joins the parameter map onto the address. The finished URL, with
        // pkey, goes to the debug log.
        url = StringUtils.buildUrl(url, buildParams(type));
        Logger.debug("NoticeUrlFactory", api.name() + " COURSEURL = " + url);
        return url;

    }
}
