/*
 * Click listener bound to one cell: it logs the click with EventTracker, then passes the cell's
 * panel-local position to the adapter's onItemClick.
 */
package com.obdera.accmobile.exam.newexam.view.answercard;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ItemClickListener implements View.OnClickListener {
	final AnswerCardAdapter adapter;
	final int position;

	ItemClickListener(AnswerCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 记录点击事件
		EventTracker.onClick(v);
		adapter.onItemClick(position);
	}
}
