/*
 * Parses the course assignment response, hands its study list to the view and fills the view's
 * three labels from the same cell. Message 5 goes to the handler whether or not parsing succeeded.
 */
package com.obdera.accmobile.report.widget;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;
import com.obdera.accmobile.report.parser.ReportParser;
import com.obdera.accmobile.report.bean.CourseAssignCell;
import com.obdera.accmobile.report.bean.CwareStudy;

import java.util.List;

class ThreeColorCircleResponseListener implements Response.Listener<String> {
	final Handler handler;
	final ThreeColorCircleView view;
	
	ThreeColorCircleResponseListener(ThreeColorCircleView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}
	
	@Override
	public void onResponse(String response) {
		Log.v("report", response);
		CourseAssignCell cell = ReportParser.parseCourseAssign(response);
		
		if (cell != null) {
			List<CwareStudy> studies = cell.getStudies();
			view.setCourseData(studies);
			view.thirdLabel.setText(cell.getCurrentPrompt());
			
			float percent = cell.getCurrentPercent();
			// The fraction is scaled and then truncated toward zero, so 0.456 becomes 45.6 and is
			// shown as "45%".
			view.secondLabel.setText((int) (100 * percent) + "%");
			
			view.firstLabel.setText(cell.getCoursePrompt());
		}
		
		if (handler != null) {
			handler.sendEmptyMessage(5);
		}
	}
}
