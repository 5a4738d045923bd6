/*
 * Handles the reload button for the free video list. After reporting the click, it resets paging
 * to 1..pageSize with refreshing set and loads again, so the reply replaces the list.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FreeVideoReloadClickListener implements View.OnClickListener {
	final FreeVideoActivity activity;

	FreeVideoReloadClickListener(FreeVideoActivity freeVideoActivity) {
		activity = freeVideoActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.refreshing = true;
		activity.startIndex = 1;
		activity.endIndex = activity.pageSize;
		activity.loadVideoList();
	}
}
