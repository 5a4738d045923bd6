package com.obdera.accmobile.analytics;

import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Helpers for app file paths and for writing whole text files under one shared lock.
 */
public class PreferenceUtil {
	/** 文件名称后缀 */
	public static String fileSuffix = ".txt";

	/** Suffix of the preference keys that remember where a saved response lies. */
	public static String keySuffix = "_file";

	/** Preferences that map a key to the name of the file holding its saved text. */
	private static final String PREFS = "preference_util";

	public static String getFilesDirPath() {
		BaseVolleyApplication base = BaseVolleyApplication.getInstance();
		File filesFile = base.getFilesDir();
		return filesFile.getAbsolutePath();
	}

	/**
	 * 获取应用名下的文件路径<br>
	 * 路径格式：<br>
	 * appname + "/" + 文件名
	 * 
	 * @param fileName
	 *            文件名
	 * @return 文件路径
	 */
	public static String getAppPath(String fileName) {
		ConfigManager instance = ConfigManager.getInstance();
		Properties m_Properties = instance.getProperties();
		// Falls back to "chinacc" when the config has no "appname" entry, so "log.txt" becomes
		// "chinacc/log.txt".
		String property = m_Properties.getProperty("appname", "chinacc");
		return property + "/" + fileName;
	}

	/**
	 * One static lock serializes every writeFile call, so two writes to the same file cannot
	 * interleave.
	 */
	private final static ReentrantLock fileLock = new ReentrantLock();

	/**
	 * 在指定的文件夹下建立文件，已存在的同名文件先删除
	 * 
	 * @param fileName
	 *            - 文件名
	 * @param folderPath
	 *            - 文件夹路径
	 * @param content
	 *            - 文件内容
	 */
	public static void writeFile(String fileName, String folderPath,
			String content) {
		// Null or empty content writes nothing and leaves any existing file untouched.
		if (TextUtils.isEmpty(content)) {
			return;
		}
		FileOutputStream out = null;
		fileLock.lock();
		try {
			File appDirectory = new File(folderPath);
			if (!appDirectory.exists()) {
				appDirectory.mkdirs();
			}
			// mkdirs can fail; only write once the folder really exists.
			if (!appDirectory.exists()) {
				return;
			}
			File appFile = new File(appDirectory, fileName);
			if (appFile.exists()) {
				appFile.delete();
			}
			out = new FileOutputStream(appFile);
			out.write(content.getBytes("UTF-8"));
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					// 关闭失败时忽略
				}
			}
			// Unlocked in finally so early returns and exceptions never leave the lock held.
			fileLock.unlock();
		}
	}


	/** The app name from the settings followed by "_": the first part of a saved file's name. */
	public static String getPrefix() {
		return ConfigManager.getInstance().getProperties().getProperty("appname", "chinacc") + "_";
	}

	/** The name as it is written into file names: its MD5 digest. */
	public static String encode(String name) {
		return com.obdera.framework.crypto.Md5Util.md5(name);
	}

	/**
	 * Saves the text in the files directory under fileName (plus fileSuffix), and remembers the
	 * file name under key.
	 */
	public static void save(String key, String fileName, String content) {
		writeFile(fileName + fileSuffix, getFilesDirPath(), content);
		BaseVolleyApplication.getInstance().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)
				.edit().putString(key, fileName + fileSuffix).apply();
	}
}
