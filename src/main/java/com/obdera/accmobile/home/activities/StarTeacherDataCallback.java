/*
 * Fills StarTeacherActivity's teacher list from a page request. It hides loading and passes the
 * current count to the list's a. On success it appends a non-empty page, clearing the list first
 * when isLoading is set, and rebuilds the adapter. On failure it shows a network error.
 */
package com.obdera.accmobile.home.activities;

import java.util.List;

import com.obdera.accmobile.R;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class StarTeacherDataCallback implements DataCallback {
	final StarTeacherActivity activity;

	StarTeacherDataCallback(StarTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void buildDataCallBack(BuildResponse response) {
		activity.hideLoadingView();
		activity.recyclerView.a(activity.teacherList.size());
		if (response.getSuccess()) { // 请求成功
			List infoList = response.getData();
			// With pageSizeLoaded 10, a page of 7 sets no-more. An empty page also sets it but
			// leaves the list unchanged.
			if (infoList != null && infoList.size() < activity.pageSizeLoaded) {
				activity.recyclerView.setNoMore(true);
			}
			if (infoList != null && infoList.size() > 0) {
				if (activity.isLoading) {
					activity.teacherList.clear();
				}
				activity.teacherList.addAll(infoList);
			}
			activity.initAdapter();
		} else { // 请求失败
			activity.errorView.setErrorText(activity.getResources().getString(R.string.request_internet));
			activity.showErrorView();
		}
	}
}
