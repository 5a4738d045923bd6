/*
 * Receives the result of a favorite request for the H5 detail page. On success it marks the page
 * as collected, relabels the button to the cancel-favorite text and shows a success toast. On
 * failure it only shows a toast, and leaves isCollected and the label unchanged.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class InfoH5FavoriteCallback implements DataCallback {

	// 外部类
	final InfoH5DetailNewAcitivty activity;
	
	/**
	 * 构造方法，获得外部类
	 * @param activity 
	 */
	 InfoH5FavoriteCallback(InfoH5DetailNewAcitivty activity) {
		 this.activity = activity;
	 }

	@Override
	public void buildDataCallBack(BuildResponse dr) {
		if (dr.getSuccess()) {
			activity.isCollected = true;
			activity.collectButton.setText("取消收藏");
			ToastUtils.showToast(activity, "收藏成功");
		} else {
			ToastUtils.showToast(activity, "收藏失败");
		}
	}
}
