/*
 * Runnable that finishes the ScanLoadingActivity it was built with each time it runs.
 */
package com.obdera.accmobile.scan.ui;

class FinishActivityTask implements Runnable {

	final ScanLoadingActivity activity;

	FinishActivityTask(ScanLoadingActivity snowLoadingActivity) {
		activity = snowLoadingActivity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
