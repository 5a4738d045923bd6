/*
 * Logs and parses the course progress response; when a cell results, its getStudyTimePercent,
 * getBeatPeoplepPercent and getPrompt values go to the view in one setValues call. Message 2 is
 * sent to the handler whether or not a cell was parsed.
 */
package com.obdera.accmobile.report.widget;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;
import com.obdera.accmobile.report.parser.ReportParser;
import com.obdera.accmobile.report.bean.CourseProgressCell;

class ShadeResponseListener implements Response.Listener<String> {
	final ShadeView view;
	final Handler handler;
	
	ShadeResponseListener(ShadeView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}
	
	@Override
	public void onResponse(String response) {
		Log.v("report", response);
		CourseProgressCell cell = ReportParser.parseCourseProgress(response);
		
		if (cell != null) {
			float student = cell.getStudyTimePercent();
			float people = cell.getBeatPeoplepPercent();
			String prompt = cell.getPrompt();
			view.setValues(student, people, prompt);
		}
		
		if (handler != null) {
			handler.sendEmptyMessage(2);
		}
	}
}
