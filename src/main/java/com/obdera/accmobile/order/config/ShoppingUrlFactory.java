/*
 * Builds complete request URLs for ShoppingAction requests. getUrl takes a base address from
 * configuration plus a path stored under the action's constant name, has buildParams add signing
 * and session parameters to that action's shared map, then appends every map entry as a query
 * parameter. The pkey parameter hashes a case-specific string that includes the same time value
 * sent as the time parameter.
 */
package com.obdera.accmobile.order.config;

import android.net.Uri;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EncryptUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;

import java.util.Date;
import java.util.Map;

/**
 * 描述：构造完整的请求地址
 */
public class ShoppingUrlFactory extends BaseProperties {

    private static ShoppingUrlFactory instance = null;

    public static synchronized ShoppingUrlFactory getInstance() {
        if (instance == null) {
            instance = new ShoppingUrlFactory();
        }
        return instance;
    }

    /**
     * The public constructor also replaces the instance returned by getInstance, so creating
     * another object changes the shared one.
     */
    public ShoppingUrlFactory() {
        instance = this;
    }

    /**
     * 构造Url和参数,
     *
     * @param baseUrl 接口基地址
     * @param maps    url参数键值对
     * @return 完整的url地址
     */
    public String buildUrl(String baseUrl, Map<String, String> maps) {
        // With null baseUrl or null maps, baseUrl comes back unchanged. Otherwise each entry is
        // appended encoded; baseUrl "x/y" with {a=1, b=2} gives "x/y?a=1&b=2", in the map's
        // iteration order.
        if (baseUrl != null && maps != null) {
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.toString();
        }
        // 请求参数有问题
        return baseUrl;
    }

    /**
     * Read once when the class loads, so the application context and the configuration must be
     * ready before first use.
     */
    private static String versionName = PackageInfoUtil.getPackageInfo(BaseApplication.appContext).versionName;

    private static String platformSource = "1";

    private static String personalKey = ConfigManager.getInstance().getProperty("PERSONAL_KEY3");

    /**
     * 创建SITEID,UID,PKEY,TIME等请求参数
     *
     * @param request 接口名称
     */
    public Map<String, String> buildParams(RequestType request) {
        // Any RequestType other than ShoppingAction fails this cast with a ClassCastException.
        ShoppingAction act = (ShoppingAction) request;
        String pkey = "";
        String time = DateUtil.formatDate(new Date());
        String ltime = AppPreferences.getInstance().getLtime();
        String token = AppPreferences.getInstance().getToken();
        String siteID = SiteCodeResolver.getSiteCode();
        String uid = SessionFacade.getOrgName();
        // Every ShoppingAction constant has a case. A value missing from the map is concatenated
        // as the text "null". The piece order differs between cases, and changing it changes the
        // hash.
        switch (act) {
            case SHOPPING_GET_MOBILE_CART:
            case SHOPPING_GET_RECOMMEND_COURSE: // 商品推荐
            case SHOPPING_GET_ORDER_INIT: // 生成订单


                String selectCourse = act.getMap().get("selectCourse"); // 选中参与结算的课程

                pkey = EncryptUtils.encrypt(uid + selectCourse + platformSource + versionName + personalKey + token + time);
                // Only these three cases add uid; the others send the same value only as userID.
                act.addParam("uid", uid);
                break;
            case SHOPPING_DELETE_SELECT_COURSE:
                String courseids = act.getMap().get("courseids"); // 待删除的课程ID
                pkey = EncryptUtils.encrypt(uid + courseids + platformSource + versionName + personalKey + token + time);
                break;
            case GET_COURSE_PROMOT_URL: // 温馨提示
                String courseIDs = act.getMap().get("courseIDs");
                pkey = Md5Util.md5Utf8(courseIDs + platformSource + versionName + time + personalKey + token); // pkey=MD5(courseIDs+platformSource+appversion+time+pkey[isPersonal]+token)
                break;
            case SAVE_CURSTERMER_PICKUP: // 保存自提信息
                String mobile = act.getMap().get("mobile");
                pkey = Md5Util.md5Utf8(uid + mobile + platformSource + versionName + time + token + personalKey); // pkey = MD5(uid+mobile+platformSource+appversion+time+token+pkey[isPersonal])
                break;
        }

        // These fixed parameters are written after pkey is computed and overwrite values left in
        // the shared map by an earlier call, while caller keys such as selectCourse remain.
        act.addParam("siteID", siteID);

        act.addParam("userID", uid);

        act.addParam("appFlag", "1");

        act.addParam("pkey", pkey);

        act.addParam("time", time);

        act.addParam("ltime", ltime);

        act.addParam("version", versionName);

        act.addParam("platformSource", platformSource);

        return act.getMap();
    }

    /**
     * 创建请求的BaseUrl
     *
     * @param request 接口名称
     * @return Url的BaseUrl
     */
    public String buildBaseUrl(RequestType request) {
        ShoppingAction act = (ShoppingAction) request;
        // For SHOPPING_GET_ORDER_INIT the path is the property named "SHOPPING_GET_ORDER_INIT"; if
        // getProperty returns null, the text "null" is appended.
        String baseUrl = ConfigManager.getInstance().getProperties().getProperty("courseapi");

        String url = act.name();
        String resUrl = ConfigManager.getInstance().getProperties().getProperty(url);
        return baseUrl + resUrl;
    }

    public String getUrl(RequestType request) {
        String baseUrl = buildBaseUrl(request);
        Map<String, String> params = buildParams(request);
        String res = buildUrl(baseUrl, params);
        Logger.debug("ShoppingCommonFactory", "getUrl: " + res);
        return res;
    }
}
