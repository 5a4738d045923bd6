/*
 * Starts the download through the activity and then finishes it when the dialog's update button is
 * pressed.
 */
package com.obdera.jpush.update;

import android.content.DialogInterface;

class UpdateOnClickListener implements DialogInterface.OnClickListener {
	final DownLoadDailog activity;

	UpdateOnClickListener(DownLoadDailog activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startDownload();
		activity.finish();
	}
}
