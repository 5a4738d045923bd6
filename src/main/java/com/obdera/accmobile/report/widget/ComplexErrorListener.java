/*
 * Resets the given ComplexCircleView and clears its URL when a Volley request fails, then sends
 * empty message 1 to the optional handler, the same code the success listener sends.
 */
package com.obdera.accmobile.report.widget;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ComplexErrorListener implements Response.ErrorListener {

	final ComplexCircleView	view;
	final Handler					handler;

	ComplexErrorListener(ComplexCircleView view, Handler hand) {
		this.view = view;
		this.handler = hand;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		view.onReset();
		view.onUrlChanged("");
		if(handler != null) {
			// Sent after the reset so the handler observes the view already cleared.
			handler.sendEmptyMessage(1);
		}
	}
}
