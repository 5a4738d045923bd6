/*
 * Performs blocking HTTP GET requests that carry an authorization header and returns the body read
 * as UTF-8 text, trying a URL at most twice. fetchWithParams turns a parameter map into a query
 * string and hands it to fetchUrl, which opens the connection, reads every line and closes the
 * reader and connection in finally.
 */
package com.obdera.accmobile.exam.api;

import com.obdera.framework.util.AppInfoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class HttpFetcher {

	private static final String TAG = "e";

	/**
	 * 网络请求
	 * 
	 * @param url
	 *            请求URL
	 * @return 按UTF-8读取的响应内容
	 */
	public String fetchUrl(String url) {
		return fetchUrl(url, 0);
	}

	/**
	 * @param retryCount
	 *            how many times this call has already been retried
	 */
	private String fetchUrl(String url, int retryCount) {
		// The first call passes 0. An IOException on attempt 0 retries with 1, and a failure there
		// recurses with 2, which returns "". So a caller gets "" both for a null URL and after two
		// failed attempts.
		if (retryCount >= 2) {
			return "";// 如果重连达到2次,则直接返回空
		} else {
			if (url == null) {
				return "";
			}
		}
		BufferedReader bufferedReaderHandle = null;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url)
					.openConnection();
			connection.addRequestProperty("authorization",
					AppInfoUtils.getAuthToken());
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// 连接
			bufferedReaderHandle = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			String line;
			StringBuffer httpFetchDetail= new StringBuffer();
			while ((line = bufferedReaderHandle.readLine()) != null) {
				// readLine strips line terminators, so each line, including the last, is
				// re-terminated with \n.
				httpFetchDetail.append(line).append("\n");
			}
			return httpFetchDetail.toString();
		} catch (MalformedURLException e) {
			// A malformed URL is not retried; the caller gets a message prefixed with TAG and a
			// colon in place of a body.
			if (url == null) {
				return TAG + ":getRequest(),参数url为null!";
			} else {
				return TAG + ":" + e.toString();
			}
		} catch (IOException e) {
			// 网络出现异常,重连
			// Retries the same URL immediately, with no delay.
			return fetchUrl(url, retryCount + 1);
		} finally {
			// The retry call runs inside the catch, so this attempt's reader and connection are
			// closed only after the nested attempt has returned.
			if (bufferedReaderHandle != null) {
				try {
					bufferedReaderHandle.close();
				} catch (IOException ignored) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * 连接请求
	 * 
	 * @param baseUrl
	 *            请求地址
	 * @param params
	 *            参数map
	 * @return 请求结果
	 */
	public String fetchWithParams(String baseUrl, Map<String, String> params) {
		// Example: {a=1, b=x y} gives "&a=1&b=x y"; the first & becomes ?, and the spaces become
		// %20, giving base?a=1&b=x%20y in the map's iteration order. An empty map leaves baseUrl
		// unchanged. Only spaces are escaped, including any in baseUrl.
		String realParams = "";
		for (Map.Entry<String, String> entry : params.entrySet()) {
			realParams += ("&" + entry.getKey() + "=" + entry.getValue());
		}
		realParams = realParams.replaceFirst("&", "?");
		String wholeUrl = baseUrl + realParams;
		wholeUrl = wholeUrl.replaceAll(" ", "%20");
		return fetchUrl(wholeUrl);

	}
}
