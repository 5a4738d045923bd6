/*
 * Click listener that finishes the given title-bar activity; it backs the title bar's left button.
 */
package com.obdera.jpush.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final BaseMsgTitleActivity activity;

	FinishClickListener(BaseMsgTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
