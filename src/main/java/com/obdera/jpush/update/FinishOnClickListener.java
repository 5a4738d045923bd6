/*
 * Finishes the update activity when the dialog's decline button is pressed, without starting any
 * download.
 */
package com.obdera.jpush.update;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final DownLoadDailog activity;
	FinishOnClickListener(DownLoadDailog activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
