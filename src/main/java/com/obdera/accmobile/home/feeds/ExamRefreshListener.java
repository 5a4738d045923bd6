/*
 * On pull-to-refresh, marks CourseColumnFragment as needing a refresh before asking it to request
 * its courses again.
 */
package com.obdera.accmobile.home.feeds;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class ExamRefreshListener implements OnRefreshListener {

	final CourseColumnFragment fragment;

	ExamRefreshListener(CourseColumnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.needRefresh = true;
		fragment.requestCourses();
	}
}
