/*
 * Right title button handler on HistoryActivity. It records the click and opens
 * HistoryRecordActivity with a zoom_enter animation, while the current screen uses the none
 * animation.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 查看学习纪录
 * 
 */
class HistoryRecordOpenListener implements View.OnClickListener {
	
	final HistoryActivity activity;
	
	HistoryRecordOpenListener(HistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		Intent intent = new Intent(activity.context, HistoryRecordActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.zoom_enter, R.anim.none);
	}
	
}
