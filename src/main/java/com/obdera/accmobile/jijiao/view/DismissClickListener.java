/*
 * A click handler that reports the tap to `EventTracker` and then dismisses the
 * `SubjectPopupWindow` it was created with.
 */
package com.obdera.accmobile.jijiao.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener implements View.OnClickListener {

	final SubjectPopupWindow dialog;

	DismissClickListener(SubjectPopupWindow dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
	}

}
