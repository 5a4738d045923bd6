/*
 * Row click handler for WeakPointAdapter: records the click, then passes the view and the captured
 * position to the adapter's clickListener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ItemClickListener implements View.OnClickListener {
	
	final int position;
	final WeakPointAdapter adapter;
	
	ItemClickListener(WeakPointAdapter adapter, int position) {
		this.position = position;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		adapter.clickListener.onWeakPointClick(v, position);
	}
}
