/*
 * Turns the result of a nearby-user fetch into list state, and both callbacks stop the refresh
 * indicator first. On failure, the error view with a retry is shown while no users are loaded;
 * otherwise only a toast appears. Code "1" with users merges and re-sorts them and advances
 * paging. An empty page after earlier users only shows a toast. Any other non-null reply ends in
 * an error view with retry.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.UserLocation;
import com.obdera.accmobile.home.entity.UserLocationReturnValue;
import com.obdera.accmobile.home.widget.ResultCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.Collections;
import java.util.List;

class NearbyUserLoadCallback implements
		ResultCallback<UserLocationReturnValue> {
	
	// 外部类
	final NearbyUserActivity activity;

	/**
	 * 构造方法
	 * @param activity
	 */
	NearbyUserLoadCallback(NearbyUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		activity.listView.stopRefreshing();
		if (activity.userList.isEmpty()) {
			activity.listView.showErrorView();
			activity.listView
					.setErrorText(activity.getResources().getString(R.string.nearby_user_load_failure));
			activity.listView.setRetryListener(activity.clickListener);
		} else {
			ToastUtils.showToast(activity.context,
					R.string.nearby_user_load_failure_again);
		}
	}

	@Override
	public void onSuccess(UserLocationReturnValue userLocationReturnValue) {
		activity.listView.stopRefreshing();
		if (userLocationReturnValue != null) {
			String code = userLocationReturnValue.getCode();
			if ("1".equals(code)) {
				List<UserLocation> list = userLocationReturnValue.getList();

				if (!list.isEmpty()) {
					activity.userList.addAll(list);
					Collections.sort(activity.userList, activity.new UserLocationComparator());
					// When the merged total is still below maxCount, locationEnabled is cleared.
					// For example, with maxCount 20 and 15 users in total, it is cleared.
					if (activity.userList.size() < activity.maxCount) {
						activity.locationEnabled = false;
					}
					activity.adapter.notifyDataSetChanged();
					activity.listView.showContent();
					// Both counters move on by increaseStep, and only after a non-empty page. For
					// example, pageIndex 0 and maxCount 20 with a step of 20 become 20 and 40.
					activity.pageIndex += activity.increaseStep;
					activity.maxCount += activity.increaseStep;
					return;
				} else {
					if (!activity.userList.isEmpty()) {
						activity.locationEnabled = false;
						ToastUtils.showToast(activity.context,
								R.string.nearby_user_load_nothing);
						return;
					} else {
						activity.listView.showErrorView();
						activity.listView.setErrorText(activity.getResources()
								.getString(R.string.nearby_user_not_exist));
					}
				}
			} else if ("0".equals(code) || "-1".equals(code)) {
				activity.listView.showErrorView();
				activity.listView.setErrorText(activity.getResources().getString(R.string.service_error));
			} else {

				// For unknown codes, the raw code and message are shown with null parts replaced
				// by empty text. For example, code "5" with a null msg displays "5 ".
				String msg = userLocationReturnValue.getMsg();
				if (code == null) {
					code = "";
				}
				if (msg == null) {
					msg = "";
				}
				activity.listView.showErrorView();
				activity.listView.setErrorText(code + " " + msg);
			}
			activity.listView.setRetryListener(activity.clickListener);
		}
	}
}
