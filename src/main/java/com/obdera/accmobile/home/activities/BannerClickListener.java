/*
 * Handles a banner tap by recording the click and then reloading the banner activity's page at its
 * current url, but only while a network connection is available.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;

class BannerClickListener implements View.OnClickListener {

	// 外部类
	final BannerActivity activity;
	
	/**
	 * 构造方法
	 * @param activity
	 */
	BannerClickListener (BannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// 网络判断
		if (NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.loadPage(activity.url);
		}
	}
}
