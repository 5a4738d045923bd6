/*
 * Click handler set on each chapter item row. It reports onGroupClick to the item adapter's
 * listener and does nothing when no listener is set.
 */
package com.obdera.dlbizplayer.video.chapter;

import android.view.View;

class ChapterHeaderClickListener implements View.OnClickListener {
	final ChapterItemAdapter adapter;

	ChapterHeaderClickListener(ChapterItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override public void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onGroupClick();
		}
	}
}
