/*
 * Logs a tap on one ShareView item and forwards the index fixed at construction to the view's item
 * listener.
 */
package com.obdera.accmobile.app.ui.widget;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

 class ShareItemClick implements android.view.View.OnClickListener {
	
	final ShareView shareView;
	final int position;
	
	ShareItemClick(ShareView shareView, int position) {
		this.shareView = shareView;
		this.position = position;
	}
	
	public void onClick(android.view.View v) {
		EventTracker.onClick(v);
		// itemClickListener has no null check, so it must be set before any tap.
		shareView.itemClickListener.onItemClick(position);
	}
}
