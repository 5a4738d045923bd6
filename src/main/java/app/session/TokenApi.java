/*
 * Builds a signed token request and sends it on the app's Volley queue. buildTokenUrl hashes the
 * platform, version name, current time, configured SSO_PRIVATE_KEY and app key, in that order,
 * into pkey. It then adds pkey and the plain platform, version and time to the configured token
 * endpoint. requestToken sends that URL with TokenResponseListener, which stores the token, and
 * TokenErrorListener, which only logs.
 */
package app.session;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * TokenApi
 */
public class TokenApi {


    public static String buildTokenUrl(Context context, String platForm) {

        // One timestamp serves both the hash and the time parameter, so the two always agree.
        String currentTime = DateUtil.formatDate(new Date());
        String versionName = PackageInfoUtil.getPackageInfo(context).versionName;
        String appKey = AppInfoUtils.getAppKey(context);

        String originPKey = platForm + versionName + currentTime + ConfigManager.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY") + appKey;
        String pkey = Md5Util.md5Utf8(originPKey);
        Map<String, String> params = new HashMap<>();
        params.put("pkey", pkey);
        params.put("platformSource", platForm);
        params.put("version", versionName);
        params.put("time", currentTime);
        return StringUtils.buildUrl(ConfigManager.getInstance().getProperties().getProperty("courseapi") + ConfigManager.getInstance().getProperties().getProperty("GET_TOKEN_API"), params);
    }

    /**
     * Request token interface
     */
    public static void requestToken(Context context, String platForm) {
        String tokenUrl = buildTokenUrl(context, platForm);

        Logger.debug("request", tokenUrl);
        // This two-listener StringRequest constructor issues a GET, so every parameter travels in
        // the URL.
        StringRequest tokenRequest = new StringRequest(tokenUrl, new TokenResponseListener(), new TokenErrorListener());
        BaseVolleyApplication.getInstance().addToRequestQueue(tokenRequest);
    }
}
