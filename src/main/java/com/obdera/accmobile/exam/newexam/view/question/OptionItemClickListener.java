/*
 * Handles a tap on an option row: logs it, flips the option button, and reports the new state
 * shortly afterwards.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.os.Handler;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OptionItemClickListener implements View.OnClickListener {
	
	final OptionItem item;

	OptionItemClickListener(OptionItem optionItem) {
		this.item = optionItem;
	}
	
	public void onClick(View v) {
		EventTracker.onClick(v);
		item.optionButton.toggle();
		// The 50 ms delay runs the report after this click handler returns, on the calling
		// thread's looper.
		new Handler().postDelayed(new CheckStateRunnable(this), 50);
		item.setChecked(item.isChecked());
	}
}
