/*
 * Turns a SearchApi value into request URLs and parameter maps, using values from the app
 * configuration, session and preferences. getBaseUrl joins a host property with a path property
 * named after the API constant. getParams computes an MD5 value over per-API fields and adds
 * common fields to the API's shared map. getUrl appends those parameters as a query string for GET
 * requests, and a single instance is shared through getInstance.
 */
package com.obdera.accmobile.search.url;

import android.net.Uri;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 搜索模块Api的httpurl生成
 */
public class SearchUrlFactory extends BaseProperties {

    private static SearchUrlFactory instance;
    private static Properties properties;

    /**
     * Also publishes itself as the shared instance, so a later getInstance call returns the most
     * recently constructed object.
     */
    public SearchUrlFactory() {
        instance = this;
    }

    /**
     * SearchUrlFactory初始化
     *
     * @return SearchUrlFactory 单例
     */
    public static synchronized SearchUrlFactory getInstance() {
        // Creation is synchronized and lazy. The config Properties are loaded into the static
        // field only on this first call, not when the constructor is called directly.
        if (instance == null) {
            instance = new SearchUrlFactory();
            properties = ConfigManager.getInstance().getConfig();
        }
        return instance;
    }

    /**
     * 将参数拼装到URL中
     *
     * @param baseUrl     基础URL
     * @param queryParams 参数QueryMap
     * @return 完整URl
     */
    public String appendParams(String baseUrl, Map<String, String> queryParams) {
        String resultUrl = baseUrl;
        if (baseUrl != null && queryParams != null) {
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            resultUrl = builder.toString();
        }
        return resultUrl;
    }

    /**
     * 获取的param
     *
     * @param request API
     * @return 请求参数
     */
    public Map<String, String> getParams(RequestType request) {
        // 必要参数
        SearchApi sapi = (SearchApi) request;
        Map<String, String> params = new HashMap<String, String>();
        String orgId = SessionFacade.getOrgName();
        // The same formatted timestamp feeds both the hash input and the time parameter, so it is
        // read only once.
        String timeString = DateUtil.formatDate(new Date());
        String ltime = AppPreferences.getInstance().getLtime();
        AppInfoUtils.getVersionCode(BaseApplication.appContext);
        String versionName = AppInfoUtils.getVersionName(BaseApplication.appContext);
        String enterId = AppPreferences.getInstance().getEnterId();
        String key = props.getProperty("PERSONAL_KEY3");
        SessionFacade.getSessionToken();
        String userName = SessionFacade.getUserGrade();
        String siteCode = SiteCodeResolver.getSiteCode();
        String pkey = "";
        // Each API concatenates its own fields in a fixed order before hashing with
        // Md5Util.md5Utf8, so changing the order or the fields changes pkey. A missing map entry
        // is concatenated as the text null, and any type not listed leaves pkey empty.
        switch (sapi) {
            case GET_SUGGESTWORD:
                String keyword = request.getMap().get("keyWord");
                String module = request.getMap().get("module");
                pkey = Md5Util.md5Utf8(keyword + module + "1" + versionName + timeString + enterId + key);
                break;
            case GET_BUY_COURSE:
                String kclessonID = request.getMap().get("eduSubjectID");
                String classID = request.getMap().get("courseID");
                pkey = Md5Util.md5Utf8(kclessonID + classID + orgId + "1" + versionName + timeString + key + enterId);
                break;
            case GET_PICTURE:
                // Only this API switches to the PERSONAL_KEY property, and only it adds the site
                // code to its hash input.
                key = props.getProperty("PERSONAL_KEY");
                String categoryId = request.getMap().get("categoryID");
                pkey = Md5Util.md5Utf8(categoryId + "1" + versionName + timeString + enterId + siteCode + key);
                break;
            case GET_SEARCHINFO:
                String openNum = request.getMap().get("sort");
                String keyWord = request.getMap().get("keyWord");
                String keyType = request.getMap().get("module");
                pkey = Md5Util.md5Utf8(keyWord + openNum + keyType + "1" + versionName + timeString + enterId + key);
                break;
            case GET_HOTWORD:
                String model = request.getMap().get("module");
                pkey = Md5Util.md5Utf8(model + "1" + versionName + timeString + enterId + key);
                break;
            case GET_RECOMMEND_INFO:
                pkey = Md5Util.md5Utf8("1" + versionName + timeString + enterId + key);
                break;
            default:
                break;
        }
        // These writes go into the enum constant's shared map and replace earlier values under the
        // same keys. The returned map is that same object.
        sapi.addParam("size", "10");
        sapi.addParam("userID", orgId);
        sapi.addParam("equipmentID", AppInfoUtils.getDeviceId(BaseApplication.appContext));
        sapi.addParam("uid", orgId);
        sapi.addParam("userName", userName);
        sapi.addParam("appFlag", "1");
        sapi.addParam("pkey", pkey);
        sapi.addParam("time", timeString);
        sapi.addParam("ltime", ltime);
        sapi.addParam("version", versionName);
        sapi.addParam("platformSource", "1");
        sapi.addParam("siteID", siteCode);
        return sapi.getMap();
    }

    /**
     * 获取不含参数的URL
     *
     * @param request API
     *                URL 不含param
     * @return 不含参数的URL
     */
    public String getBaseUrl(RequestType request) {
        SearchApi sapi = (SearchApi) request;
        Properties env = ConfigManager.getInstance().getConfig();
        // The host property defaults to courseapi; only GET_PICTURE switches to mobileapi.
        String urlKey = "courseapi";
        env.getProperty("courseapi");
        String name = sapi.name();
        switch (sapi) {
            case GET_PICTURE:
                env = ConfigManager.getInstance().getConfig();
                urlKey = "mobileapi";
                break;
            default:
                env = ConfigManager.getInstance().getConfig();
                break;
        }
        // The result is the host property followed by the property named after the constant. For
        // example, GET_HOTWORD gives getProperty("courseapi") + getProperty("GET_HOTWORD"), and a
        // missing property appears as the text null in the URL.
        return env.getProperty(urlKey) + ConfigManager.getInstance().getConfig().getProperty(name);
    }

    /**
     * 获取URL
     *
     * @param request API
     * @return 完整URL
     */
    public String getUrl(RequestType request) {
        // getParams runs here, so building a GET URL also updates the API's shared parameter map.
        String url = appendParams(getBaseUrl(request), getParams(request));
        Logger.debug("SearchUrlFactory", "getUrl: " + url);
        return url;
    }
}
