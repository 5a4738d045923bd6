/*
 * Cancel button of the purchase dialog: logs the click and dismisses the dialog, which fires the
 * dismiss listener that clears the adapter's purchase helper.
 */
package com.obdera.accmobile.ebook.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DialogCancelListener implements View.OnClickListener {
	final VolumeAdapter adapter;
	final AlertDialog dialog;

	DialogCancelListener(VolumeAdapter volumeAdapter, AlertDialog dialog) {
		adapter = volumeAdapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		dialog.dismiss();
	}
}
