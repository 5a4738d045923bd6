/*
 * Volley listener for an InputStream response, tied to a ScanLoadingActivity; onResponse takes the
 * stream and changes nothing.
 */
package com.obdera.accmobile.scan.ui;

import com.android.volley.Response;

import java.io.InputStream;

class ScanImageListener implements Response.Listener<InputStream> {

	final ScanLoadingActivity activity;

	ScanImageListener(ScanLoadingActivity snowLoadingActivity) {
		activity = snowLoadingActivity;
	}

	@Override
	public void onResponse(InputStream in) {
	}

}
