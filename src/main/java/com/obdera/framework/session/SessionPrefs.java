/*
 * Keeps app settings and session values in a SharedPreferences file named by the "appname"
 * configuration property, reached through one instance created on the first getInstance call.
 * Typed getters return the caller's default when a key is absent, and each setter commits at once,
 * blocking until the write finishes. If the configuration or its appname is missing, prefs stays
 * null and every accessor throws NullPointerException.
 */
package com.obdera.framework.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;

import java.util.Properties;

/**
 * 应用持久化Preferences<br>
 * 
 */
public class SessionPrefs {

	private static SessionPrefs instance;
	/**
	 * This field is public, so callers can read or edit it directly. It stays null until
	 * initPreferences finds an appname.
	 */
	public SharedPreferences prefs;
	private static String appName;
	private static Context appContext;

	/**
	 * 初始化Preferences
	 */
	protected SessionPrefs() {
		// Reads the application context from BaseVolleyApplication, so that context must be set
		// before the first getInstance call.
		initPreferences(BaseVolleyApplication.appContext);
	}

	private void initPreferences(Context context) {
		appContext = context;
		Properties prop = ConfigManager.getInstance().getProperties();
		if (prop != null) {
			appName = prop.getProperty("appname");
			if (StringUtils.isNotEmpty(appName)) {
				prefs = appContext.getSharedPreferences(appName, Context.MODE_PRIVATE);
			}
		}
	}

	/**
	 * 自动更新排除设置
	 * 
	 * @return
	 */
	public boolean isUpdateIgnored() {
		// The key is spelled "update_ingore", and setUpdateIgnored must use the same spelling, as
		// must the time key.
		return prefs.getBoolean("update_ingore", false);
	}

	/**
	 * 自动更新排除时间设置
	 */
	public void setUpdateIgnoreTime(String time) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("update_ingore_time", time);
		// commit writes synchronously and returns a success flag, which is discarded here.
		editor.commit();
	}

	/**
	 * 获取手机标示
	 * 
	 * @return
	 */
	public String getMid() {
		return prefs.getString("mid", "");
	}
	

	/**
	 * 获取手机标示类型
	 * 
	 * @return
	 */
	public String getMidType() {
		// Defaults to "unknow" when no type has been stored.
		return prefs.getString("mid_type", "unknow");
	}

	public String getLongtimeNew() {
		return prefs.getString("longtime_new", "");
	}

	public String getTokenNew() {
		return prefs.getString("token_new", "");
	}

	/**
	 * 自动更新排除时间设置
	 * 
	 * @return
	 */
	public String getUpdateIgnoreTime() {
		return prefs.getString("update_ingore_time", "");
	}

	/**
	 * 设置自动更新排除
	 */
	public void setUpdateIgnored(boolean b) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("update_ingore", b);
		editor.commit();
	}

	public void putLong(String key, long value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * Lazy creation: the first call chooses the preferences file used by this instance from then
	 * on.
	 */
	public static SessionPrefs getInstance() {
		if (instance == null) {
			instance = new SessionPrefs();
		}
		return instance;
	}

	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public long getLong(String key, long value) {
		return prefs.getLong(key, value);
	}

	public boolean getBoolean(String key, boolean defaultVal) {
		return prefs.getBoolean(key, defaultVal);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void remove(String key) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Writes all three token fields in one commit, so they are replaced together.
	 * TokenResponseListener calls this method with the decoded values.
	 */
	public void saveToken(String tokenNew, String longtimeNew, String tokenTimeoutNew) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("token_new", tokenNew);
		editor.putString("longtime_new", longtimeNew);
		editor.putString("token_timeout_new", tokenTimeoutNew);
		editor.commit();
	}

	public void setMid(String mid) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("mid", mid);
		editor.commit();
	}

	/**
	 * Defaults to false until setAllow4gWebcast stores a value.
	 */
	public boolean isAllow4gWebcast() {
		return prefs.getBoolean("allow_4g_webcast", false);
	}

	public void setAllow4gWebcast(boolean b) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("allow_4g_webcast", b);
		editor.commit();
	}
}
