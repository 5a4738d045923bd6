/*
 * One-shot layout listener for TipPopup. Once the content has been laid out, it reshows the popup
 * above the anchor, using the content's real height, makes the content visible, and then
 * unregisters itself.
 */
package com.obdera.accmobile.jijiao.view;

import android.view.View;
import android.view.ViewTreeObserver;

class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final View anchor;
	final TipPopup popup;

	PopupLayoutListener(TipPopup popup, View anchor) {
		this.popup = popup;
		this.anchor = anchor;
	}

	@Override
	public void onGlobalLayout() {
		popup.dismissIfShowing();
		popup.contentView.setVisibility(View.VISIBLE);
		// With content 60 px tall and an anchor 40 px tall, the y offset is -100, which puts the
		// tip's bottom edge at the anchor's top edge.
		popup.showAsDropDown(anchor, 0, -popup.contentView.getHeight()
				- anchor.getHeight());
		popup.contentView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
	}
}
