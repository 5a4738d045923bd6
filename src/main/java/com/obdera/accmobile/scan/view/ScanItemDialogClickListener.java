/*
 * Click handler bound to one list position that records the click, dismisses the dialog from
 * ScanDialogFactory.build, then asks the panel to play that position's courseware.
 */
package com.obdera.accmobile.scan.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.scan.view.dialog.ScanDialogFactory;

class ScanItemDialogClickListener implements View.OnClickListener {
	final ScanCwarePanel owner;
	final int position;

	ScanItemDialogClickListener(ScanCwarePanel dialog, int position) {
		this.owner = dialog;
		// Fixed at creation, so the handler plays the row it was built for.
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		ScanDialogFactory.build(owner.context).dismiss();
		owner.playCware(position);
	}

}
