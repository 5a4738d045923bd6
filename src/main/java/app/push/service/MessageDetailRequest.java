/*
 * Volley GET request that fetches the detail of one push message by its id and delivers it as a
 * PushMessage. getUrl builds the address and signed query from the configured properties on every
 * call. parseNetworkResponse reports success only when the reply's code is 1.
 */
package app.push.service;

import com.obdera.framework.util.DeviceUtil;
import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import app.push.model.PushMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class MessageDetailRequest extends Request<PushMessage> {
	
	private Context context;
	private Properties properties;
	private String pushId;
	private Response.Listener<PushMessage> listener;
	
	public MessageDetailRequest(Context context, String pushId,
			Response.ErrorListener errorlistener, Response.Listener<PushMessage> listener) {
		// Volley reads the address through getUrl, which is overridden below, so this empty string
		// is not the one requested.
		super(Request.Method.GET, "", errorlistener);
		this.context = context;
		this.pushId = pushId;
		this.listener = listener;
		properties = ConfigManager.getInstance().getProperties();
	}

	@Override
	protected void deliverResponse(PushMessage pushMessage) {
		if (listener != null) {
			listener.onResponse(pushMessage);
		}
	}

	@Override
	public String getUrl() {
		// Joins the base address and the detail path from the configuration. buildParams runs
		// again on each call, so time and pkey are recomputed every time.
		String url = properties.getProperty("jpushapi")
				+ properties.getProperty("JPUSH_MESSAGE_DETAIL");
		return StringUtils.buildUrl(url, buildParams());
	}

	@Override
	protected Response<PushMessage> parseNetworkResponse(
			NetworkResponse networkResponse) {
		try {
			if (networkResponse != null) {
				String jsonString = new String(networkResponse.data,
						HttpHeaderParser.parseCharset(networkResponse.headers));
				JSONObject json = new JSONObject(jsonString);
				// A missing code becomes 0 and is handled as a failure, like any value other than
				// 1.
				int code = json.optInt("code", 0);
				String msg = json.optString("msg", "");
				if (code == 1) {
					PushMessage message = new PushMessage();
					JSONObject detail = json.optJSONObject("msgDetail");
					// Without msgDetail the success still carries a PushMessage whose fields were
					// never filled.
					if (detail != null) {
						message.fillFromJson(detail);
					}
					return Response.success(message,
							HttpHeaderParser
									.parseCacheHeaders(networkResponse));
				} else {
					return Response.error(new VolleyError("code = " + code
							+ "   msg = " + msg));
				}
			} else {
				return Response.error(new VolleyError("response = null"));
			}
		} catch (Exception e) {
			Log.e("test", e.toString());
			return Response.error(new VolleyError("JSON解析逻辑错误"));
		}
	}

	private Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		String platformSource;
		// Tablets report platform 7, other devices 1.
		if(DeviceUtil.isTablet(context)){//If current device is tablet,this return true
			Log.i("test", "PlatformConstants.PAD=7");
			platformSource ="7";
		}else{//If current device is mobile,this return false
			Log.i("test", "PlatformConstants.PHONE=1");
			platformSource ="1";
		}
		String version = AppInfoUtils.getVersionName(context);
		String time = DateUtil.formatDate(new Date());
		// The key is the MD5 of pushId, platform, version and time joined in that order with a
		// fixed suffix, so changing any value or the order changes the key.
		params.put(
				"pkey",
				Md5Util.md5Utf8(pushId + platformSource + version
						+ time + "PKEY_SALT_PLACEHOLDER"));
		params.put("time", time);
		params.put("platformSource", platformSource);
		params.put("version", version);
		params.put("pushID", pushId);
		return params;
	}
	
	
	
}
