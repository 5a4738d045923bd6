/*
 * Reads and writes reading-screen options in the shared preferences opened by AppPreferences.init,
 * which must run first. The options are page-turn mode, night mode, brightness, text size, line
 * spacing, text style and theme. Each setter commits synchronously through a fresh editor. Each
 * getter returns a fixed default while its key has never been written.
 */
package com.obdera.accmobile.prefs;

import android.content.SharedPreferences;

/**
 * 阅读配置类
 */
public class ReadSettings extends AppPreferences {
	protected static ReadSettings instance;

	/**
	 * Lazy, unsynchronized singleton. It holds no state of its own, because all values live in the
	 * static preferences.
	 */
	public static ReadSettings getInstance() {
		if (instance == null) {
			instance = new ReadSettings();
		}
		return instance;
	}

	/**
	 * 翻页方式 阅读设置界面
	 * 
	 * @param turnPageModel 翻页方式
	 */
	public void setTurnPageMode(int turnPageModel) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("ModelOfTurnPage", turnPageModel);
		// commit writes to disk before returning and reports success, but the result is not
		// checked.
		editor.commit();
	}

	/**
	 * 日夜模式 阅读设置界面
	 * 
	 * @param nightModel 是否夜间模式
	 */
	public void setNightMode(boolean nightModel) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("nightModel", nightModel);
		editor.commit();
	}

	/**
	 * 翻页模式 阅读界面
	 */
	public int getTurnPageMode() {
		return preferences.getInt("ModelOfTurnPage", 2);
	}

	/**
	 * 屏幕亮度 阅读界面
	 * 
	 * @param brightness 亮度
	 */
	public void setBrightness(int brightness) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("Brightness", brightness);
		editor.commit();
	}

	/**
	 * 屏幕亮度 阅读界面
	 */
	public int getBrightness() {
		return preferences.getInt("Brightness", 50);
	}

	/**
	 * 字体大小 阅读界面
	 */
	public void setTextSize(int size) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("ReadTextSize", size);
		editor.commit();
	}
	
	/**
	 * Returns 80 while the LineSpacing key is unset.
	 */
	public int getLineSpacing() {
		return preferences.getInt("LineSpacing", 80);
	}

	/**
	 * 阅读背景 阅读设置界面
	 * 
	 * @param theme 背景主题
	 */
	public void setTheme(int theme) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("ReadTheme", theme);
		editor.commit();
	}

	/**
	 * 昼夜模式 阅读设置界面
	 */
	public boolean isNightMode() {
		return preferences.getBoolean("nightModel", false);
	}

	/**
	 * 字体大小 阅读设置界面
	 */
	public int getTextSize() {
		return preferences.getInt("ReadTextSize", 18);
	}

	/**
	 * 字体样式 阅读设置界面
	 */
	public int getTextStyle() {
		// Returns 1 while the ReadTextStyle key is unset.
		return preferences.getInt("ReadTextStyle", 1);
	}

	/**
	 * 阅读主题 阅读设置界面
	 */
	public int getTheme() {
		return preferences.getInt("ReadTheme", 0);
	}
}
