/*
 * On each click, records it with ClickTracker and then opens ExamTimeActivity for the fragment's
 * major, passing its id and name. If the network is unavailable, it shows a short no-network toast
 * instead.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.home.activities.ExamTimeActivity;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class ExamTimeClickListener implements View.OnClickListener {

	final CourseColumnFragment fragment;

	ExamTimeClickListener(CourseColumnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ClickTracker.onClick(v);
		if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			Intent intent = new Intent(fragment.getActivity(), ExamTimeActivity.class);
			intent.putExtra("majorID", fragment.courseEduId);
			intent.putExtra("majorName", fragment.majorName);
			// Started through the host activity with request code 1, so the result is delivered to
			// the activity's onActivityResult rather than to the fragment.
			fragment.getActivity().startActivityForResult(intent, 1);
		} else {
			ToastUtils.showDurationToast(fragment.getActivity(), "网络不给力哦...", Toast.LENGTH_SHORT);
		}
	}
}
