/*
 * Click handler that reports the clicked view to EventTracker and then closes the given preview
 * popup.
 */
package com.obdera.accmobile.localimage.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener implements View.OnClickListener {
	final ImagePreviewPopup popup;

	DismissClickListener(ImagePreviewPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		popup.dismiss();
	}
}
