/*
 * Volley error callback tied to a ScanLoadingActivity; onErrorResponse receives the VolleyError
 * and makes no change to the activity.
 */
package com.obdera.accmobile.scan.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ScanErrorListener implements Response.ErrorListener {

	final ScanLoadingActivity activity;

	ScanErrorListener(ScanLoadingActivity snowLoadingActivity) {
		activity = snowLoadingActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
