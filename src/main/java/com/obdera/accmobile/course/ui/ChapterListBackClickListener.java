/*
 * Handles the back control of the chapter list: the click is reported to EventTracker, then
 * ChapterListActivity is finished.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ChapterListBackClickListener implements View.OnClickListener {
	final ChapterListActivity activity;

	ChapterListBackClickListener(ChapterListActivity chapterListActivity) {
		activity = chapterListActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finish();
	}
}
