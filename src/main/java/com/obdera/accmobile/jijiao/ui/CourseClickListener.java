/*
 * Handles taps on course list rows. It logs the click, takes the tapped Cware from the activity's
 * adapter, and opens its video only when the open flag equals "1"; otherwise it shows a toast.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.util.ToastUtils;

class CourseClickListener implements AdapterView.OnItemClickListener {
	final DownloadCoursesActivity activity;

	CourseClickListener(DownloadCoursesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EventTracker.logItemClick(this, parent, view, position, id);
		Cware cware = activity.adapter.getItem(position);
		// Putting the literal first means a null flag counts as not open rather than throwing.
		if ("1".equals(cware.getIsOpen())) {
			activity.openVideo(cware);
		} else {
			ToastUtils.show(activity.context, "未开通");
		}
	}
}
