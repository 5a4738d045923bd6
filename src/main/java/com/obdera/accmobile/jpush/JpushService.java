/*
 * A started service that registers this device's push alias and tags. When it is created, it
 * requests tags from the server, but only if the network is connected and the user is signed in;
 * otherwise it stops itself. `setJpushTags` adds a version-code tag, registers the org name as
 * alias along with the tags through `PushManager`, and then sets the allowed push hours. The
 * replies to the tag request go to `JpushServiceListener` and `JpushServiceErrorListener`.
 */
package com.obdera.accmobile.jpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.VersionUtil;

import app.push.service.PushManager;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JpushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	/**
	 * Returns an empty set when `code` is not 1, when `tags` is missing, or when the JSON is
	 * malformed. Blank entries are skipped, and duplicates collapse in the set. For example,
	 * `{"code":1,"tags":["a"," ","a"]}` gives {"a"}.
	 */
	public static Set<String> parseTags(String json) {
		Set<String> tags = new HashSet<>();
		try {
			JSONObject tagsJson = new JSONObject(json);

			int code = tagsJson.optInt("code", 0);
			if (code == 1) {
				JSONArray tagsArray = tagsJson.optJSONArray("tags");
				if (tagsArray != null) {
					int length = tagsArray.length();
					if (length > 0) {
						for (int i = 0; i < length; i++) {
							String tag = (String) tagsArray.get(i);
							// The blank check uses the trimmed tag, but the tag is stored
							// untrimmed.
							if (!TextUtils.isEmpty(tag.trim())) {
								tags.add(tag);
							}
						}
					}
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return tags;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (NetworkUtil.isConnected(getApplicationContext()) && SessionFacade.isSignedIn()) {
			requestPushTags(SessionFacade.getOrgName());
		} else {
			stopSelf();

		}
	}

	private void applyPushTime() {
		// With the setting on, pushes are allowed from hour 8 to 22; otherwise from 0 to 23.
		if (AppPreferences.getInstance().isReadDisturbCheck()) {
			PushManager.getInstance().setPushTime(getApplicationContext(), 8, 22);
		} else {
			PushManager.getInstance().setPushTime(getApplicationContext(), 0, 23);
		}
	}

	void setJpushTags(Set<String> serverTags) {
		Logger.info("jpush", "setJpushTags PageExtra.getUid(): " + SessionFacade.getOrgName());
		// The caller's set is modified in place. A null argument is replaced with a new set, so
		// the version tag is always sent.
		if (null != serverTags) {
			// Version code 57, for example, gives the tag "VersionCode_57".
			serverTags.add(String.format("VersionCode_%d", VersionUtil.getVersionCode(getApplicationContext())));
		} else {
			serverTags = new HashSet<>();
			serverTags.add(String.format("VersionCode_%d", VersionUtil.getVersionCode(getApplicationContext())));
		}

		// The org name is used as the push alias, the same id sent as `userID` in the tag request.
		PushManager.getInstance().setAliasAndTags(getApplicationContext(), SessionFacade.getOrgName(), serverTags);
		Logger.info("jpush", "getRegistrationID" + JPushInterface.getRegistrationID(getApplicationContext()));
		// The push hours are applied last, after the alias and tags are registered.
		applyPushTime();
	}

	private void requestPushTags(String userID) {
		String url = ConfigManager.getInstance().getConfig().getProperty("courseapi") + ConfigManager.getInstance().getConfig().getProperty("GET_PUSH_TAGS");
		Map<String, String> map = new HashMap<>();
		String time = DateUtil.formatDateTime(new Date());
		// The MD5 input is the user id, then the time, then the configured `PERSONAL_KEY3`, then
		// the stored new token. The same `time` value is also sent as a parameter.
		String pkey = Md5Util
				.md5Utf8(userID + time + ConfigManager.getInstance().getConfig().getProperty("PERSONAL_KEY3") + AppPreferences.getInstance().getTokenNew());
		// `ltime` comes from the stored long-time value, which is a separate source from the token
		// used in the hash.
		map.put("ltime", AppPreferences.getInstance().getLongtimeNew());
		map.put("pkey", pkey);
		map.put("platformSource", "1");
		map.put("userID", userID);
		map.put("time", time);
		map.put("version", AppInfoUtils.getVersionName(getApplicationContext()));
		url = StringUtils.appendParams(url, map);
		Log.v("jpush", url);
		StringRequest request = new StringRequest(url, new JpushServiceListener(this), new JpushServiceErrorListener(this));
		// The app's shared Volley queue sends it.
		BaseVolleyApplication.getRequestQueue().add(request);
	}
}
