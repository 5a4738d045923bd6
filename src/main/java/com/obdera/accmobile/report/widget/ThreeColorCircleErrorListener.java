/*
 * Volley error callback for the three colour circle request: it changes no label or course data
 * and sends message 5, the same code the success listener sends.
 */
package com.obdera.accmobile.report.widget;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThreeColorCircleErrorListener implements Response.ErrorListener {
	final Handler handler;
	final ThreeColorCircleView view;
	
	ThreeColorCircleErrorListener(ThreeColorCircleView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (handler != null) {
			handler.sendEmptyMessage(5);
		}
	}
}
