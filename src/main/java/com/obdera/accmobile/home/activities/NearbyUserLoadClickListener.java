/*
 * Handles the start or retry button on the nearby-user screen. With a network, it switches the
 * list to its loading view with the locating text and starts the location helper. Without a
 * network, it only shows the no-network toast and leaves the list as it is.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class NearbyUserLoadClickListener implements View.OnClickListener {

	// 外部类
	final NearbyUserActivity activity;
	
	NearbyUserLoadClickListener(NearbyUserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		if (NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.listView.showLoadingView();
			activity.listView.setLoadingText(activity.getResources().getString(
					R.string.nearby_user_loading));
			activity.locationHelper.start();
		} else {
			ToastUtils.showToast(activity.context,
					R.string.login_failure_message_unablenetwork);
		}
	}
}
