/*
 * Receives the server reply after the user's own location is saved. A failure is only logged. A
 * non-null reply is logged as text and its fields are read, and nothing on screen changes either
 * way.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.home.widget.ResultCallback;
import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储自己位置回执
 */
class NearbyUserSaveLocationCallback implements
		ResultCallback<JSONObject> {
	
	final NearbyUserActivity activity;
	
	
	NearbyUserSaveLocationCallback(NearbyUserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure() {
		Logger.info("info", "存储自己位置失败：");
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				Logger.info("info",jsonObject.toString());
				// getString throws a JSONException when "code" is missing, or when "msg" is
				// missing for codes "1" or "0", and the catch below prints it.
				String code = jsonObject.getString("code");
				if("1".equals(code) || "0".equals(code)) {
					String msg = jsonObject.getString("msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
}
