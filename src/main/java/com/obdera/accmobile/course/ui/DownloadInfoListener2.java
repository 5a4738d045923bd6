/*
 * Handles the download-info JSON response for DownloadVideoActivity. It stores the downLoad state
 * and the distanceDay value on the activity, and caches the state when it equals 1.
 */
package com.obdera.accmobile.course.ui;

import com.android.volley.Response;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.cache.db.CacheDao;

import org.json.JSONObject;

class DownloadInfoListener2 implements Response.Listener<JSONObject> {

	final DownloadVideoActivity activity;

	DownloadInfoListener2(DownloadVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		int code = json.optInt("code");
		// Only a code of 1 is acted on. Any other code, or a missing one (optInt gives 0), leaves
		// the activity unchanged.
		if (code == 1) {
			activity.eduSubjectState = json.optInt("downLoad");
			activity.creditCost = json.optInt("distanceDay");
			// Only state 1 is persisted, keyed by the session's class name and org name.
			if (activity.eduSubjectState == 1) {
				CacheDao.saveDownloadState(SessionFacade.getClassName(), SessionFacade.getOrgName(), activity.eduSubjectState);
			}
		}
	}
}
