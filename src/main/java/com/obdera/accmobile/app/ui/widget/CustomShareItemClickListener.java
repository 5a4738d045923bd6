/*
 * Logs a tap on one share item, then forwards the index fixed at construction to the
 * CustomShareView's item listener.
 */
package com.obdera.accmobile.app.ui.widget;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

 class CustomShareItemClickListener implements android.view.View.OnClickListener {
	final CustomShareView shareView;
	final int position;
	
	CustomShareItemClickListener(CustomShareView shareView, int position) {
		this.shareView = shareView;
		this.position = position;
	}
	
	public void onClick(android.view.View view) {
		EventTracker.onClick(view);
		// itemClickListener has no null check here, so it must be set before any item can be
		// tapped.
		shareView.itemClickListener.onItemClick(position);
	}
}
