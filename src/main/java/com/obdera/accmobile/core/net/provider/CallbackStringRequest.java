/*
 * Posts form parameters and reduces the JSON reply to a success flag for a DataCallback. Code "1"
 * counts as success and carries no message. Any other code passes the reply's "msg" along, while
 * both a network failure and text that cannot be parsed report the fixed network-error message.
 */
package com.obdera.accmobile.core.net.provider;

import com.android.volley.Request.Method;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础回调上传
 * 
 * 
 */
public class CallbackStringRequest extends NetProvider {
	private DataCallback<String> callback;

	/**
	 * @param url
	 *            地址
	 * @param params
	 *            参数
	 */
	public CallbackStringRequest(String url,Map<String, String> params,
			DataCallback<String> callback) {
		super(Method.POST, url, params);
		// Every path calls the callback without a null check, so it has to be non-null.
		this.callback = callback;
	}

	@Override
	public void onFailure(String errMsg) {
		BuildResponse<String> response = new BuildResponse<String>(
				Method.POST);
		response.setSuccess(false);
		response.setMessage("网络错误");
		callback.buildDataCallBack(response);
	}

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			String code = jsonObject.optString("code");// 发送是否成功
			BuildResponse<String> response = new BuildResponse<String>(
					Method.POST);
			// A missing code reads as an empty string, which takes the failure branch with the
			// reply's msg.
			if (code.equals("1")) {
				response.setSuccess(true);
				callback.buildDataCallBack(response);
			} else {
				response.setSuccess(false);
				response.setMessage(jsonObject.optString("msg"));
				callback.buildDataCallBack(response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			BuildResponse<String> response = new BuildResponse<String>(
					Method.POST);
			response.setSuccess(false);
			response.setMessage("网络错误");
			callback.buildDataCallBack(response);
		}

	}
}
