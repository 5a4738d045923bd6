/*
 * Close button handler for HistoryActivity. It records the click, finishes the activity and plays
 * the shrink-out exit with no enter animation.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击左上角关闭按钮
 * 
 */
class HistoryCloseListener implements View.OnClickListener {
	
	final HistoryActivity activity;
	
	HistoryCloseListener(HistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finish();
		activity.overridePendingTransition(0, R.anim.zoom_shrink_out);
	}
	
}
