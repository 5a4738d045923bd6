/*
 * Parses the token response and, when code is "1", decodes the encrypted paramValue through
 * RequestDataCodec. It then saves the token, longtime and timeout to SessionPrefs.
 */
package com.obdera.framework.session;

import com.android.volley.Response;
import com.obdera.framework.crypto.RequestDataCodec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token返回结果回调接口实现<br>
 *
 */
final	class TokenResponseListener implements Response.Listener<String> {
		@Override
		public void onResponse(String result) {
			String token = null;
			String tokenTimeout = null;
			String longtime = null;
			if (result != null) {
				try {
					JSONObject uchatResponse = new JSONObject(result);
					String code = uchatResponse.optString("code");

					if ("1".equals(code)) {
						String dataStr = uchatResponse.optString("paramValue");
						// decodeRequestData returns "" on failure, which makes the JSONObject
						// constructor throw, so nothing is saved.
						dataStr = RequestDataCodec.decodeRequestData(dataStr);
						JSONObject data = new JSONObject(dataStr);
						
						// optString yields "" for missing fields, so empty values can overwrite
						// the stored ones.
						token = data.optString("token");
						longtime = data.optString("longtime");
						tokenTimeout = data.optString("timeout");
						// 服务器限制的过期时间
						SessionPrefs.getInstance().saveToken(token, longtime, tokenTimeout);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
	};
