/*
 * Stores the push user id and version in a private preferences file, reached through one shared
 * instance.
 */
package app.push.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPrefs {
	
	private static PushPrefs instance;
	/**
	 * Assigned only in init, so init must run before any getter or setter, since they all go
	 * through it.
	 */
	private static SharedPreferences prefs;
	private static String uidKey = "jpush_uid";
	private static String versionKey = "push_version";
	
	public static void init(Context context) {
		instance = new PushPrefs();
		prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
	}
	
	public static PushPrefs getInstance() {
		if (instance == null) {
			// Creating the instance here does not open the preferences; only init does.
			instance = new PushPrefs();
		}
		return instance;
	}
	
	public String getUid() {
		return prefs.getString(uidKey, "");
	}
	
	public void setUid(String uid) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(uidKey, uid);
		// commit writes synchronously, so a following getUid sees the new value.
		editor.commit();
	}
	
	public String getVersion() {
		return prefs.getString(versionKey, "1.0");
	}
	
	public void setVersion(String version) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(versionKey, version);
		editor.commit();
	}
}
