package com.obdera.accmobile.app.updateversion.util;

import com.obdera.framework.session.SessionPrefs;
import com.obdera.startup.update.UpdateInfo;

/**
 * Remembers how far the background download of a new app version got ("0" started, "1" done),
 * keyed by the version it belongs to.
 */
public class UpdateVersionHelper {

	private static final String KEY_VERSION = "update_download_version";
	private static final String KEY_STATE = "update_download_state";

	public static void saveDownloadState(UpdateInfo updateInfo, String state) {
		if (updateInfo == null) {
			return;
		}
		SessionPrefs prefs = SessionPrefs.getInstance();
		prefs.putString(KEY_VERSION, updateInfo.getVerCode());
		prefs.putString(KEY_STATE, state);
	}
}
