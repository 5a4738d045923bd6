/*
 * Logs a tap on one JsShareView share item and passes its construction-time index to that view's
 * item listener, which must be set before any tap.
 */
package com.obdera.accmobile.app.ui.widget;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

 class ShareItemClickListener implements android.view.View.OnClickListener {
	final JsShareView shareView;
	final int position;
	
	ShareItemClickListener(JsShareView view, int position) {
		this.shareView = view;
		this.position = position;
	}
	
	public void onClick(android.view.View v) {
		EventTracker.onClick(v);
		shareView.itemClickListener.onItemClick(position);
	}
}
