/*
 * Volley error callback for the shade request: leaves the view as it was and sends message 2, the
 * code also used on success.
 */
package com.obdera.accmobile.report.widget;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShadeErrorListener implements Response.ErrorListener {
	final ShadeView view;
	final Handler handler;
	
	ShadeErrorListener(ShadeView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if (handler != null) {
			handler.sendEmptyMessage(2);
		}
	}
}
