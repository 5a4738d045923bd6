package com.obdera.accmobile.live.request;

import com.obdera.accmobile.home.entity.SignInInfo;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.provider.NetProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 */
public class SignInRequest<S> extends NetProvider {

	/**
	 * A single result object is created per instance and reused by both onError and onSuccess.
	 */
	BuildResponse<S> result = new BuildResponse<S>(0);
	private DataCallback<S> callback;

	public SignInRequest(String url,
			DataCallback<S> callback) {
		super(0, url, null);
		this.callback = callback;
	}

	@Override
	public void onError(String erro) {
		result.setSuccess(false);
		callback.buildDataCallBack(result);
	}

	@Override
	public void onSuccess(String response) {
		SignInInfo info = null;
		try {
			info = new SignInInfo();
			JSONObject json = new JSONObject(response);
			info.msg = json.optString("msg", "");
			info.code = json.optInt("code", 0);
			// isSign 为 0 时记为已签到
			info.isSign = json.optInt("isSign") == 0;
			info.gold = json.optInt("gold");
			info.goldCnt = json.optInt("goldCnt", 0);
		} catch (JSONException e) {
			e.printStackTrace();
			onError(e.getMessage());
			return;
		}
		List<S> datas = new ArrayList<S>();
		// The list always holds exactly one SignInInfo. A parse error is reported as a failure
		// before this point.
		datas.add((S) info);
		result.setSuccess(true);
		result.setData(datas);
		callback.buildDataCallBack(result);
	}
}
