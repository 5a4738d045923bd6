/*
 * Touch listener for ScanHelpActivity whose onTouch returns false, so events are never consumed
 * and reach the view's normal handling.
 */
package com.obdera.accmobile.scan.ui;

import android.view.MotionEvent;
import android.view.View;

class ScanHelpTouchListener implements View.OnTouchListener {

	final ScanHelpActivity activity;

	ScanHelpTouchListener(ScanHelpActivity snowTimeActivity) {
		activity = snowTimeActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		event.getAction();
		return false;
	}

}
