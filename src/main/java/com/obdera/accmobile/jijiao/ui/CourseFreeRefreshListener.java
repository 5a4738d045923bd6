/*
 * Pull-to-refresh listener for the course screen. With no network it stops the spinner and asks
 * the user to connect; otherwise it calls fetchAreaStudy.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.baseui.widget.EListView;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 刷新该页面
 * 
 */
class CourseFreeRefreshListener implements EListView.LoadListener {
	
	final CourseFreeActivity activity;
	
	CourseFreeRefreshListener(CourseFreeActivity activity){
		this.activity=activity;
	}
	
	/**
	 * Empty, so pulling up to load more has no effect on this list.
	 */
	@Override
	public void onLoadMore() {
	
	}
	
	@Override
	public void onRefresh() {
		if (!NetworkUtil.isConnected(activity.context)) {
			activity.listView.stopRefreshing();
			ToastUtils.showMessage(activity.context, "请连接网络");
			return;
		}
		activity.fetchAreaStudy();
	}
	
}
