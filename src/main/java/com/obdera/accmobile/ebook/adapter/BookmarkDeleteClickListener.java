/*
 * Logs the click with EventTracker, then passes the captured row position to the adapter's delete
 * listener, which must already be set.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookmarkDeleteClickListener implements View.OnClickListener {
	final BookmarkAdapter adapter;
	final int position;

	BookmarkDeleteClickListener(BookmarkAdapter bookmarkAdapter, int pos) {
		adapter = bookmarkAdapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		adapter.deleteListener.onDelete(position);
	}
}
