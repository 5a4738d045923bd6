/*
 * Loads a FiveNumberView's figures off the main thread: two ReportRequester calls fetch listening
 * time and question statistics, and their values are copied into a FiveNumberData. Back on the
 * main thread the numbers go to the view, and message 6 goes to the handler when one was given.
 */
package com.obdera.accmobile.report.widget;

import android.os.AsyncTask;
import android.os.Handler;

import com.obdera.accmobile.report.ReportRequester;
import com.obdera.accmobile.report.bean.DoQuestionInfo;
import com.obdera.accmobile.report.bean.ListenClassInfo;

class FiveNumberLoadTask extends AsyncTask<String, Void, FiveNumberView.FiveNumberData> {
	final FiveNumberView view;
	final Handler handler;
	
	FiveNumberLoadTask(FiveNumberView view, Handler handler) {
		super();
		this.view = view;
		this.handler = handler;
	}

	@Override
	protected FiveNumberView.FiveNumberData doInBackground(String... params) {
		ReportRequester requester = ReportRequester.getInstance();
		// params must hold at least three strings; both requests receive the same three in the
		// same order.
		ListenClassInfo listenInfo = 
				requester.getListenDuration(params[0], params[1], params[2]);
		DoQuestionInfo questionInfo = 
				requester.getDoQuestionInfo(params[0], params[1], params[2]);
		
		FiveNumberView.FiveNumberData data = new FiveNumberView.FiveNumberData();
		
		// A null result leaves its fields at FiveNumberData's defaults, while the other result
		// still fills its own fields.
		if (listenInfo != null) {
			data.minutes = listenInfo.weekHearCourseLength;
			data.otherMinutes = listenInfo.allHearCourseLength;
		}
		
		if (questionInfo != null) {
			data.count = questionInfo.weekCount;
			data.otherCount = questionInfo.allQuesCount;
			data.ratio = questionInfo.avgCorrectRate;
		}
		
		return data;
	}

	@Override
	protected void onPostExecute(FiveNumberView.FiveNumberData data) {
		if (data != null) {
			view.setNumbers(data.minutes, 
					data.count, 
					data.otherMinutes, 
					data.otherCount, 
					data.ratio);
		}
		
		if (handler != null) {
			handler.sendEmptyMessage(6);
		}
	}
}
