/*
 * Volley error callback for the red and green bars request: nothing on the view changes, and
 * message 3 goes to the handler, the same code used on success.
 */
package com.obdera.accmobile.report.widget;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RedGreenBarsErrorListener implements Response.ErrorListener {
	final Handler handler;
	final RedGreenBarsView view;
	
	RedGreenBarsErrorListener(RedGreenBarsView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (handler != null) {
			handler.sendEmptyMessage(3);
		}
	}
}
