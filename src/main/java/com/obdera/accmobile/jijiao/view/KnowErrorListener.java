/*
 * Volley error callback for the acknowledge request from CourseStopDialog; it only logs, using the
 * same message text as the continue-request listener.
 */
package com.obdera.accmobile.jijiao.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class KnowErrorListener implements Response.ErrorListener {
	final CourseStopDialog dialog;

	KnowErrorListener(CourseStopDialog dialog) {
		this.dialog = dialog;
	}

	public void onErrorResponse(VolleyError error) {
		Logger.e("CourseStopDialog",
				"CourseStopDialog getCourseStopContinueRequest onErrorResponse");
	}
}
