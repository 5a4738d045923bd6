package com.obdera.accmobile.ebook.utils;

import android.content.SharedPreferences;

public class PreferenceHelper {
	private static PreferenceHelper instance;  

	/**
	 * Must be assigned before getString or putString is called; this helper never sets it.
	 */
	public static SharedPreferences preferences;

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
		// A null value removes the key, so a later getString returns the empty default.
		if(value==null){
			edit.remove(key);
		}else{
			edit.putString(key, value);	
		}
		edit.commit();
	}
}
