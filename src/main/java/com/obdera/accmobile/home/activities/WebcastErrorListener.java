/*
 * When a Volley request fails, the error is logged, the webcast's follow flag is set to "2" and
 * the action buttons are updated.
 */
package com.obdera.accmobile.home.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WebcastErrorListener implements Response.ErrorListener {

	// 外部类
	final WebcastDetailActivity activity;
	
	WebcastErrorListener (WebcastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.v(activity.TAG, error.toString());
		activity.webCast.setIsFollow("2");
		activity.updateActionButtons();
	}

}
