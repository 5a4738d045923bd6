/*
 * Performs the same steps as the cancel handler: records the click, opens the course centre, then
 * dismisses the dialog from ScanDialogFactory.build.
 */
package com.obdera.accmobile.scan.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.scan.view.dialog.ScanDialogFactory;

class ScanDialogOkClickListener implements View.OnClickListener {

	final ScanCwarePanel owner;

	ScanDialogOkClickListener(ScanCwarePanel dialog) {
		this.owner = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		owner.openCourseCenter(owner.context);
		ScanDialogFactory.build(owner.context).dismiss();

	}

}
