/*
 * Pull-to-refresh handler for HistoryActivity. Offline, it stops the list's refresh and shows the
 * connection error; online, it calls refreshData.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.R;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 下来刷新
 * 
 */
class HistoryRefreshListener implements XListView.LoadListener {
	
	final HistoryActivity activity;
	
	HistoryRefreshListener(HistoryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Empty; load-more is disabled on this list.
	 */
	@Override
	public void onLoadMore() {
	
	}
	
	@Override
	public void onRefresh() {
		// 判断网络是否可用
		if (!NetworkUtil.isConnected(activity.context)) {
			activity.listView.stopRefresh();
			ToastUtils.showTextRes(activity.context, R.string.connectionexception);
			return;
		}
		activity.refreshData();
	}
	
}
