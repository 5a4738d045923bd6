/*
 * Sends a subject click on the chapter list to the course purchase flow through NavigationHelper.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.util.NavigationHelper;

class ChapterListSubjectClickListener implements View.OnClickListener {
	final ChapterListActivity activity;

	ChapterListSubjectClickListener(ChapterListActivity chapterListActivity) {
		activity = chapterListActivity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// The major and subject ids are read from the activity's cware, so cware must already be
		// set when this click runs.
		NavigationHelper.openCourseBuy(activity.context, activity.cware.getMajorId(), activity.cware.getEduSubjectID());
	}
}
