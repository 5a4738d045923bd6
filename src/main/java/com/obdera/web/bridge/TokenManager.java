/*
 * Ensures a session token is stored, then refreshes cookies and loads the H5 interception config.
 * With no stored token, requestToken queues a Volley request for the signed URL from
 * buildTokenUrl. TokenResponseListener then saves the token and calls DefaultTokenCallback, which
 * runs the same two follow-up steps. With a token present, those steps run at once.
 */
package com.obdera.web.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.web.cookie.CookieProvider;
import com.obdera.web.intercept.X5InterceptProvider;

import java.util.Date;
import java.util.HashMap;

/**
 * 描述：获取token工具类
 */
public class TokenManager {
    /**
     * 确保token不为空，如果为空就请求token
     */
    public static void ensureSession() {
        // A null token counts as empty, so both cases trigger a request.
        if (TextUtils.isEmpty(SessionPrefs.getInstance().getTokenNew())) {
            // 如果token为空，那么重新获取一遍token
            // 获取成功以后请求拦截配置
            requestToken(BaseVolleyApplication.appContext, new DefaultTokenCallback());
        } else {
            new CookieProvider().execute();
            // 如果token不为空那么请求拦截配置
            new X5InterceptProvider(X5InterceptProvider.buildJumpListUrl()).execute();
        }
    }

    /**
     * 请求新的token
     */
    public static void requestToken(Context context, final Callback2 callback) {
        String url = buildTokenUrl(context);
        Logger.debug("request", url);
        StringRequest request = new StringRequest(url, new TokenResponseListener(callback),
                new TokenErrorListener(callback));
        // Volley runs the request asynchronously, so this method returns before either listener
        // fires.
        com.obdera.framework.BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 生成获取token的接口地址
     *
     * @return token接口地址
     */
    public static String buildTokenUrl(Context context) {
        String time = DateUtil.formatDate(new Date());
        String version = PackageInfoUtil.getPackageInfo(context).versionName;
        String appKey = AppInfoUtils.getAppKey(context);
        // The signature is the MD5 of "1", version, time, the SSO_PRIVATE_KEY property and the app
        // key joined in that order; the leading "1" matches platformSource.
        String pkey = com.obdera.framework.crypto.Md5Util.md5Utf8("1" + version + time + ConfigManager.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY") + appKey);
        // 拼装请求参数
        HashMap<String, String> params = new HashMap<>();
        params.put("pkey", pkey);
        params.put("platformSource", "1");
        params.put("version", version);
        params.put("time", time);
        params.put("appkey", appKey);

        // 生成接口地址
        return com.obdera.framework.util.StringUtils.appendParams(ConfigManager.getInstance().getProperties().getProperty("courseapi") + ConfigManager.getInstance().getProperties().getProperty("GET_TOKEN_API"), params);
    }

    /**
     * Callback for a token request. onSuccess runs after the token is saved, while onFailure is
     * final and empty, so subclasses cannot react to failure.
     */
    public abstract static class Callback2 {
        /**
         * 获取token成功
         */
        public abstract void onSuccess();

        /**
         * 获取token失败
         */
        final void onFailure() {
        }
    }
}
