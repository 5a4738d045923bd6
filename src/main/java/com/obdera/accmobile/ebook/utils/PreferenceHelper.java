/*
 * Reads and writes e-book string values through the inherited preferences object, using one lazily
 * created shared instance. A missing key reads back as an empty string, and storing null deletes
 * the key.
 */
package com.obdera.accmobile.ebook.utils;

import android.content.SharedPreferences;

import com.obdera.accmobile.prefs.AppPreferences;

/**
 * The e-book's stored values (the sync marks), in the preferences file AppPreferences.init opens.
 */
public class PreferenceHelper extends AppPreferences {
	private static PreferenceHelper instance;  

	protected PreferenceHelper() {
	}

	public static PreferenceHelper getInstance(){
		if(instance==null){
			instance= new PreferenceHelper();
		}
		return instance;
	}

	public String getString(String key){
		return preferences.getString(key, "");
	}

	public void putString(String key ,String value){
		SharedPreferences.Editor edit=preferences.edit();
		if(value==null){
			edit.remove(key);
		}else{
			edit.putString(key, value);	
		}
		// commit writes before returning, so a getString right after sees the change.
		edit.commit();
	}
}
