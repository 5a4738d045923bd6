/*
 * A singleton over the private SharedPreferences file named FramePreference, bound to the
 * application context on the first getInstance call. Each setter writes one string key and commits
 * it. Each getter returns the stored value, or an empty string when the key is absent; use_https
 * falls back to false instead.
 */
package com.obdera.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
	private static PreferenceHelper instance;
	public SharedPreferences preferences;
	private Context context;
	private String prefName = "FramePreference";

	/**
	 * Reads BaseVolleyApplication.context, so that context must be set before the first
	 * getInstance call; with a null context, init throws on getSharedPreferences.
	 */
	protected PreferenceHelper() {
		init(BaseVolleyApplication.context);
	}

	public void init(Context context) {
		this.context = context;
		preferences = this.context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
	}

	public static PreferenceHelper getInstance() {
		if (instance == null) {
			instance = new PreferenceHelper();
		}
		return instance;
	}

	public void setMidType(String midType) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("mid_type", midType);
		// commit writes to disk before it returns, so the value is stored by the time setMidType
		// returns.
		editor.commit();
	}

	public String getMid() {
		return preferences.getString("mid", "");
	}

	public void setUserCookies(String key) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("user_cookies", key);
		editor.commit();
	}

	public void setAppFlag(String key) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("app_flag", key);
		editor.commit();
	}

	/**
	 * 保存mid
	 */
	public void setMid(String mid) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("mid", mid);
		editor.commit();
	}

	public boolean isUseHttps() {
		return preferences.getBoolean("use_https", false);
	}

	public String getUserCookies() {
		return preferences.getString("user_cookies", "");
	}

	public String getAppFlag() {
		return preferences.getString("app_flag", "");
	}
}
