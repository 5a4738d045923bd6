/*
 * Forwards a tap on a result row's continue footer to the NewExamResultAdapter listener with the
 * bound position, after logging it; the listener must already be set.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ResultItemClickListener implements View.OnClickListener {
    final NewExamResultAdapter adapter;
    final int position;

    ResultItemClickListener(NewExamResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.listener.onItemClick(v, position);
    }
}
