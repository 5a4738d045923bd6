/*
 * Requests the live broadcast state for a URL and passes the result to a LiveStateListener. A
 * reply whose code is "1" is copied into a new LiveState and sent to onLiveState. Every other
 * outcome goes to onError: a network error, any other code, or unparseable JSON.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.home.entity.LiveState;
import com.obdera.framework.provider.NetProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求直播状态
 */
public class LiveStateRequest extends NetProvider {

	private LiveStateListener listener;

	public LiveStateRequest(String url,  LiveStateListener listener) {
		// No parameter map is passed, so everything the request needs must be in the url.
		super(0, url, null);
		this.listener = listener;
	}

	@Override
	public void onError(String erro) {
		listener.onError(erro);
	}

	@Override
	public void onSuccess(String response) {
		JSONObject json;
		try {
			json = new JSONObject(response);
			String code = json.optString("code");
			// Any code other than "1" is reported through onError with the server's msg. A missing
			// code is also reported this way, as optString gives an empty string.
			if ("1".equals(code)) {
				String plagFlag = json.optString("plagFlag");
				String roomNum = json.optString("roomNum");
				String type = json.optString("type");
				String vId = json.optString("vID");
				LiveState liveState = new LiveState();
				liveState.setCode(code);
				liveState.setMsg(json.optString("msg"));
				liveState.setPlagFlag(plagFlag);
				liveState.setRoomNum(roomNum);
				liveState.setType(type);
				liveState.setVID(vId);
				listener.onLiveState(liveState);
			} else {
				listener.onError(json.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure gives the listener the exception message rather than a server msg.
			listener.onError(e.getMessage());
		}
	}

	public interface LiveStateListener {
		void onError(String errorMessage);

		void onLiveState(LiveState liveState);
	}
}
