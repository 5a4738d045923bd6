/*
 * Shows the exam countdown in CourseColumnFragment on the handler's thread. It takes the CountDown
 * that ExamCountDownResponseListener packs into a message, stores it on the fragment and sets the
 * tip text from its exam status.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.obdera.accmobile.home.entity.CountDown;

class ExamCountDownHandler extends Handler {

	final CourseColumnFragment fragment;

	ExamCountDownHandler(CourseColumnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// 3: 考试倒计时数据
		if (msg.what == 3) {
			Bundle data = msg.getData();
			// The fragment's countDown is replaced even when the bundle holds none, so an earlier
			// value is lost.
			fragment.countDown = (CountDown) data.getSerializable("countDown");
			if (fragment.countDown != null) {
				String distanceTime = fragment.countDown.getDistanceTime();
				String examStatus = fragment.countDown.getExamStatus();
				String examName = fragment.countDown.getExamName();
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				// Status "1" shows the days left, e.g. exam name X with distance 30 gives 距X还有30天.
				// Status "2" shows a fixed not-yet-published text, and any other status shows the
				// server's countDownMsg.
				if ("1".equals(examStatus)) {
					String html = "距" + examName + "还有" + distanceTime + "天";
					fragment.tipView.setText(Html.fromHtml(html));
				} else if ("2".equals(examStatus)) {
					fragment.tipView.setText("暂未公布");
				} else {
					fragment.tipView.setText(fragment.countDown.getCountDownMsg());
				}
			}
		}
		super.handleMessage(msg);
	}
}
