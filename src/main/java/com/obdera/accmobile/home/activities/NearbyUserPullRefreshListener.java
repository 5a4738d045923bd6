/*
 * Handles the pull-up gesture on the nearby-user grid. With a network, it asks the activity to
 * retry the location. Without one, it stops the refresh indicator itself and shows the no-network
 * toast.
 */
package com.obdera.accmobile.home.activities;

import android.widget.GridView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NearbyUserPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	// 外部类
	final NearbyUserActivity activity;
	
	NearbyUserPullRefreshListener(NearbyUserActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Only onPullUpToRefresh acts; onPullDownToRefresh ignores the pull.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.retryLocation();
		} else {
			// No load callback runs on this branch, so without this call the pull indicator would
			// stay visible.
			activity.listView.stopRefreshing();
			ToastUtils.showToast(activity.context,
					R.string.login_failure_message_unablenetwork);
		}
	}
}
