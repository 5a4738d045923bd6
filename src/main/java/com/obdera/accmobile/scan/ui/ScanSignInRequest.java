/*
 * Sign-in network request bound to ScanLoadingActivity: NetProvider performs the call, and the two
 * callbacks report success or failure to the user through the activity's showMessage and log
 * failures under its tag.
 */
package com.obdera.accmobile.scan.ui;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

class ScanSignInRequest extends NetProvider {

	final ScanLoadingActivity activity;

	/**
	 * 签到请求
	 */
	ScanSignInRequest(ScanLoadingActivity snowLoadingActivity,
			int requestMethod, String url, Map<String, String> reqParams) {
		super(requestMethod, url, reqParams);
		activity = snowLoadingActivity;
	}

	/**
	 * 解析签到返回的json并提示结果
	 */
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject s = new JSONObject(response);
			String code = s.optString("code");
			String status = s.optString("msg");
			// "1"代表请求成功
			if (code.equals("1")) {
				activity.showMessage("签到成功");
			} else {
				// On failure the server's msg is shown only when non-empty; the raw response is
				// logged either way.
				if (status != null && status.length() != 0) {
					activity.showMessage("" + status);
				}
				Logger.info(activity.tag, "签到失败json" + response);
			}
		} catch (JSONException e) {
			// Malformed JSON shows no message, only a printed stack trace.
			e.printStackTrace();
		}
	}

	/**
	 * 签到确定请求返回错误
	 */
	@Override
	public void onError(String errorMsg) {
		Logger.info(activity.tag, "签到失败" + errorMsg);
		activity.showMessage("签到失败！");
	}

}
