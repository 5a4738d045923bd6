/*
 * Handles an HTTP reply for ActionNoteRequest by reading code and msg from the JSON body. On code
 * 1 it parses ActionList and replaces the message with currentDate. A body that is not valid JSON
 * is reported like a connection error with code 0. In every case the callback is invoked once with
 * the request's final code and message.
 */
package com.obdera.accmobile.ebook.task;

import com.android.volley.Response;
import com.obdera.accmobile.ebook.entity.ReadAction;
import com.obdera.framework.log.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ActionNoteResponseListener implements Response.Listener<String> {

	final ActionNoteRequest request;

	ActionNoteResponseListener(ActionNoteRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(String response) {
		Logger.info("sync", "GetActionNoteRequest --  response:" + response);
		List<ReadAction> actions = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			request.code = jsonObject.optInt("code");
			request.message = jsonObject.optString("msg");

			if (request.code == 1) {
				String actionList = jsonObject.optString("ActionList");
				request.message = jsonObject.optString("currentDate");
				actions = request.parseActions(actionList);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			request.code = 0;
			request.message = "连接服务器异常！";
		}
		request.callback.onResult(request.code, request.message, actions);
	}
}
