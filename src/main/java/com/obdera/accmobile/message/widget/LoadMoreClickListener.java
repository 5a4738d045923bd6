/*
 * Lets a tap on the list footer start loading more, the same path that a long enough pull-up
 * takes.
 */
package com.obdera.accmobile.message.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LoadMoreClickListener implements View.OnClickListener {

	final MXListView listView;

	LoadMoreClickListener(MXListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		listView.startLoadMore();
	}
}
