/*
 * Location callback for RegionActivity that stores the received fix and takes its city as the
 * selected title. It then shows regions from the in-memory provinces list, requests them over the
 * network, or loads the cached copy, in that order of preference.
 */
package com.obdera.accmobile.jijiao.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class RegionLocationListener implements BDLocationListener {
	final RegionActivity activity;

	RegionLocationListener(RegionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.location = location;
		if (activity.location != null) {
			RegionActivity region = activity;
			region.selectedTitle = region.location.getCity();
			// A null or empty city shows a toast and stops location updates, so no region list is
			// shown.
			if (activity.selectedTitle == null || activity.selectedTitle.equals("")) {
				ToastUtils.show(activity.context, "获取位置信息失败");
				activity.locationHelper.stopLocation();
				return;
			}
			if (activity.provinces != null && !activity.provinces.isEmpty()) {
				activity.showRegions(activity.provinces);
				return;
			} else {
				if (NetworkUtil.isNetworkAvailable(activity)) {
					activity.requestRegions(false);
					return;
				} else {
					activity.loadCachedRegions();
					return;
				}
			}
		} else {
			// A null location is only logged; location updates are not stopped here.
			Logger.error(activity.tag, "获取位置信息失败");
			return;
		}
	}
}
