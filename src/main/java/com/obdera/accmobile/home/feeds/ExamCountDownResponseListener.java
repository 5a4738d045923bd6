/*
 * Parses the exam countdown response text. On code "1" it hands a CountDown to
 * CourseColumnFragment's handler as a message with what 3 under the bundle key "countDown", which
 * ExamCountDownHandler reads. Any other code shows the server msg as a toast.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.os.Message;

import com.android.volley.Response;
import com.obdera.accmobile.home.entity.CountDown;
import com.obdera.framework.util.ToastUtils;

import org.json.JSONObject;

class ExamCountDownResponseListener implements Response.Listener<String> {

	final CourseColumnFragment fragment;

	ExamCountDownResponseListener(CourseColumnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String data) {
		try {
			JSONObject json = new JSONObject(data);
			// getString throws when code is absent, which lands in the catch and drops the
			// response; the other fields use optString and default to an empty string.
			String code = json.getString("code");// code=1成功返回
			String msg = json.optString("msg");
			if ("1".equals(code)) {
				CountDown countDown = new CountDown();
				countDown.setDistanceTime(json.optString("distanceTime"));
				countDown.setExamStatus(json.optString("examStatus"));
				countDown.setExamName(json.optString("examName"));
				countDown.setCountDownMsg(json.optString("countDownMsg"));
				Message message = new Message();
				message.what = 3;
				Bundle bundle = new Bundle();
				bundle.putSerializable("countDown", countDown);
				message.setData(bundle);
				fragment.handler.sendMessage(message);
			} else {
				ToastUtils.showMessage(fragment.getActivity(), msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
