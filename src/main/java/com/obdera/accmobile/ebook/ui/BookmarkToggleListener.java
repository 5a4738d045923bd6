/*
 * Switches the bookmark list between its normal and edit states. Either way it clears the
 * adapter's check states, flips editable and swaps the toggle icon to match, then redraws the
 * list.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.ebook.R;

class BookmarkToggleListener implements View.OnClickListener {
	final BookmarkActivity activity;

	BookmarkToggleListener(BookmarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClickTracker.onClick(v);
		if (activity.adapter.editable) {
			activity.adapter.resetCheckStates();
			activity.toggleButton.setBackgroundResource(R.drawable.icon_open_edit);
			activity.adapter.editable = false;
		} else {
			activity.adapter.resetCheckStates();
			activity.toggleButton.setBackgroundResource(R.drawable.icon_close_edit);
			activity.adapter.editable = true;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
