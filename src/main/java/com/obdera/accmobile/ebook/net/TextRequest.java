/*
 * Volley GET request whose response body is decoded as text and handed to the listener.
 * parseNetworkResponse runs on Volley's worker thread, and deliverResponse then passes the string
 * on. A null listener drops the string.
 */
package com.obdera.accmobile.ebook.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * 返回字符串的网络请求
 */
public class TextRequest extends Request<String> {

	private Response.Listener<String> listener;

	public TextRequest(String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.GET, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String text = null;
		try {
			// The charset comes from the Content-Type header, with Volley's ISO-8859-1 default
			// when none is given. An unsupported name leaves text null, and that null is still
			// reported as success.
			text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The cache entry is built from the response headers so Volley can reuse the response.
		return Response.success(text,
				HttpHeaderParser.parseCacheHeaders(response));
	}

}
