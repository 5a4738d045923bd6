/*
 * Row click handler for ChapterFunctionAdapter: records the click with EventTracker, then passes
 * the view and the row's bound position to the adapter's current listener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FunctionItemClickListener implements View.OnClickListener {

	final ChapterFunctionAdapter adapter;
	final int position;
	
	FunctionItemClickListener(ChapterFunctionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
        EventTracker.onClick(v);
		adapter.listener.OnItemClick(v, position);
	}
}
