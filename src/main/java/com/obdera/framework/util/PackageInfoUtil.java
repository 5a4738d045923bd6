package com.obdera.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.obdera.framework.ActivityManager2;
import com.obdera.framework.BaseVolleyApplication;

import java.io.File;
import java.security.MessageDigest;

/**
 * 应用包信息（版本、签名）与退出应用。
 */
public class PackageInfoUtil {

	/**
	 * The package information of the app; null if it cannot be read.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The MD5 of the app's first signing certificate, as lower-case hex; "" if there is none.
	 */
	public static String getSignature(Context context) {
		try {
			PackageInfo info = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			if (signatures == null || signatures.length == 0) {
				return "";
			}
			byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Ends the app's process.
	 */
	public static void killProcess(Context context) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Finishes every open screen, then ends the process.
	 */
	public static void exitApp(Context context) {
		ActivityManager2.getInstance().finishAll();
		BaseVolleyApplication app = BaseVolleyApplication.getInstance();
		if (app != null) {
			for (Activity activity : app.getActivityStack().toArray(new Activity[0])) {
				activity.finish();
			}
		}
		killProcess(context);
	}

	/**
	 * Deletes the files in the app's cache folder.
	 */
	public static void clear(Context context) {
		deleteContents(context.getCacheDir());
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}
}
