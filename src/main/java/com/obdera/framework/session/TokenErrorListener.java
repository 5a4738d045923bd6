/*
 * Handles a failed token request by logging the Volley error, leaving the stored token values as
 * they were.
 */
package com.obdera.framework.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

/**
 * Token获取失败回调<br>
 * 
 */
final	class TokenErrorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			Logger.error("TOKEN_API_ERROR", error.toString());
		}
	};
