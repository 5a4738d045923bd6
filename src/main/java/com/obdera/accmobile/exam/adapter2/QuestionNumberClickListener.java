/*
 * Passes a number-cell click on to the adapter's listener with the question's position.
 */
package com.obdera.accmobile.exam.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 答题卡试题索引点击事件
 */
class QuestionNumberClickListener implements
		View.OnClickListener {
    final QuestionNumberAdapter adapter;
    final int position;

    QuestionNumberClickListener(QuestionNumberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
	public void onClick(View v) {
		EventTracker.onClick(v);
        // The extra argument 1 is dropped by AnswerCardIndexListener, which forwards 0 instead.
        this.adapter.listener.onItemSelected(this.position, 1);
	}
}
