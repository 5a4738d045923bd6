/*
 * Fetches the weekly listening line data on a background thread and, back on the UI thread, puts
 * the chart built from it into the given BrokenLine. Failures are logged, and empty message 7 is
 * sent to the optional handler in every case.
 */
package com.obdera.accmobile.report.widget;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.obdera.accmobile.report.ReportRequester;
import com.obdera.accmobile.report.bean.WeekListenLineInfo;

import org.achartengine.GraphicalView;

class WeekListenLoader extends AsyncTask<String, Void, WeekListenLineInfo> {

	final BrokenLine	lineChart;
	final Handler							handler;

	WeekListenLoader(BrokenLine view, Handler hand) {
		super();
		handler = hand;
		lineChart = view;
	}

	@Override
	protected WeekListenLineInfo doInBackground(String... params) {
		// Expects at least three parameters, passed in order to getWeekListenLine. Fewer throw
		// ArrayIndexOutOfBoundsException.
		return ReportRequester.getInstance().getWeekListenLine(params[0], params[1], params[2]);
	}

	@Override
	protected void onPostExecute(WeekListenLineInfo result) {
		if (result == null || !result.isSuccess) {
			String msg = "getWeekClassRoomCoursePort:";
			if (result == null) {
				msg += "result=null";
			} else if (!result.isSuccess) {
				msg += result.errMsg == null ? "err=null" : result.errMsg;
			}
			Log.e("sdk", msg);
		} else {
			GraphicalView chart = lineChart.buildChart(result);
			// The old chart is removed only when a new one was built, so a null chart leaves the
			// previous chart on screen.
			if (chart != null) {
				lineChart.removeAllViews();
				lineChart.addView(chart);
			}
		}

		if (handler != null) {
			handler.sendEmptyMessage(7);
		}
	}
}
