/*
 * Singleton BaseDatabase whose openDatabase uses the writable pdfprogress.db from DownloadDbHelper
 * with the application context; DownloadDao runs all its SQL through it.
 */
package com.obdera.accmobile.download;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.database.BaseDatabase;

public class DownloadDbManager extends BaseDatabase {

	private static DownloadDbManager instance;

	public static DownloadDbManager getInstance() {
		if (null == instance) {
			instance = new DownloadDbManager();
		}
		return instance;
	}

	@Override
	public void openDatabase() {
		database = DownloadDbHelper.getInstance(BaseApplication.appContext).getWritableDatabase();
	}

}
