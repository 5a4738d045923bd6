/*
 * Runnable that finishes the ScanMainActivity it was built with each time it runs.
 */
package com.obdera.accmobile.scan.ui;

class ScanMainFinishTask implements Runnable {

	final ScanMainActivity activity;

	ScanMainFinishTask(ScanMainActivity snowTimeActivity) {
		activity = snowTimeActivity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
