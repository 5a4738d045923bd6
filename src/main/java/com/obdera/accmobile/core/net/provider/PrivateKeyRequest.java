/*
 * Fetches the private key with a GET request and, when a reply comes, saves the raw text through
 * PrivateKeyParser. If the parsed code is 1 and a key is present, the key goes to AppPreferences
 * and a network cache check runs on the current app info. Errors are only logged, and no caller is
 * notified.
 */
package com.obdera.accmobile.core.net.provider;

import android.content.ContentValues;

import com.android.volley.Request;
import com.obdera.accmobile.core.net.parser.PrivateKeyParser;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.StringUtils;

/**
 * 获取私有key
 */
public class PrivateKeyRequest extends NetProvider {

	private String privateKey;
	private String tag2 = "PrivateKeyProvider";

	public PrivateKeyRequest(String url, String privateKey1) {
		super(Request.Method.GET, url, null);
		this.privateKey = privateKey1;
	}

	@Override
	public void onError(String errMsg) {
		Logger.error(tag2, errMsg);
	}

	@Override
	public void onSuccess(String json) {
		Logger.debug(tag2, tag2 + " 请求私有key成功");
		if (!StringUtils.isEmpty(json)) {
			PrivateKeyParser parser = new PrivateKeyParser();
			try {
				ContentValues privateKeyValues = parser.savePrivateKey(json);
				if (privateKeyValues != null
						&& privateKeyValues.getAsInteger("code") == 1) {
					String privateKeyValue = privateKeyValues.getAsString("privateKey");
					// 存私有key
					if (StringUtils.isNotEmpty(privateKeyValue)) {
						AppPreferences.getInstance().setPreferencePrivateKey(
								privateKeyValue);
						NetworkCacheChecker.check(AppInfoUtils
								.getAppInfo(BaseApplication.appContext));
					}
				}
			} catch (Exception e) {
				Logger.error(tag2, e.toString());
			}

		}

	}

}
