/*
 * Lazy singleton over the private "analysis" SharedPreferences file. It stores longitude and
 * latitude as strings and returns them joined as "longitude,latitude".
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 地址信息
 */
public class LocationPrefs {

	public static boolean enabled = false;

	private static LocationPrefs instance;
	private SharedPreferences prefs;

	private LocationPrefs(Context context) {
		prefs = context.getSharedPreferences("analysis", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context is used to open the preferences; later calls return the same
	 * instance.
	 */
	public static LocationPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new LocationPrefs(context);
		}
		return instance;
	}

	/**
	 * 经度
	 * 
	 * @param longitude
	 */
	public void setLongitude(String longitude) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Longitude", longitude);
		// commit writes synchronously, so it blocks until the value is saved.
		editor.commit();
	}

	/**
	 * 纬度
	 * 
	 * @param latitude
	 */
	public void setLatitude(String latitude) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Latitude", latitude);
		editor.commit();
	}

	/**
	 * 
	 * @return 方位
	 */
	public String getLocation() {
		// Unset values default to "0", so with nothing saved this returns "0,0"; longitude always
		// comes first.
		String longitude = prefs.getString("Longitude", "0");
		String latitude = prefs.getString("Latitude", "0");
		return (longitude + "," + latitude);
	}

}
