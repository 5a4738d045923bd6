package com.obdera.framework.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.session.SiteCodeResolver;

import e.e.prefs.AppPrefs;

/**
 * 应用与设备信息：版本、应用标识（manifest 的 APPKEY，没有时用配置 appkey）、渠道、设备号、令牌等。
 * Methods without a context use the one given to {@link #init(Context)}, else the application's.
 */
public class AppInfoUtils {

	private static Context appContext;

	public static void init(Context context) {
		if (context != null) {
			appContext = context.getApplicationContext();
		}
	}

	public static void initAppInfo(Context context) {
		init(context);
	}

	private static Context context() {
		return appContext != null ? appContext : BaseVolleyApplication.appContext;
	}

	/** One caller at a time: Volley's dispatcher threads ask it together for every request's User-Agent. */
	private static synchronized PackageInfo packageInfo(Context context) {
		if (context == null) {
			return null;
		}
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	private static String metaData(Context context, String name) {
		if (context == null) {
			return null;
		}
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			if (data == null || data.get(name) == null) {
				return null;
			}
			return String.valueOf(data.get(name));
		} catch (Exception e) {
			return null;
		}
	}

	private static String config(String key) {
		String value = ConfigManager.getInstance().getProperty(key);
		return value == null ? "" : value;
	}

	/** versionName of the package; "" if it cannot be read. */
	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getVersion(Context context) {
		return getVersionName(context);
	}

	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	/** versionCode of the package as text; "0" if it cannot be read. */
	public static String getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "0" : String.valueOf(info.versionCode);
	}

	public static String getVersionCodeString(Context context) {
		return getVersionCode(context);
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/** The application label. */
	public static String getAppName(Context context) {
		try {
			return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
		} catch (Exception e) {
			return "";
		}
	}

	/** The app key: manifest meta-data APPKEY, else the "appkey" setting. */
	public static String getAppKey(Context context) {
		String key = metaData(context, "APPKEY");
		return !TextUtils.isEmpty(key) ? key : config("appkey");
	}

	public static String getAppKey() {
		return getAppKey(context());
	}

	public static String getProductId(Context context) {
		return getAppKey(context);
	}

	/** The channel from manifest meta-data CHANNEL; "" when none is declared. */
	public static String getChannel(Context context) {
		String channel = metaData(context, "CHANNEL");
		return channel == null ? "" : channel;
	}

	public static String getChannelId(Context context) {
		return getChannel(context);
	}

	/** The Zhuge analytics key from manifest meta-data ZHUGE_APPKEY; "" when none is declared. */
	public static String getZhugeAppKey(Context context) {
		String key = metaData(context, "ZHUGE_APPKEY");
		return key == null ? "" : key;
	}

	/** "package#version", recorded for each start. */
	public static String getAppInfo(Context context) {
		return context.getPackageName() + "#" + getVersionName(context);
	}

	/** The device id (Settings.Secure.ANDROID_ID); "" if none. */
	public static String getDeviceId(Context context) {
		if (context == null) {
			return "";
		}
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getDeviceCode(Context context) {
		return getDeviceId(context);
	}

	/** The device id saved by the session, else the device's own id. */
	public static String getMid(Context context) {
		String mid = SessionPrefs.getInstance().getMid();
		return !TextUtils.isEmpty(mid) ? mid : getDeviceId(context);
	}

	/** The device model. */
	public static String getDeviceName(Context context) {
		return Build.MODEL;
	}

	public static String getPhoneType() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The system API level, as text. */
	public static String getLevel(Context context) {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/** The token saved by the session (token API), sent as the authorization header. */
	public static String getAuthorization() {
		return SessionPrefs.getInstance().getTokenNew();
	}

	public static String getAuthToken() {
		return getAuthorization();
	}

	public static String getAppToken(Context context) {
		return getAuthorization();
	}

	/** The platform code of the application settings. */
	public static String getPlatformKey() {
		return BaseVolleyApplication.platformCode;
	}

	/** The site code of the domain the app belongs to. */
	public static String getAppSid(Context context) {
		return SiteCodeResolver.getSiteCode();
	}

	public static String getUid(Context context) {
		return AppPrefs.getInstance().getUid();
	}

	public static String getUserId(Context context) {
		return getUid(context);
	}

	/** "Android/<release> (<model>) <package>/<version>". */
	public static String getUserAgent() {
		Context context = context();
		String app = context == null ? "" : " " + context.getPackageName() + "/" + getVersionName(context);
		return "Android/" + Build.VERSION.RELEASE + " (" + Build.MODEL + ")" + app;
	}

	/** Whether Android/data/&lt;package&gt;/files on external storage is usable (API 19 and up). */
	public static boolean isAndroidDataDirSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dip2px(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
