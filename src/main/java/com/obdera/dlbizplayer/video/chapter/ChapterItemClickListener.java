/*
 * Click handler for one chapter title. It passes its stored PlayerItem to the item adapter's
 * listener through onItemClick, reads the listener when the tap happens and skips the call if it
 * is null.
 */
package com.obdera.dlbizplayer.video.chapter;

import android.view.View;

import com.obdera.briderix.domain.PlayerItem;

class ChapterItemClickListener implements View.OnClickListener {
	final ChapterItemAdapter adapter;
	final PlayerItem item;

	ChapterItemClickListener(ChapterItemAdapter adapter, PlayerItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override public void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(item);
		}
	}
}
