/*
 * Handles the result of a hot-video list request for HotVideoActivity. It hides the loading view,
 * merges the returned items into the activity's inforList and rebuilds the adapter, or shows the
 * error view when the request failed and nothing is listed yet.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.R;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class HotVideoDataCallback implements
		DataCallback {
	final HotVideoActivity hotVideoActivity;

	HotVideoDataCallback(HotVideoActivity activity) {
		 hotVideoActivity = activity;
	}

	@Override
	public void buildDataCallBack(BuildResponse buildResponse) {
		List xlist;
		hotVideoActivity.hideLoadingView();
		hotVideoActivity.recyclerView.setDataCount(hotVideoActivity.inforList.size());
		if(buildResponse.getSuccess()&&buildResponse.getData()!=null){
			xlist = buildResponse.getData();
			// A page shorter than defaultPageSize is taken as the last one. With a size of 10, a
			// page of 7 items turns off further loading.
			if(xlist!=null&& xlist.size()<hotVideoActivity.defaultPageSize){
				hotVideoActivity.recyclerView.setNoMore(true);
			}

			if (xlist != null && xlist.size() > 0) {
				// While isLoading is set, the new page replaces the list. Otherwise the page is
				// appended to it.
				if (hotVideoActivity.isLoading){
					hotVideoActivity.inforList.clear();
				}
				hotVideoActivity.inforList.addAll(xlist);
			}
			hotVideoActivity.setupAdapter();
		}else if (hotVideoActivity.inforList == null
				|| hotVideoActivity.inforList.size() == 0) {
			hotVideoActivity.errorView.showError(hotVideoActivity.getResources().getString(R.string.error_points_load_failed));
			hotVideoActivity.showErrorView();
		}
	}
}
