/*
 * Applies a teacher picked in the filter popup. It records the choice, shows its name, and reloads
 * the free video list from the first page.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TeacherFilterItemClickListener implements AdapterView.OnItemClickListener {
	final FreeVideoActivity activity;

	TeacherFilterItemClickListener(FreeVideoActivity freeVideoActivity) {
		activity = freeVideoActivity;
	}

	@Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		EventTracker.logItemClick(this, adapterView, view, position, id);
		try {
			activity.teacherId = activity.teachers.get(position).getId();
			String text = activity.teachers.get(position).getName();
			// The 不限 placeholder is shown with the label 名师 instead of its own name.
			if ("不限".equals(text)) {
				text = "名师";
			}
			activity.teacherText.setText(text);
			activity.teacherIndex = position;
			// The videos are cleared at once and the window is reset to 1..10, so only the chosen
			// teacher's first page appears.
			activity.videos.clear();
			activity.refreshing = true;
			activity.startIndex = 1;
			activity.endIndex = 10;
			activity.loadVideoList();
		} catch (Exception e) {
			// Any failure, such as a position outside teachers, leaves the filter id empty. In
			// either case showTeacherPopup is called next.
			activity.teacherId = "";
		}
		activity.showTeacherPopup();
	}
}
