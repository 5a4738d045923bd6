/*
 * Close button handler for CourseFreeActivity that records the click, finishes the activity and
 * plays the zoom_shrink_out exit animation.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击关闭按钮
 * 
 */
class CourseFreeCloseListener implements View.OnClickListener {
	
	final CourseFreeActivity activity;
	
	CourseFreeCloseListener(CourseFreeActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finish();
		// This runs right after finish, so the closing screen shrinks out and the screen below
		// gets no enter animation.
		activity.overridePendingTransition(0, R.anim.zoom_shrink_out);
	}
	
}
