/*
 * Parses a Volley string response with ReportParser into a ComplexInfoCell and passes its score
 * and prompt to the ComplexCircleView. It then sends empty message 1 to the optional handler,
 * whether or not parsing produced a cell.
 */
package com.obdera.accmobile.report.widget;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;
import com.obdera.accmobile.report.parser.ReportParser;
import com.obdera.accmobile.report.bean.ComplexInfoCell;

class ComplexResponseListener implements Response.Listener<String> {

	final ComplexCircleView	view;
	final Handler					handler;

	ComplexResponseListener(ComplexCircleView view, Handler hand) {
		this.view = view;
		this.handler = hand;
	}

	@Override
	public void onResponse(String result) {
		Log.v("report", result);
		ComplexInfoCell cell = ReportParser.parseComplexInfo(result);
		if (cell != null) {
			// The score arrives as a string, and Float.parseFloat throws NumberFormatException on
			// text that is not a number, in which case the handler below is not reached.
			view.setData(Float.parseFloat(cell.getScore()), cell.getPrompt(), "综合学习效果");
		}
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}
}
