/*
 * Builds a signed token URL and queues a Volley GET. On success the result goes to
 * TokenResponseListener, which stores the token; on failure it goes to TokenErrorListener, which
 * logs the error. The signature is an MD5 over the platform source, app version, current time,
 * configured private key and channel.
 */
package com.obdera.framework.session;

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
 * 用于请求token的工具类<br>
 * 
 */
public class TokenRequester {

	/**
	 * 请求Token
	 */
	public static void requestToken(Context con) {
		String url = buildTokenUrl(con);
		Logger.debug("request", url);
		StringRequest sr = new StringRequest(url, new TokenResponseListener(), new TokenErrorListener());
		BaseVolleyApplication.getInstance().addToRequestQueue(sr);
	}

	/**
	 * 拼装URL
	 * 
	 * @return
	 */
	private static String buildTokenUrl(Context context) {

		Date d = new Date();
		String time = DateUtil.formatDate(d);

		String version = PackageInfoUtil.getPackageInfo(context).versionName;
		String channel = AppInfoUtils.getChannel(context);

		// Concatenation order matters for the signature: "1" (the same value sent as
		// platformSource), then version, time, SSO_PRIVATE_KEY and channel. The channel and key
		// are hashed but not sent as parameters.
		String pkeyPref = "1" + version + time + ConfigManager.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY") + channel;
		String pkey = Md5Util.md5Utf8(pkeyPref);

		Map<String, String> tokenParams = new HashMap<String, String>();
		tokenParams.put("pkey", pkey);
		tokenParams.put("platformSource", "1");
		tokenParams.put("version", version);
		tokenParams.put("time", time);
		// The endpoint is the courseapi base followed by the GET_TOKEN_API path. A missing
		// property concatenates as "null".
		String url = StringUtils.buildUrl(ConfigManager.getInstance().getProperties().getProperty("courseapi") + ConfigManager.getInstance().getProperties().getProperty("GET_TOKEN_API"), tokenParams);
		return url;
	}

}
