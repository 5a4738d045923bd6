package com.obdera.accmobile.api.request;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.data.config.BaseRequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApiRequestBuilder extends BaseProperties
{
    private static ApiRequestBuilder instance = null;

    /**
     * Any direct construction replaces the shared instance, so getInstance returns whichever
     * object was built last.
     */
    public ApiRequestBuilder() { instance = this; }

    public static synchronized ApiRequestBuilder getInstance()
    {
        if (instance == null)
        {
            instance = new ApiRequestBuilder();
        }
        return instance;
    }

    /**
     * The returned map is rebuilt on every call with a new time and, for some types, a new random
     * value, so two calls for the same type give different signatures.
     */
    public Map<String, String> buildParams(final BaseRequestType type)
    {
        // Only RequestType values can be passed; any other BaseRequestType throws
        // ClassCastException here.
        RequestType requestType = (RequestType) type;
        Map<String, String> map = new HashMap<>();
        String time = DateUtil.formatTime(new Date());
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        String ltime = AppPreferences.getInstance().getLtime();
        String s_key = AppPreferences.getInstance().getSkey();

        //公共参数
        map.put("platformSource", "1");
        // Every request gets these two common entries before its own entries; cases that put
        // platformSource again just write the same value.
        map.put("appFlag", "1");

        String platformSource = "1";
        String pkey = "";
        String sitecode = SiteCodeResolver.getSiteCode();

        // Within each case the pkey string must join its fields in exactly the order shown and use
        // the property key named there; the orders differ between cases, and changing one breaks
        // the signature for that endpoint.
        switch(requestType)
        {
            case PRIVATE_KEY:
                pkey = Md5Util.md5(platformSource + version + this.props.getProperty("PERSONAL_KEY3") +
                                           AppPreferences.getInstance().getSkey() + time);
                map.put("ltime", AppPreferences.getInstance().getLtime());
                map.put("pkey", pkey);
                map.put("time", time);
                map.put("version", version);
                break;
            case USER_LEVEL:
                pkey = Md5Util.md5(SessionFacade.getUid() + platformSource + version + time
                                         + s_key + this.props.getProperty("PERSONAL_KEY3"));

                map.put("ltime", ltime);
                map.put("time", time);
                map.put("userID", SessionFacade.getUid());
                map.put("version", version);
                map.put("pkey", pkey);
                map.put("random", String.valueOf(new Random().nextLong()));
                break;
            case ACCOUNT_LEVEL:
                // uid is read from parameters stored earlier on the shared enum constant; if none
                // was stored, the signature is built from the text "null" and userID is put as
                // null.
                String uid = requestType.getMap().get("uid");
                pkey = Md5Util.md5(uid + platformSource + version + time
                                         + s_key + this.props.getProperty("PERSONAL_KEY3"));

                map.put("appkey", AppInfoUtils.getAppKey(BaseApplication.context));
                map.put("appname", BaseVolleyApplication.appName);
                map.put("ltime", ltime);
                map.put("time", time);
                map.put("memberlevel", "android");
                map.put("memberkey", "MEMBER_KEY_PLACEHOLDER");
                map.put("mid", AppInfoUtils.getDeviceId(BaseApplication.context));
                map.put("platformSource", "1");
                map.put("userID", uid);
                map.put("version", version);
                map.put("pkey", pkey);
                break;
            case HIS_DEVICE:
                String hisUid = requestType.getMap().get("uid");
                pkey = Md5Util.md5(hisUid + platformSource + version + time
                                         + s_key + this.props.getProperty("PERSONAL_KEY3"));

                map.put("appkey", AppInfoUtils.getAppKey(BaseApplication.context));
                map.put("appname", BaseVolleyApplication.appName);
                map.put("ltime", ltime);
                map.put("time", time);
                map.put("memberlevel", "android");
                map.put("memberkey", "MEMBER_KEY_PLACEHOLDER");
                map.put("mid", AppInfoUtils.getDeviceId(BaseApplication.context));
                map.put("platformSource", "1");
                map.put("userID", hisUid);
                map.put("version", version);
                map.put("pkey", pkey);
                break;
            case TASK_LEVEL:
                String uid_ = requestType.getMap().get("uid");
                String useid = requestType.getMap().get("useID");

                // TASK_LEVEL is signed with PERSONAL_KEY and puts the site code first, unlike the
                // PERSONAL_KEY3 cases.
                pkey = Md5Util.md5(sitecode + uid_ +
                                         useid + platformSource + version + time + s_key + this.props.getProperty("PERSONAL_KEY"));

                map.put("ltime", ltime);
                map.put("pkey", pkey);
                map.put("platformSource", platformSource);
                map.put("siteID", sitecode);
                map.put("time", time);
                map.put("useID", useid);
                map.put("userID", uid_);
                map.put("version", version);
                break;
            case LEARN_REPORT:
                String courseId = requestType.getMap().get("courseID");

                pkey = Md5Util.md5(SessionFacade.getUid() + courseId + version + platformSource +
                                         time + s_key + this.props.getProperty("PERSONAL_KEY3"));

                map.put("courseID", courseId);
                map.put("ltime", ltime);
                map.put("pkey", pkey);
                map.put("time", time);
                map.put("userID", SessionFacade.getUid());
                map.put("version", version);
                break;
            case GET_ALLOW_DOMAIN:
                pkey = Md5Util.md5(sitecode + platformSource + version + time + s_key + this.props.getProperty("PERSONAL_KEY"));
                map.put("ltime", ltime);
                map.put("platformSource", platformSource);
                map.put("siteID", sitecode);
                map.put("time", time);
                map.put("version", version);
                map.put("pkey", pkey);
                break;
            case GET_ACTIVITY_DATE:
                pkey = Md5Util.md5(platformSource + version + time
                                         + s_key + this.props.getProperty("PERSONAL_KEY3"));
                map.put("ltime", ltime);
                map.put("pkey", pkey);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("siteID", sitecode);
                map.put("version", version);
                break;

            case GET_ACTIVITY_TYPE:
                pkey = Md5Util.md5(sitecode + version + platformSource + time
                                         + s_key + this.props.getProperty("PERSONAL_KEY"));
                map.put("ltime", ltime);
                map.put("pkey", pkey);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("siteID", sitecode);
                map.put("version", version);
                break;
            case IS_PATCH:
                String appkey = AppInfoUtils.getAppKey(BaseApplication.context);

                // Both patch requests are signed without the session key and use PERSONAL_KEY1, so
                // they do not depend on login state.
                pkey = Md5Util.md5(appkey + platformSource + version + time +
                                         this.props.getProperty("PERSONAL_KEY1"));
                map.put("appkey", appkey);
                map.put("pkey", pkey);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("version", version);
                break;
            case PATCH_PROGRAM:
                String appkey1 = AppInfoUtils.getAppKey(BaseApplication.context);

                // appkey and version swap places compared with IS_PATCH, and the version is sent
                // as appEdition rather than version.
                pkey = Md5Util.md5(appkey1 + version + platformSource + time +
                                         this.props.getProperty("PERSONAL_KEY1"));
                map.put("appkey", appkey1);
                map.put("pkey", pkey);
                map.put("platformSource", "1");
                map.put("time", time);
                map.put("appEdition", version);
                break;
			case RESET_PSW:
				String newpassword=requestType.getMap().get("newpassword");
                String oldpassword=requestType.getMap().get("oldpassword");
				String userId = requestType.getMap().get("uid");
				String username=SessionFacade.getUserName();
				
				// Here the secret property comes before s_key, the reverse of USER_LEVEL and the
				// device cases; oldpassword is sent but not signed.
				pkey = Md5Util.md5(userId + username + newpassword + platformSource + version + time +
                        this.props.getProperty("PERSONAL_KEY3") +  s_key );
				map.put("ltime", ltime);
				map.put("newpassword", newpassword);
				map.put("oldpassword", oldpassword);
				map.put("pkey", pkey);
				map.put("time", time);
				map.put("userID", userId);
				map.put("username", username);
				map.put("random", String.valueOf(new Random().nextLong()));
				map.put("version", version);
				break;
            // Any type without a case gets only the two common entries and no pkey.
            default:
                break;
        }
        return map;
    }

    /**
     * Only RESET_PSW resolves to a URL; every other type gives an empty string, and no parameters
     * are appended here.
     */
    public String getModifyPasswordUrl(BaseRequestType type)
    {
        String url = "";
        switch((RequestType) type)
        {
			case RESET_PSW:
				// Sending the password change needs this URL plus buildParams; buildUrl has no
				// RESET_PSW case and would return only a query string.
				url = this.props.getProperty("courseapi") + this.props.getProperty("MODIFY_USER_PASSWORD");
				break;
			default:
				break;
        }
        return url;
    }


    public String buildUrl(BaseRequestType type)
    {
        String url = "";
        switch((RequestType)type)
        {
            case PRIVATE_KEY:
                url = this.props.getProperty("courseapi") + this.props.getProperty("SPLASH_PRIVATE_KEY");
                break;
            case USER_LEVEL:
                url = this.props.getProperty("courseapi") + this.props.getProperty("GET_USER_VIPLEVEL");
                break;
            case ACCOUNT_LEVEL:
                url = this.props.getProperty("courseapi") + this.props.getProperty("GET_EQUIPMENT");
                break;
            case HIS_DEVICE:
                url = this.props.getProperty("courseapi") + this.props.getProperty("GET_HIS_EQUIPMENT");
                break;
			case TASK_LEVEL:
                url = this.props.getProperty("mobileapi") + this.props.getProperty("DO_TASK");
                break;
            case LEARN_REPORT:
                // get is used here instead of getProperty, so a non-string value is concatenated
                // through toString and a missing key adds the text "null".
                url = this.props.getProperty("courseapi") + this.props.get("LEARN_REPORT");
                break;
            case GET_ALLOW_DOMAIN:
                url = this.props.getProperty("mobileapi") + this.props.getProperty("GET_ALLOW_DOMAIN");
                break;
            case GET_ACTIVITY_DATE:
                url = this.props.getProperty("mobileapi")+ this.props.getProperty("GET_ACTIVITY_DATE");
                break;
            case GET_ACTIVITY_TYPE:
                url = this.props.getProperty("mobileapi")+ this.props.getProperty("GET_ACTIVITY_TYPE");
                // This logs a URL with its own parameter set, then the return builds a second set,
                // so the logged time and pkey can differ from the ones actually sent.
                AppLogger2.log(">>>>>>"+StringUtils.appendParams(url, buildParams(type)));
                break;
            case IS_PATCH:
                url =this.props.getProperty("mobileapi")+ this.props.getProperty("IS_PATCH");
                break;
            case PATCH_PROGRAM:
                url =this.props.getProperty("mobileapi")+ this.props.getProperty("PATCH_PROGRAM");
                break;
            default:
                break;
        }
        // Types without a case still get their parameters appended to an empty base URL. Each value
        // is URL-encoded (the signed time holds a space).
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, String> entry : buildParams(type).entrySet()) {
            query.put(entry.getKey(), StringUtils.urlEncode(entry.getValue()));
        }
        return StringUtils.appendParams(url, query);
    }
}
