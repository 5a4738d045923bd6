/*
 * Pull-to-refresh handler for MyLiveClassActivity. With no network it calls the list's a(0) and
 * shows a toast asking for a connection. Otherwise it sets the activity's refreshing flag and
 * reloads the page data.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;

class MyLiveClassRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
	final MyLiveClassActivity activity;

	MyLiveClassRefreshListener(MyLiveClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!(NetworkUtil.isNetworkConnected(activity.context))) {
			activity.recyclerView.a(0);
			ToastUtil.showText(activity.context, "请连接网络");
			return;
		}
		activity.refreshing = true;
		activity.loadPageData();
	}
}
