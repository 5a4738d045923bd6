/*
 * Click handler that records the click, opens the course centre through the panel, then dismisses
 * the dialog returned by ScanDialogFactory.build.
 */
package com.obdera.accmobile.scan.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.scan.view.dialog.ScanDialogFactory;

class ScanDialogCancelClickListener implements View.OnClickListener {

	final ScanCwarePanel owner;

	ScanDialogCancelClickListener(ScanCwarePanel dialog) {
		this.owner = dialog;
	}

	@Override
	public void onClick(View v) {// 进入课程中心
		EventTracker.onClick(v);
		owner.openCourseCenter(owner.context);
		ScanDialogFactory.build(owner.context).dismiss();
	}

}
