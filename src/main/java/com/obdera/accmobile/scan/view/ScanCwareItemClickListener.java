/*
 * When a courseware row is tapped, records the click, makes that row's item the panel's selected
 * courseware and opens the limit dialog. It passes a fixed 11 for purchased items and otherwise
 * the stored scan-course video count.
 */
package com.obdera.accmobile.scan.view;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;

class ScanCwareItemClickListener implements AdapterView.OnItemClickListener {
	final ScanCwarePanel owner;

	ScanCwareItemClickListener(ScanCwarePanel dialog) {
		this.owner = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		EventTracker.logItemClick(this, parent, view, position, id);
		// The row position is used directly as the index into cwares, so rows must map one-to-one
		// onto that list.
		owner.selectedCware = owner.cwares.get(position);
		int scanCourseVideoCount;
		if (owner.selectedCware.isBuy())
			owner.showLimitDialog(11, position);
		else {
			scanCourseVideoCount = AppPreferences.getInstance().getScanCourseVideoCount();
			owner.showLimitDialog(scanCourseVideoCount, position);
		}
	}
}
