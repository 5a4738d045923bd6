package com.obdera.framework.provider.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.framework.util.AppInfoUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest2 extends Request<String> {
	ResponseListener listener;
	/**
	 * Errors go through ErrorHandler to this request's listener, set after construction.
	 */
	private Response.ErrorListener errorListener = new ErrorHandler(this);
	private Map<String, String> params;

	public BaseRequest2(int paramInt, String paramString) {
		super(paramInt, paramString, null);
	}

	@Override
	public void deliverError(VolleyError error) {
		this.errorListener.onErrorResponse(error);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Replaces any default headers with only the User-Agent.
		Map localHashMap = new HashMap();
		localHashMap.put("User-Agent", AppInfoUtils.getUserAgent());
		return localHashMap;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse paramNetworkResponse) {
		String str;
			try {
				// Decodes with the charset from the response headers, and falls back to the
				// platform default if that charset is unsupported.
				str = new String(paramNetworkResponse.data, HttpHeaderParser
						.parseCharset(paramNetworkResponse.headers));
			} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
				str = new String(paramNetworkResponse.data);
			}
		return Response.success(str, HttpHeaderParser
				.parseCacheHeaders(paramNetworkResponse));
	}

	/**
	 * Extra parameters; BaseProvider copies these into result headers, not into the request.
	 */
	public Map<String, String> getParams2() {
		return this.params;
	}

	@Override
	protected void deliverResponse(String paramString) {
		// The body is delivered through onFailure, the success channel here; with no listener it
		// is dropped.
		if (this.listener != null)
			this.listener.onFailure(paramString);
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public void setResponseListener(ResponseListener paramResponseListener) {
		this.listener = paramResponseListener;
	}
}
