/*
 * Sign-in network request for ScanLoadingActivity whose response handling matches
 * ScanSignInRequest: code "1" reports success, other codes show the server msg if any and log the
 * body.
 */
package com.obdera.accmobile.scan.ui;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

class ScanSignInRetryRequest extends NetProvider {

	final ScanLoadingActivity activity;

	/**
	 * 签到请求
	 */
	ScanSignInRetryRequest(ScanLoadingActivity snowLoadingActivity,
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
			// optString gives "" for a missing key, so a body without "code" is handled as a
			// failure.
			String code = s.optString("code");
			String status = s.optString("msg");
			// "1"代表请求成功
			if (code.equals("1")) {
				activity.showMessage("签到成功");
			} else {
				if (status != null && status.length() != 0) {
					activity.showMessage("" + status);
				}
				Logger.info(activity.tag, "签到失败json" + response);
			}

		} catch (JSONException e) {
			// Malformed JSON only prints a stack trace; the user sees no message.
			e.printStackTrace();
		}
	}

	/**
	 * 签到确定请求返回错误
	 */
	@Override
	public void onError(String errorMsg) {
		Logger.info(activity.tag, "签到失败" + errorMsg);
		activity.showMessage("签到失败!");
	}

}
