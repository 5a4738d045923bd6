/*
 * Volley error callback for InstrutionActivity that hides the loading indicator and logs the
 * missing response under the activity's tag.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class InstructionErrorListener implements Response.ErrorListener {
	final InstrutionActivity activity;

	InstructionErrorListener(InstrutionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Hiding first keeps the loading view from staying up on failure.
		activity.hideLoading();
		Logger.error(activity.tag, "no responce");
	}

}
