/*
 * Handles messages for the course screen on the thread that owns the handler. Each known code
 * first ends the list's pull-to-refresh. It then shows courses, loading them for the current
 * subject when needed. If loading fails, it hides the list and shows a toast.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdera.framework.util.ToastUtils;

/**
 * 主要的Handler，处理刷新视图
 * 
 */
class CourseFreeHandler extends Handler {
	
	final CourseFreeActivity activity;
	
	CourseFreeHandler(CourseFreeActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Code 1001 reuses the cwareGroups the activity already holds and calls loadCwares
			// only when that list is null or empty.
			case 1001: {
				activity.listView.finishRefresh();
				if (activity.cwareGroups == null || activity.cwareGroups.size() <= 0) {
					if (activity.loadCwares(activity.subject)) {
						activity.showCwares();
					} else {
						activity.listView.setVisibility(View.GONE);
						ToastUtils.showText(activity.context, "获取课程失败");
					}
				} else {
					activity.showCwares();
				}
			}
				break;
			// Code 1002 always reloads courses for the current subject, even when groups are
			// already held. Any other code is ignored.
			case 1002: {
				activity.listView.finishRefresh();
				if (activity.loadCwares(activity.subject)) {
					activity.showCwares();
				} else {
					activity.listView.setVisibility(View.GONE);
					ToastUtils.showText(activity.context, "获取课程失败");
				}
			}
				
				break;
		}
	}
	
}
