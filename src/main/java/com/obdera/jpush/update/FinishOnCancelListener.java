/*
 * Finishes the update activity when its dialog is cancelled, so no blank activity is left open.
 */
package com.obdera.jpush.update;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	final DownLoadDailog activity;
	FinishOnCancelListener(DownLoadDailog activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
