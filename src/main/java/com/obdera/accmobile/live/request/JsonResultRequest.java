/*
 * Sends a request that only reports success or failure and passes the outcome to a DataCallback as
 * a BuildResponse. Both the error path and the success path build a fresh response and invoke the
 * callback once. Success is decided by the reply's code field.
 */
package com.obdera.accmobile.live.request;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成功或失败的请求
 */
public class JsonResultRequest<S> extends NetProvider {

	private DataCallback<S> callback;

	public JsonResultRequest(String url, Map<String, String> params,
			DataCallback<S> callback) {
		super(1, url, params);
		this.callback = callback;
	}

	@Override
	public void onError(String erro) {
		BuildResponse<S> buildResult = new BuildResponse<S>(1);
		buildResult.setSuccess(false);
		buildResult.setMessage("网络错误");
		callback.buildDataCallBack(buildResult);
	}

	@Override
	public void onSuccess(String response) {
		BuildResponse<S> result = new BuildResponse<S>(1);
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			// Only the string "1" counts as success; a missing code field gives an empty string
			// from optString, so it is treated as a failure.
			if ("1".equals(code)) {
				result.setSuccess(true);
			} else {
				result.setSuccess(false);
			}
			// The server's msg is passed on in both cases, and it is empty when the field is
			// absent.
			result.setMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			result.setSuccess(false);
			result.setMessage("解析数据失败");
		}
		callback.buildDataCallBack(result);
	}
}
