package com.obdera.accmobile.app.allcatch.db;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

/**
 * Shared database wrapper for the all_catch table; getInstance is synchronized, so first calls
 * from two threads share one instance.
 */
public class AllCatchDbManager extends BaseDatabase {
	private static AllCatchDbManager instance;

	public static synchronized AllCatchDbManager getInstance() {
		if (instance == null) {
			instance = new AllCatchDbManager();
		}
		return instance;
	}

	@Override
	public void openDatabase() {
		// Uses the application context so the helper singleton never holds an activity.
		database = AllCatchOpenHelper.getInstance(BaseVolleyApplication.context)
				.getWritableDatabase();
	}
}
