/*
 * Parses the proficiency response and gives the view a percentage, so a getDoQuestionPercent
 * fraction of 0.37 becomes 37.0. Message 4 is sent to the handler whether or not parsing gave a
 * result.
 */
package com.obdera.accmobile.report.widget;

import android.os.Handler;

import com.android.volley.Response;
import com.obdera.accmobile.report.parser.ReportParser;
import com.obdera.accmobile.report.bean.QuestionProgressCell;

class ProficiencyResponseListener implements Response.Listener<String> {
	final Handler handler;
	final ProficiencyView view;
	
	ProficiencyResponseListener(ProficiencyView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}	

	@Override
	public void onResponse(String response) {
		QuestionProgressCell cell = ReportParser.parseQuestionProgress(response);
		
		if (cell != null) {
			float percent = cell.getDoQuestionPercent() * 100;
			view.setUpView(percent);
		}
		
		if (handler != null) {
			handler.sendEmptyMessage(4);
		}
	}
}
