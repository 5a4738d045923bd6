/*
 * Builds the query parameters and full URLs for the face and phone-binding requests, with one case
 * per FaceRequestType constant. getRequestUrl picks a base URL from config or from the inherited
 * props, then calls buildParams. buildParams adds shared fields (time, version, site, platform
 * source) to the request type's own parameter map. It also adds a pkey, which is an MD5 over a
 * per-type concatenation of those values with the session token and a configured personal key.
 * getMobileApiUrl returns bare URLs for the four face upload requests and builds no parameters.
 * Every method casts the given RequestType to FaceRequestType.
 */
package com.obdera.accmobile.facedetect.params;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;

public class FaceRequestManager extends BaseProperties {
    /**
     * Both static fields are written by every constructor call, so constructing an instance
     * directly replaces the shared instance and config seen by all callers.
     */
    private static FaceRequestManager instance;
    private static ConfigManager config;
    private static final String TAG = "b";

    public FaceRequestManager() {
        instance = this;
        config = ConfigManager.getInstance();
    }

    /**
     * Synchronized so that two first callers cannot both construct; config is set only as a side
     * effect of construction.
     */
    public static synchronized FaceRequestManager getInstance() {
        if (instance == null) {
            instance = new FaceRequestManager();
        }
        return instance;
    }

    /**
     * 构建请求网络需要的参数，需要添加公共参数也在此实现
     */
    public Map<String, String> buildParams(RequestType type) {
        // The cast throws ClassCastException for any RequestType that is not a FaceRequestType.
        FaceRequestType requestType = (FaceRequestType) type;
        // When parameters were added to the constant, this is the constant's own map, so
        // everything put below stays in it for later calls of the same type; otherwise it is a
        // fresh empty map.
        Map<String, String> map = type.getMap();
        String typeFlag = com.telnofen.questionlibray.common.global.GlobalConfig.TYPE_FLAG;
        // The time is taken once, so the value sent as time is the same one hashed into pkey.
        String timeDate = DateUtil.format(new Date());
        String token = SessionPrefs.getInstance().getTokenNew();
        String ltime = SessionPrefs.getInstance().getLongtimeNew();
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        String uid = SessionFacade.getOrgName();
        String siteCode = SiteCodeResolver.getSiteCode();
        String pkeyStr = "";
        String personalKey = config.getString("PERSONAL_KEY");
        map.put("time", timeDate);
        map.put("ltime", ltime);
        map.put("version", version);
        map.put("typeFlag", typeFlag);
        map.put("siteID", siteCode);
        // This literal "1" is also the "1" concatenated into most pkey strings below.
        map.put("platformSource", "1");

        switch (requestType) {
            case FaceRefresh:
            case RegisterFace:
                // The order is user id, site code, "1", version, time, token and personal key,
                // joined with no separators before hashing; a null part becomes the text null.
                pkeyStr = uid + siteCode + "1" + version + timeDate + token + personalKey;
                map.put("pkey", Md5Util.md5Utf8(pkeyStr));
                map.put("userID", uid);
                return map;
            case RegisterDetection:
                // the signature of this request leaves out the user id
                pkeyStr = siteCode + "1" + version + timeDate + token + personalKey;
                map.put("pkey", Md5Util.md5Utf8(pkeyStr));
                map.put("userID", uid);
                return map;
            case FaceRecognition:
                // Unlike the other cases, the user id comes from a parameter the caller added to
                // the constant, not from the session; if none was added, the text null is hashed.
                String userid = map.get("userID");
                pkeyStr = userid + siteCode + "1" + version + timeDate + token + personalKey;
                map.put("pkey", Md5Util.md5Utf8(pkeyStr));
                return map;
            case GetUserBindPhone:
                // Here the user id sits after the time and before the token, so the same inputs
                // give a different hash than in the FaceRefresh order.
                pkeyStr = "1" + version + timeDate + uid + token + personalKey;
                map.put("pkey", Md5Util.md5Utf8(pkeyStr));
                map.put("userID", uid);
                return map;
            case GetBindPhoneCode:
                String phoneNum = map.get("phoneNum");
                // This case reads domain from the inherited props instead of config; its signature
                // has no time, version or site, only phone number, domain, personal key and token
                // in that order.
                String domain = props.getProperty("domain");
                pkeyStr = phoneNum + domain + personalKey + token;
                pkeyStr = Md5Util.md5Utf8(pkeyStr);
                // The number is sent under phone as well as under the phoneNum key it was read
                // from.
                map.put("phone", phoneNum);
                map.put("pkey", pkeyStr);
                return map;
            case JudgeRegisteredFace:
                // Same hash inputs and order as FaceRefresh and RegisterFace.
                pkeyStr = uid + siteCode + "1" + version + timeDate + token + personalKey;
                map.put("pkey", Md5Util.md5Utf8(pkeyStr));
                map.put("userID", uid);
                return map;
            case GetSupportFaceDetect:
                // Same hash inputs as RegisterDetection, but no userID parameter is added.
                pkeyStr = siteCode + "1" + version + timeDate + token + personalKey;
                map.put("pkey", Md5Util.md5Utf8(pkeyStr));
                return map;
            // Every current constant has its own case, so only constants added later reach this;
            // they get the shared fields without a pkey.
            default:
                break;
        }
        return map;
    }

    /**
     * 获取mobileapi接口下的地址
     */
    public String getMobileApiUrl(RequestType type) {
        // Only the four face upload types are covered, each joining the mobileapi base with a path
        // stored under the type's own name; other types get null.
        FaceRequestType requestType = (FaceRequestType) type;
        switch (requestType) {
            case FaceRefresh:
                return config.getString("mobileapi") +
                        config.getString("FaceRefresh");
            case RegisterFace:
                return config.getString("mobileapi") +
                        config.getString("RegisterFace");
            case FaceRecognition:
                return config.getString("mobileapi") +
                        config.getString("FaceRecognition");
            case RegisterDetection:
                return config.getString("mobileapi") +
                        config.getString("RegisterDetection");
            default:
                return null;
        }
    }


    /**
     * 获取各个请求的url
     */
    public String getRequestUrl(RequestType type) {
        // Stays empty for the types handled by getMobileApiUrl, so their parameters are appended
        // to an empty base.
        String url = "";
        FaceRequestType requestType = (FaceRequestType) type;
        switch (requestType) {
            case JudgeRegisteredFace:
                url = config.getString("mobileapi") + config.getString("JudgeRegisteredFace");
                break;
            case GetSupportFaceDetect:
                url = config.getString("mobileapi") + config.getString("GetSupportFaceDetect");
                break;
            case GetUserBindPhone:
                url = config.getString("mobileapi") + config.getString("GetUserBindPhone");
                break;
            case GetBindPhoneCode:
                // Unlike the other branches, this one reads courseapi and LOGIN_MESSAGE_FACE from
                // the inherited props, not from config.
                url = props.getProperty("courseapi") + props.getProperty("LOGIN_MESSAGE_FACE");
                break;
            default:
                break;
        }

        // buildParams runs here, so each call also writes the shared fields and pkey into the
        // constant's map when it has one.
        String fullUrl = StringUtils.appendParams(url, buildParams(type));
        // The logged URL carries the pkey and every other parameter.
        Logger.debug(TAG, requestType.name() + " url = " + fullUrl);
        return fullUrl;
    }

}
