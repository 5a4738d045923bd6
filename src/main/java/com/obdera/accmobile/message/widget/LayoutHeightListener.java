/*
 * Captures the header content's height on the first global layout, when that height is first
 * known, then unregisters so it runs once. MXListView compares pull distance against this height
 * to decide on a refresh.
 */
package com.obdera.accmobile.message.widget;

import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MXListView listView;

	LayoutHeightListener(MXListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.headerContentHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
