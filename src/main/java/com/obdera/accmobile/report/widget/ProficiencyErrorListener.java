/*
 * Volley error callback for the proficiency request: it leaves the view untouched and sends
 * message 4, the same code the success listener sends.
 */
package com.obdera.accmobile.report.widget;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProficiencyErrorListener implements Response.ErrorListener {
	final Handler handler;
	final ProficiencyView view;
	
	ProficiencyErrorListener(ProficiencyView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}	

	@Override
	public void onErrorResponse(VolleyError error) {
		if (handler != null) {
			handler.sendEmptyMessage(4);
		}
	}
}
