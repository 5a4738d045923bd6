/*
 * Handles the uuid response: a failure is logged, and a success has every parenthesis stripped, is
 * parsed as JSON, and its uuid field is stored.
 */
package com.obdera.accmobile.analytics;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

final class UuidRequestCallback extends NetProvider {
	UuidRequestCallback(int method, String url, Map params) {
		super(method, url, params);
	}

	@Override
	public void onFailure(String s) {
		Logger.error("BdpUuidUtils", "failCallBack:" + s);
	}

	@Override
	public void onSuccess(String s) {
		// For example ({"uuid":"a1"}) becomes {"uuid":"a1"}; parentheses inside values are removed
		// too.
		s = s.replace("(", "");
		s = s.replace(")", "");
		try {
			JSONObject json = new JSONObject(s);
			// optString gives an empty string when uuid is missing, and that empty value is
			// stored.
			String uuid = json.optString("uuid");
			AppPreferences.getInstance().setMallBdpUuid(uuid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
