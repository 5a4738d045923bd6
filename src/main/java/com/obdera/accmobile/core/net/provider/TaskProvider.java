/*
 * Requests a task level for a course when a user is signed in, then reports a success flag and a
 * message to a DataCallback. The constructor adds the uid and course ID to the TASK_LEVEL request
 * type, builds the URL and runs the request, so creating a TaskProvider is the whole call. The
 * nested TaskRequest turns the reply into a BuildResponse and passes it on while the callback is
 * still reachable.
 */
package com.obdera.accmobile.core.net.provider;

import com.android.volley.Request;
import com.obdera.accmobile.api.request.ApiRequestBuilder;
import com.obdera.accmobile.api.request.RequestType;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.data.config.BaseRequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录状态下按用户uid和课程ID请求任务等级,结果通过回调返回
 */
public class TaskProvider<S> {

	/**
	 * A signed-out user gets no request and no callback at all; S is used only in the callback's
	 * declared type.
	 */
	public TaskProvider(String platformSourceID,  DataCallback<S> callback) {
		BaseRequestType baseType = RequestType.TASK_LEVEL;
		if (SessionFacade.isSignedIn()) {
			baseType.addParam("uid", SessionFacade.getOrgName());//第一步：获取用户的个人uid
			baseType.addParam("useID", platformSourceID);//第二步：课程的platformSourceID
			String urlValue = new ApiRequestBuilder().buildUrl(baseType);
			Logger.debug("accmobile_log", "TaskProviderTaskProvider: ");
			new TaskRequest(urlValue, callback,platformSourceID).execute();
		}
	}

	/**
	 * Holds the callback only by a weak reference, so it may be collected before a reply
	 * arrives, and then nothing is delivered.
	 */
	private static class TaskRequest extends NetProvider {
		private WeakReference<BuildResponse> resultRef;
		private WeakReference<DataCallback> callbackRef;
		private String platformSourceID;
		private BuildResponse response;


		public TaskRequest(String url, DataCallback callback,String platformSourceID) {
			super(Request.Method.GET, url, null);
			this.platformSourceID = platformSourceID;
			// The response field keeps this BuildResponse reachable until a handler runs.
			response = new BuildResponse(Request.Method.GET);
			resultRef = new WeakReference<BuildResponse>(response);
			callbackRef = new WeakReference<DataCallback>(callback);

		}

		@Override
		public void onSuccess(String json) {
			if (resultRef != null && resultRef.get() != null) {
				BuildResponse result = resultRef.get();
				try {
					Logger.debug("TaskProvider",json);
					JSONObject jsonObject = new JSONObject(json);// json对象
					String code = jsonObject.optString("code");
					// Codes "1" and "2" both count as success. Any other value, including a
					// missing code read as an empty string, carries the reply's "msg".
					if ("1".equals(code) || "2".equals(code)) {
						result.setSuccess(true);
					} else {
						result.setSuccess(false);
						result.setMessage(jsonObject.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					result.setSuccess(false);
					// When the text cannot be parsed, the fixed parse-error message is sent in
					// place of a reply message.
					result.setMessage("解析错误");
				}
				if (callbackRef != null && callbackRef.get() != null) {
					callbackRef.get().buildDataCallBack(result);
				}
			}
		}

		@Override
		public void onFailure(String errMsg) { //网络请求错误
			Logger.debug("TaskProvider","failCallBack:"+errMsg);
			if (resultRef != null && resultRef.get() != null) {
				BuildResponse result = resultRef.get();
				result.setSuccess(false);
				// A network failure always reports the fixed network-error message; errMsg is only
				// logged, not passed on.
				result.setMessage("网络错误");
				if (callbackRef != null && callbackRef.get() != null) {
					callbackRef.get().buildDataCallBack(result);
				}
			}
		}


	}

}
