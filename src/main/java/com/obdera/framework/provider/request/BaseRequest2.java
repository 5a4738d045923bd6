/*
 * Volley string request that decodes the body by the response charset, adds a User-Agent header,
 * and routes both body and error to one ResponseListener set after construction. Volley gets null
 * as its own error listener. Errors come instead through the overridden deliverError, which hands
 * them to an ErrorHandler that turns them into text.
 */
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
	private Response.ErrorListener errorListener = new ErrorHandler(this);
	private Map<String, String> params;

	public BaseRequest2(int method, String url) {
		super(method, url, null);
	}

	@Override
	public void deliverError(VolleyError error) {
		this.errorListener.onErrorResponse(error);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map headers = new HashMap();
		headers.put("User-Agent", AppInfoUtils.getUserAgent());
		return headers;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String body;
			try {
				body = new String(response.data, HttpHeaderParser
						.parseCharset(response.headers));
			} catch (UnsupportedEncodingException e) {
				// When the named charset is unsupported, the platform default charset is used
				// instead.
				body = new String(response.data);
			}
		// Cache headers are parsed so Volley can cache the response as the server allows.
		return Response.success(body, HttpHeaderParser
				.parseCacheHeaders(response));
	}

	/**
	 * Returns the map given to setParams, or null; Volley's getParams does not read it, and
	 * BaseProvider copies it into result headers.
	 */
	public Map<String, String> getParams2() {
		return this.params;
	}

	@Override
	protected void deliverResponse(String response) {
		// The body is delivered through onResponse; with no listener it is dropped.
		if (this.listener != null)
			this.listener.onResponse(response);
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public void setResponseListener(ResponseListener listener) {
		this.listener = listener;
	}
}
