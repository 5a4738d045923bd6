/*
 * Looks up the label of the calling context's own package through the package manager, logs it
 * through AppLogger2 at error level and returns it as a String.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 获取AppName
 *
 */
public class AppNameUtils {


	public static String getAppName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getPackageManager();
			// Flags 0 requests no optional fields, since only the label is read.
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		AppLogger2.error(">>>> applicationName " + applicationName);
		return applicationName;
	}

}
