/*
 * Logs the response, parses it and stores the result in the view's cell field, so a failed parse
 * also replaces any earlier cell with null. Bar values are set only from a non-null cell; message
 * 3 is sent either way.
 */
package com.obdera.accmobile.report.widget;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;
import com.obdera.accmobile.report.parser.ReportParser;

class RedGreenBarsResponseListener implements Response.Listener<String> {
	final Handler handler;
	final RedGreenBarsView view;
	
	RedGreenBarsResponseListener(RedGreenBarsView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}
	
	@Override
	public void onResponse(String response) {
		Log.v("report", response);
		view.cell = ReportParser.parseAccuracy(response);
		
		if (view.cell != null) {
			view.setBarValues(view.cell.getAccuracy(), 
					view.cell.getAvgaccuracy());
		}
		
		if (handler != null) {
			handler.sendEmptyMessage(3);
		}
	}
}
