/*
 * Maps each RequestType to its server endpoint and assembles the parameters for it, including a
 * time stamp and an MD5 pkey over selected values. Providers call getUrl together with getParams
 * for POST requests, or getSignedUrl, which merges the same parameters into the URL, for GET
 * requests. Parameter values supplied by callers are read from the type's own map, so they must
 * have been added with addParam beforehand.
 */
package app.feedback.request;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.net.config.IRequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.DeviceUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求地址和一些通用的参数工厂类
 */
public class RequestFactory extends BaseProperties {

    /**
     * Shared instance, set by whichever constructor call ran last, since the public constructor
     * also assigns it.
     */
    private static RequestFactory instance;

    public RequestFactory() {
        super();
        instance = this;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance through this method.
     */
    public static synchronized RequestFactory getInstance() {
        if (instance == null) {
            instance = new RequestFactory();
        }
        return instance;
    }

    /**
     * 获得非签名的 url
     */
    public String getUrl(IRequestType type) {
        // Only the three POST endpoints are mapped; any other type yields an empty string.
        String url = "";
        RequestType t = (RequestType) type;
        switch (t) {
            case REQUEST_PHONE:
                url = "http://manage.mobile.example/analysisApi/batchUploadBaseInfo.shtm";
                break;
            case REQUEST_CHECKSIGN:
                url = "http://manage.mobile.example/analysisApi/checkSign.shtm";
                break;
            case REQUEST_REGIST:
                url = "http://manage.mobile.example/analysisApi/user/insertUser.shtm";
                break;
        }
        return url;
    }

    /**
     * 获得签名的URL
     */
    public String getSignedUrl(IRequestType type) {
        // Starts empty, so types without a case here, such as REQUEST_PHONE, pass an empty base to
        // buildUrl.
        String url = "";
        RequestType t = (RequestType) type;
        switch (t) {
            case REQUEST_TOKEN:
                url = "http://manage.mobile.example/analysisApi/uploadToken.shtm";
                break;
            case REQUEST_MEMBERLEVEL:
                url = "http://manage.mobile.example/analysisApi/updateAppMemberLevel.shtm";
                break;
            case REQUEST_USEITME:
                url = "http://manage.mobile.example/analysisApi/uploadUseTime.shtm";
                break;
            case REQUEST_RECOMMEND:
                url = "http://manage.mobile.example/analysisApi/getReccommendList.shtm";
                break;
            case REQUEST_FEEDBACK:
                url = "http://manage.mobile.example/analysisApi/uploadFeedback.shtm";
                break;

        }

        // The full parameter map from getParams, pkey included, is handed to buildUrl together
        // with the endpoint.
        return StringUtils.buildUrl(url, getParams(type));
    }

    /**
     * 根据请求类型生成请求参数
     */
    public Map<String, String> getParams(IRequestType type) {
        RequestType t = (RequestType) type;
        Map<String, String> params = new HashMap<String, String>();
        // time and nowTime come from two separate Date objects, so they can differ if the clock
        // ticks over between them. Each case uses only one of them, both for its time field and
        // inside its pkey.
        String time = DateUtil

                .formatDateTime(new Date());
        // appKey, appToken and deviceId are fetched for every type, even when the chosen case does
        // not use them.
        String appKey = AppInfoUtils.getAppKey(BaseVolleyApplication.appContext);
        String appToken = AppInfoUtils
                .getAppToken(BaseVolleyApplication.appContext);
        String deviceId = DeviceUtil
                .getDeviceId(BaseVolleyApplication.appContext);
        String nowTime = DateUtil
                .formatDateTime(new Date());
        switch (t) {
            case REQUEST_TOKEN:
                String platform = t.getMap().get("platform");
                String uid = t.getMap().get("uid");
                params.put("time", time);
                // pkey is the MD5 of the time string followed by a constant suffix; the same time
                // string is sent in the time field.
                params.put("pkey", Md5Util
                        .md5Utf8(time + "YOUR_PKEY_SALT"));
                params.put("platform", platform);
                params.put("appkey", appKey);
                params.put("userid", uid);
                // The token is the app key and app token joined by an underscore; for example, key
                // abc and token xyz give abc_xyz.
                params.put("token", appKey + "_" + appToken);
                break;
            case REQUEST_MEMBERLEVEL:
                // The value stored under unionID is sent as memberLevel and is also hashed into
                // pkey in the order appKey, memberLevel, deviceId, time, suffix.
                String memberLevel = t.getMap().get("unionID");
                params.put("time", time);
                params.put("appkey", appKey);
                params.put("deviceid", deviceId);
                params.put("memberLevel", memberLevel);
                params.put("pkey", Md5Util.md5Utf8(appKey + memberLevel
                        + deviceId + time + "YOUR_PKEY_SALT"));
                break;
            case REQUEST_USEITME:
                String timesTamp = t.getMap().get("totaltime");
                params.put("time", time);
                params.put("pkey", Md5Util
                        .md5Utf8(time + "YOUR_PKEY_SALT"));
                params.put("deviceid", deviceId);
                params.put("appkey", appKey);
                params.put("totaltime", timesTamp);
                break;
            case REQUEST_RECOMMEND:
                // Fallback key used when the package lookup fails; when the lookup succeeds, the
                // APPKEY meta-data value replaces it.
                String appKey2 = "YOUR_APP_KEY";
                try {
                    ApplicationInfo appInfo = BaseVolleyApplication.appContext.getPackageManager()
                            .getApplicationInfo(BaseVolleyApplication.appContext.getPackageName(),
                                    PackageManager.GET_META_DATA);
                    appKey2 = appInfo.metaData.getString("APPKEY");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // This case uses formatDate rather than formatDateTime, and its pkey puts the date
                // before the app key.
                String time1 = DateUtil.formatDate(new Date());
                params.put("pkey", Md5Util.md5Utf8(time1 + appKey2 + "YOUR_PKEY_SALT"));
                params.put("time", time1);
                params.put("appKey", appKey2);
                // preTime is always sent, with an empty value.
                params.put("preTime", "");
                break;
            case REQUEST_FEEDBACK:
                String pkey = Md5Util.md5Utf8(time + "YOUR_PKEY_SALT");
                params.put("time", time);
                params.put("pkey", pkey);
                // Unlike the other cases, the device id comes from AppInfoUtils instead of
                // DeviceUtil, and the app version is added.
                params.put("deviceid", AppInfoUtils
                        .getDeviceId(BaseVolleyApplication.appContext));
                params.put("appkey", AppInfoUtils
                        .getAppKey(BaseVolleyApplication.appContext));
                params.put("version", AppInfoUtils
                        .getVersionName(BaseVolleyApplication.appContext));
                // The five feedback fields are copied unchanged from the values
                // FeedbackProvider.submit stored in the type's map.
                params.put("content", t.getMap().get("content"));
                params.put("email", t.getMap().get("email"));
                params.put("userID", t.getMap().get("userID"));
                params.put("siteID", t.getMap().get("siteID"));
                params.put("platformSource", t.getMap().get("platformSource"));
                break;
            case REQUEST_PHONE:
                String content = t.getMap().get("content");
                params.put("time", nowTime);
                params.put("pkey", Md5Util
                        .md5Utf8(nowTime + "YOUR_PKEY_SALT"));
                params.put("appkey", appKey);
                params.put("content", content);
                break;

            case REQUEST_CHECKSIGN:
                // The app signature is sent in plain form and is also hashed into pkey ahead of
                // the time.
                String sign = PackageInfoUtil.getSignature(BaseVolleyApplication.appContext);
                String pkey2 = Md5Util.md5Utf8(appKey + sign + nowTime + "YOUR_PKEY_SALT");
                params.put("time", nowTime);
                params.put("pkey", pkey2);
                params.put("sign", sign);
                params.put("appkey", appKey);
                break;
            case REQUEST_REGIST://注册
                String uid2 = t.getMap().get("uid");
                String userName = t.getMap().get("userName");
                String channelId2 = AppInfoUtils.getChannelId(BaseVolleyApplication.appContext);
                params.put("time", time);
                // Unlike most cases, this one uses the key appKey with a capital K.
                params.put("appKey", appKey);
                params.put("uid", uid2);
                params.put("memberid", userName);
                params.put("channelID", channelId2);
                // pkey hashes uid, channel id, app key and time in that order, followed by the
                // constant suffix.
                params.put("pkey", Md5Util.md5Utf8(uid2 + channelId2 + appKey + time + "YOUR_PKEY_SALT"));
                break;
        }

        // A type with no case here returns an empty map.
        return params;
    }
}
