/*
 * Builds a Volley GET request for one course download and turns the response body into a
 * JSONObject. Its address is not fixed at construction: getUrl rebuilds it from two configured
 * properties plus freshly signed query parameters. Because the parameters are rebuilt on every
 * getUrl call, the time, random value and signature can differ between calls. The parsed object
 * goes to the optional listener, and text that fails to parse arrives there as null rather than as
 * an error.
 */
package com.obdera.accmobile.paper;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import org.json.JSONObject;

/**
 * 课程下载接口请求
 * 
 */
public class CourseDownloadRequest extends Request<JSONObject> {

	/**
	 * May be null, in which case deliverResponse discards the parsed result.
	 */
	private Response.Listener<JSONObject> listener;
	private String cwId, version;

	/**
	 * @param cwId
	 *            课程id
	 * @param listener
	 *            回调监听
	 * @param errorListener
	 *            错误回调
	 */
	public CourseDownloadRequest(String version, String cwId,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// The URL given to the superclass is empty because getUrl is overridden and computes the
		// real address from configuration.
		super(Method.GET, "", errorListener);
		this.cwId = cwId;
		this.version = version;
		this.listener = listener;
	}

	/**
	 * The signature is the UTF-8 MD5 of userId + cwId + "1" + version + time + app key + private
	 * key, in exactly that order, so the server must concatenate the same way. The format "1", app
	 * key and private key go only into the hash and are not sent as parameters.
	 */
	private Map<String, String> buildParams() {
		String userId = SessionFacade.getOrgName();
		String format = "1";
		// The same time string is both hashed into pkey and sent as "time", so the two must come
		// from this one value.
		String time = DateUtil.formatDate(new Date());

		StringBuilder buffer = new StringBuilder();
		buffer.append(userId).append(cwId).append(format).append(version)
				.append(time)
				.append(AppPreferences.getInstance().getAppKey())
				.append(AppPreferences.getInstance().getPreferencePrivateKey());

		String pkey = Md5Util.md5Utf8(buffer.toString());
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time);
		params.put("userID", userId);
		params.put("cwID", cwId);
		params.put("pkey", pkey);
		params.put("version", version);
		params.put("ltime", AppPreferences.getInstance().getLoginTime());
		params.put("platformSource", "1");
		// A new random long is added on each build, so two URLs built for the same course never
		// share this parameter.
		params.put("random", String.valueOf(new Random().nextLong()));
		return params;
	}

	/**
	 * 将字符串形式的response数据转化成JSONObject
	 * 
	 * @param jsonStr
	 *            response数据
	 * @return 解析失败时返回null
	 */
	private JSONObject parseJson(String jsonStr) {
		// Returns null instead of throwing when the text is not a JSON object, and the stack trace
		// is printed.
		JSONObject json = null;
		try {
			json = new JSONObject(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	public String getUrl() {
		Properties prop = ConfigManager.getInstance().getProperties();
		// The two property values are joined directly with no separator, so any slash between base
		// and path must already be part of one of them.
		String courseApi = prop.getProperty("courseapi");
		String api = prop.getProperty("COURSE_DOWNLOAD_URL");
		return StringUtils.buildUrl(courseApi + api, buildParams());
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(
			NetworkResponse response) {
		try {
			JSONObject json = null;
			if (response != null) {
				// The charset comes from the response's Content-Type header via HttpHeaderParser.
				String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
				json = parseJson(jsonStr);
			}
			Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
			// A body that fails to parse still counts as success with a null object. Only
			// exceptions thrown in this block, such as an unsupported charset, become a
			// VolleyError.
			return Response.success(json, cacheEntry);
		} catch (Exception e) {
			return Response.error(new VolleyError(e));
		}
	}
}
