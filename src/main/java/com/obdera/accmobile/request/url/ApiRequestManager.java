/*
 * Builds endpoint URLs and signed query parameters for the app's account, task and activity
 * requests. getUrl picks a base address ("courseapi" or "mobileapi") from ConfigManager, adds a
 * per-type path read from the static config, and then appends the map from buildParams for every
 * type except BINDING_NICK. getPostUrl does the same lookup for the three upload types but adds no
 * parameters. buildParams merges values the caller stored on the enum constant with session,
 * preference and app-version data, and signs each type with an MD5 "pkey". The static config must
 * be loaded, through getInstance or getPostUrl, before getUrl or buildParams read it.
 */
package com.obdera.accmobile.request.url;

import android.text.TextUtils;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.datamanager.identity.DomainKeyResolver;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.module.api.request.ApiUrlBuilder;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class ApiRequestManager extends BaseProperties {

    /**
     * Set by the constructor as well as by getInstance, so constructing the class directly also
     * replaces the shared instance.
     */
    private static ApiRequestManager instance;
    /**
     * Properties used for every path and key lookup. It is assigned only on getInstance's first
     * call and on each getPostUrl call, so it is null until one of those has run.
     */
    private static Properties config;

    public ApiRequestManager() {
        instance = this;
    }

    /**
     * Lazily creates the instance and loads config on first use. Synchronized so that two threads
     * cannot both create it. If the constructor was called first, this branch is skipped and
     * config is not loaded here.
     */
    public static synchronized ApiRequestManager getInstance() {
        if (instance == null) {
            instance = new ApiRequestManager();
            config = ConfigManager.getInstance().getProperties();
        }
        return instance;
    }

    /**
     * Refreshes config from ConfigManager before the lookup. Only Modify_UserData,
     * Modify_UserData_ICON and SAVE_DO_TASK_DATA produce a URL, and every other type returns "".
     * Unlike getUrl, no parameters are appended to the result.
     */
    public String getPostUrl(RequestType requestType) {
        config = ConfigManager.getInstance().getProperties();
        String url = "";
        // Only this package's enum is accepted; any other RequestType makes this cast throw
        // ClassCastException.
        ApiRequestType type = (ApiRequestType) requestType;
        String courseUrl = config.getProperty("courseapi");
        String mobileUrl = config.getProperty("mobileapi");
        // The two profile edits go to courseapi, while the task-data save goes to mobileapi.
        switch (type) {
            case Modify_UserData:
                url = courseUrl + config.getProperty("MODIFY_USER_DATA");
                break;
            case Modify_UserData_ICON:
                url = courseUrl + config.getProperty("USER_UPLOAD_INFO_ICON");
                AppLogger2.log(">>>>>>>>>>>>>>>>>>>post url=" + url);
                break;
            case SAVE_DO_TASK_DATA:
                url = mobileUrl + config.getProperty("SAVE_DO_TASK_DATA");
                AppLogger2.log(">>>>>>>>>>>>>>>>>>>post url=" + url);
                break;
            default:
                break;
        }
        return url;

    }

    public String getUrl(RequestType requestType) {
        // The page factories' requests (continuing education) are on the "jijiaoapi" server.
        if (requestType instanceof com.obdera.accmobile.api.request2.ApiRequestType) {
            return ApiUrlBuilder.getInstance().getApiUrl((com.obdera.accmobile.api.request2.ApiRequestType) requestType);
        }
        String url = "";
        // Any RequestType that is neither this enum nor the request2 enum fails this cast with
        // ClassCastException.
        ApiRequestType type = (ApiRequestType) requestType;
        // Base addresses are read fresh from ConfigManager, but the path keys below come from the
        // static config field.
        String courseUrl = ConfigManager.getInstance().getProperties().getProperty("courseapi");
        String mobileUrl = ConfigManager.getInstance().getProperties().getProperty("mobileapi");

        // Types with no case here, such as the three POST types, leave url as "" and still get the
        // parameters appended below.
        switch (type) {
            case MYINFO_URL:
                mobileUrl = ConfigManager.getInstance().getProperties().getProperty("mobileapi");
                url = mobileUrl + config.getProperty("MY_HOME_URL");
                break;

            case MYSTATE_URL:
                mobileUrl = ConfigManager.getInstance().getProperties().getProperty("mobileapi");
                url = mobileUrl + config.getProperty("NEW_STATE_URL");
                break;

            case YZM_URL:
                url = courseUrl + config.getProperty("USER_GET_VERTIFYCODE");
                break;

            case UserData:
                url = courseUrl + config.getProperty("USER_DATA");
                break;

            case Get_AreaInfo:
                url = courseUrl + config.getProperty("GET_AREAINFO");
                break;

            case User_Account:
                url = courseUrl + config.getProperty("USER_ACCOUNT");
                break;
            case BINDING_NICK:
                url = courseUrl + config.getProperty("BINDING_NICK");
                break;
            // These three share one rule: the property key is the constant's own name. Renaming
            // one of these constants therefore requires renaming its config key too.
            case GET_RECOMMON_TASK:
            case GET_DAY_TASK:
            case GET_EXPER_VALUE:
                url = mobileUrl + config.getProperty(type.name());
                break;
            case MUNBERCLUB:
                url = courseUrl + config.getProperty("USER_MUNBERCLUB");
                break;
            case MUNBERGRADE:
                url = courseUrl + config.getProperty("USER_SIDE");
                break;
            case NUMBERDETAIL:
                url = courseUrl + config.getProperty("USER_GRADE_DETAIL");
                break;
            case GET_INVITE:
                url = courseUrl + config.getProperty("GET_ACTIVITY_LIST");
                break;
            case GET_TASKS_NOT_FINISH:
                mobileUrl = ConfigManager.getInstance().getProperties().getProperty("mobileapi");
                url = mobileUrl + config.getProperty("GET_TASKS_NOT_FINISH");
                break;
            case MY_DOUBLE_11:
                url = courseUrl + config.getProperty("MY_DOUBLE_11");
                break;
            case DEPOSIT_REMAIN_ORDER:
                url = courseUrl + config.getProperty("DEPOSIT_REMAIN_ORDER");
                break;
            default:
                break;
        }
        // BINDING_NICK returns the bare path. Every other type passes its buildParams map to
        // StringUtils.appendParams, so its URL carries the signed fields.
        if (!ApiRequestType.BINDING_NICK.equals(type)) {
            url = StringUtils.appendParams(url, buildParams(type));
        }
        return url;

    }

    /**
     * Every map starts with a random long under "random" and appFlag "1". Each case then adds its
     * own fields and a pkey, the Md5Util.md5Utf8 digest of a type-specific concatenation of those
     * fields with a key from config or preferences. The digest covers the concatenation in its
     * exact order, so reordering any operand changes pkey even when the sent values are the same.
     * A map entry that was never added reads as null and is concatenated as the text "null".
     */
    public Map<String, String> buildParams(RequestType requestType) {
        // 平台配置设置未初始化，会crash
        Map<String, String> params = new HashMap<String, String>();
        String PERSONAL_KEY3 = config.getProperty("PERSONAL_KEY3");
        String PERSONAL_KEY = config.getProperty("PERSONAL_KEY");
        String domain = config.getProperty("domain");
        long defaultRandom = new Random().nextLong();
        String random = defaultRandom + "";
        String appVersion = AppInfoUtils.getVersionName(BaseApplication.context);
        String md5Key = AppPreferences.getInstance().getMd5Key();
        String ltime = AppPreferences.getInstance().getLtime();
        String user_id = SessionFacade.getUid();
        String SITEID = SiteCodeResolver.getSiteCode();
        // The same formatted string is both sent as "time" and hashed into pkey, so the two always
        // agree within one call.
        String currentDate = DateUtil.formatDate(new Date());
        ApiRequestType type = (ApiRequestType) requestType;
        String pkey = "";

        params.put("random", String.valueOf(new Random().nextLong()));
        params.put("appFlag", "1");
        switch (type) {
            case MYINFO_URL:
                String userId = type.getMap().get("uid");
                // Hash order: userId, site code, "1", version, time, md5Key, PERSONAL_KEY.
                pkey = Md5Util.md5Utf8(userId + SiteCodeResolver.getSiteCode() + "1" + appVersion + currentDate + md5Key + config.getProperty("PERSONAL_KEY"));
                params.put("ltime", ltime);
                params.put("platformSource", "1");
                params.put("siteID", SiteCodeResolver.getSiteCode());
                params.put("time", currentDate);
                params.put("version", appVersion);
                params.put("pkey", pkey);
                params.put("userID", userId);
                break;

            case MYSTATE_URL:
                // start is required: a missing or non-numeric value makes Integer.valueOf throw
                // NumberFormatException. The window is fixed at ten. For example, start "20" gives
                // end 30, which is sent as pageNumStart=20 and pageNumEnd=30 and hashed as "2030"
                // after the site code and uid.
                int start = Integer.valueOf(type.getMap().get("start"));
                int end = start + 10;
                String uid = type.getMap().get("uid");
                pkey = Md5Util.md5Utf8(SiteCodeResolver.getSiteCode() + uid + start + end + "1" + appVersion
                        + currentDate + md5Key + config.getProperty("PERSONAL_KEY"));

                params.put("ltime", ltime);
                params.put("pageNumEnd", String.valueOf(end));
                params.put("pageNumStart", String.valueOf(start));
                params.put("siteID", SiteCodeResolver.getSiteCode());
                params.put("time", currentDate);
                params.put("version", appVersion);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("userID", uid);

                break;
            case YZM_URL:
                String phonenum = type.getMap().get("phone");
                // This hash has no user ID. It takes the domain key from DomainKeyResolver instead
                // of a config key, and the type parameter is fixed at "1".
                pkey = Md5Util.md5Utf8("1" + appVersion + currentDate + DomainKeyResolver.getDomainKey()
                        + AppPreferences.getInstance().getMd5Key());
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put("phone", phonenum);
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", currentDate);
                params.put("type", "1");
                params.put("version", appVersion);
                break;
            case UserData:
                String userID = type.getMap().get("uid");
                // Here the date comes last in the hash, after PERSONAL_KEY3 and md5Key.
                pkey = Md5Util.md5Utf8(userID + "1" + appVersion + PERSONAL_KEY3 + AppPreferences.getInstance().getMd5Key() + currentDate);
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", currentDate);
                params.put("userID", userID);
                params.put("version", appVersion);
                break;
            case Get_AreaInfo:
                // No user or session data is needed: the hash covers only the platform flag,
                // version, time and PERSONAL_KEY3, and ltime is not sent.
                pkey = Md5Util.md5Utf8("1" + appVersion + currentDate + PERSONAL_KEY3);
                params.put("pkey", pkey);
                params.put("time", currentDate);
                params.put("version", appVersion);
                params.put("platformSource", "1");
                break;
            case User_Account:
                // Signed with the session ID and the account key from preferences rather than
                // md5Key. uid comes from the session, not from the type's map.
                pkey = Md5Util.md5Utf8(SessionFacade.getSid() + "1" + appVersion + AppPreferences.getInstance().getAccountKey() + currentDate);
                params.put("pkey", pkey);
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put("sid", SessionFacade.getSid());
                params.put("uid", SessionFacade.getUid());
                params.put("time", currentDate);
                params.put("platformSource", "1");
                params.put("duiba", "1");
                params.put("version", appVersion);
                break;

            case GET_RECOMMON_TASK:
            case GET_DAY_TASK:
                // The caller supplies siteID through addParam; the user ID comes from the session.
                pkey = Md5Util.md5Utf8(type.getMap().get("siteID") + SessionFacade.getUid()
                        + "1" + appVersion + currentDate + AppPreferences.getInstance().getMd5Key()
                        + config.getProperty("PERSONAL_KEY"));
                params.put("pkey", pkey);
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put("userID", SessionFacade.getUid());
                params.put("time", currentDate);
                params.put("siteID", type.getMap().get("siteID"));
                params.put("platformSource", "1");
                params.put("version", appVersion);
                break;
            case GET_EXPER_VALUE:
                String activityNumber = type.getMap().get("activityNumber");
                // siteID, useID and activityNumber must be added by the caller. Only siteID and
                // useID, together with the session uid, enter the hash.
                pkey = Md5Util.md5Utf8(type.getMap().get("siteID") + SessionFacade.getUid()
                        + type.getMap().get("useID") + "1" + appVersion + currentDate
                        + AppPreferences.getInstance().getMd5Key() + config.getProperty("PERSONAL_KEY"));
                params.put("pkey", pkey);
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put("time", currentDate);
                params.put("platformSource", "1");
                params.put("version", appVersion);
                params.put("userID", SessionFacade.getUid());
                params.put("siteID", type.getMap().get("siteID"));
                params.put("useID", type.getMap().get("useID"));
                params.put("activityNumber", type.getMap().get("activityNumber"));
                break;
            case MUNBERCLUB:
                String uid2 = type.getMap().get("uid");
                // The user ID comes from the map, and the hash uses PERSONAL_KEY3 with no md5Key.
                pkey = Md5Util.md5Utf8(uid2 + "1" + appVersion + currentDate + PERSONAL_KEY3);
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", currentDate);
                params.put("userID", uid2);
                params.put("version", appVersion);
                break;
            case MUNBERGRADE:
                String uid3 = type.getMap().get("uid");
                // The site ID here is SITEID, captured at the top of the method, not a value from
                // the enum map.
                pkey = Md5Util.md5Utf8(SITEID + uid3 + "1" + appVersion + currentDate + md5Key
                        + PERSONAL_KEY3);
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", currentDate);
                params.put("userID", uid3);
                params.put("siteID", SITEID);
                params.put("version", appVersion);
                break;
            case NUMBERDETAIL:
                // No user ID is sent; the request is keyed by site and app key, and the app key is
                // sent but not hashed.
                String appkey = AppInfoUtils.getAppKey(BaseApplication.context);
                pkey = Md5Util.md5Utf8(SITEID + "1" + appVersion + currentDate + md5Key + PERSONAL_KEY3);
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("time", currentDate);
                params.put("siteID", SITEID);
                params.put("appkey", appkey);
                params.put("version", appVersion);
                break;
            case BINDING_NICK:
                String userIDs = type.getMap().get("uid");
                String alias = type.getMap().get("alias");
                String sex = type.getMap().get("sex");
                // The hash uses the config domain and contains no date, although time is still
                // sent. getUrl skips this map for BINDING_NICK, so it is used only where a caller
                // asks for it directly.
                pkey = Md5Util.md5Utf8(userIDs + alias + sex + domain + PERSONAL_KEY3 + md5Key);
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put("pkey", pkey);
                params.put("platformSource", "1");
                params.put("alias", alias);
                params.put("sex", sex);
                params.put("time", currentDate);
                params.put("userID", userIDs);
                params.put("siteID", SITEID);
                params.put("version", appVersion);
                break;
            case GET_INVITE:

                pkey = Md5Util.md5Utf8("" + "1" + appVersion + currentDate + md5Key + "YOUR_INVITE_KEY");
                params.put("pkey", pkey);
                params.put("time", currentDate);
                params.put("version", appVersion);
                params.put("platformSource", "1");
                params.put("ltime", AppPreferences.getInstance().getLtime());
                // uid is optional here. It is added only for a logged-in session with a non-empty
                // uid, and it is never part of the hash.
                if (SessionFacade.isLogin() && !TextUtils.isEmpty(SessionFacade.getUid())) {
                    params.put("uid", SessionFacade.getUid());
                }
                break;
            case GET_TASKS_NOT_FINISH:
                // Same fields as the recommended and daily task cases, but this hash puts the user
                // ID before siteID.
                pkey = Md5Util.md5Utf8(SessionFacade.getUid() + type.getMap().get("siteID")
                        + "1" + appVersion + currentDate + AppPreferences.getInstance().getMd5Key()
                        + config.getProperty("PERSONAL_KEY"));
                params.put("pkey", pkey);
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put("userID", SessionFacade.getUid());
                params.put("time", currentDate);
                params.put("siteID", type.getMap().get("siteID"));
                params.put("platformSource", "1");
                params.put("version", appVersion);
                break;
            case SAVE_DO_TASK_DATA:
                String SITE_ID = SiteCodeResolver.getSiteCode();
                String count = type.getMap().get("count");
                String isfree = type.getMap().get("isFree");
                String taskType = type.getMap().get("taskType");
                // count, isFree and taskType come from the caller. Hash order: taskType, count,
                // isFree, user, site, then the common flag, version, time and keys.
                pkey = Md5Util.md5Utf8(taskType + count + isfree + user_id + SITE_ID + "1"
                        + appVersion + currentDate + md5Key + PERSONAL_KEY3);
                params.put("count", count);
                params.put("isFree", isfree); // 是否是免费课程
                params.put("count", count);
                params.put("ltime", ltime);
                params.put("pkey", pkey); // md5校验码
                params.put("platformSource", "1");
                params.put("siteID", SITE_ID); // 网站Id
                params.put("taskType", taskType);
                params.put("time", currentDate);
                params.put("userID", user_id); // 用户ID
                params.put("version", appVersion);
                break;
            case MY_DOUBLE_11:
                // The hash places PERSONAL_KEY before md5Key and ends with the date.
                pkey = Md5Util.md5Utf8(user_id + "1" + appVersion + PERSONAL_KEY + md5Key + currentDate);
                params.put("ltime", ltime);
                params.put("platformSource", "1");
                params.put("siteID", SITEID);
                params.put("time", currentDate);
                params.put("version", appVersion);
                params.put("pkey", pkey);
                params.put("userID", user_id);
                break;
            case DEPOSIT_REMAIN_ORDER:
                String orderId = type.getMap().get("orderID");
                // This hash starts with the version rather than the platform flag, and places
                // orderID and the user after md5Key.
                pkey = Md5Util.md5Utf8(appVersion + "1" + currentDate + md5Key + orderId + user_id + PERSONAL_KEY);
                params.put("ltime", ltime);
                params.put("platformSource", "1");
                params.put("siteID", SITEID);
                params.put("time", currentDate);
                params.put("version", appVersion);
                params.put("pkey", pkey);
                params.put("userID", user_id);
                params.put("orderID", orderId);
                break;
            case Modify_UserData:
                // The "type" entry names the parameter to change and "value" holds its new value.
                // For example, type "province", value "P" and value1 "C" send province=P and
                // city=C.
                String name = type.getMap().get("type");
                String nick = type.getMap().get("value");
                // city is added only for the "province" type, and only when value1 is non-null.
                if ("province".equals(name)) {
                    String city = type.getMap().get("value1");
                    if (StringUtils.isNotNull(city)) {
                        params.put("city", city);
                    }
                }
                pkey = Md5Util.md5Utf8(user_id + "1" + appVersion + currentDate + PERSONAL_KEY3 + AppPreferences.getInstance().getMd5Key());
                params.put("appFlag", "1");
                params.put("pkey", pkey);
                params.put("userID", user_id);
                params.put("version", appVersion);
                params.put("time", currentDate);
                params.put("platformSource", "1");
                params.put("ltime", AppPreferences.getInstance().getLtime());
                params.put(name, nick);
                break;
            case Modify_UserData_ICON:
                String imgurl = type.getMap().get("value");
                String pkey1 = Md5Util.md5Utf8(user_id + "1" + appVersion + currentDate + PERSONAL_KEY3 + AppPreferences.getInstance().getMd5Key());
                // The hash includes the image URL and ends with the date; the user is sent as
                // "uid", not "userID".
                pkey = Md5Util.md5Utf8(user_id + imgurl + "1" + appVersion + PERSONAL_KEY3 + AppPreferences.getInstance().getMd5Key() + currentDate);
                params.put("appFlag", "1");
                params.put("pkey", pkey);
                params.put("uid", user_id);
                params.put("version", appVersion);
                params.put("time", currentDate);
                params.put("imgurl", imgurl);
                params.put("platformSource", "1");
                params.put("ltime", AppPreferences.getInstance().getLtime());
                break;
            default:
                break;
        }
        return params;
    }
}
