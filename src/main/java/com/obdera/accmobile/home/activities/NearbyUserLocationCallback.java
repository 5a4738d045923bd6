/*
 * Receives the device location for the nearby-user screen. A non-null fix is stored, the helper is
 * stopped, users are fetched and the position is saved. A null fix shows the error view with the
 * activity's retry listener.
 */
package com.obdera.accmobile.home.activities;

import com.baidu.location.BDLocation;
import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.LocationHelper;
import com.obdera.framework.util.ToastUtils;

class NearbyUserLocationCallback implements
		LocationHelper.LocationCallback {

	// 外部类
	final NearbyUserActivity activity;
	
	
	/**
	 * 构造方法
	 * @param activity
	 */
	NearbyUserLocationCallback(NearbyUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocation(BDLocation location) {
		if (location != null) {
			activity.currentLocation = location;
			activity.locationHelper.stop();
			String logl = String.valueOf(location.getLongitude());
			// If the longitude text equals exactly "4.9E-324", the user is asked to allow location
			// in settings. The screen then closes before any fetch or save happens.
			if ("4.9E-324".equals(logl)) {
				ToastUtils.showLongToast(activity.context,
						"请在设置界面允许应用定位权限");
				activity.finish();
				return;
			}
			activity.fetchUserData();
			activity.listView.setLoadingText(activity.getResources().getString(
					R.string.nearby_user_loading_data));
			activity.saveMyLocation(location);
		} else {
			activity.listView.showErrorView();
			activity.listView
					.setErrorText(activity.getResources().getString(R.string.nearby_user_location_failure));
			activity.listView.setRetryListener(activity.clickListener);
		}
	}
}
