/*
 * Retry click for CourseColumnFragment: records the click with ClickTracker, resets the fragment's
 * state, then rebuilds its view with initView, in that order.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ReloadClickListener3 implements View.OnClickListener {

	final CourseColumnFragment fragment;

	ReloadClickListener3(CourseColumnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ClickTracker.onClick(v);
		fragment.resetState();
		fragment.initView();
	}
}
