/*
 * Handles the continue tap in an expanded exam-record row: it logs the click, reports the bound
 * position to the adapter's listener, then marks that score as collapsed.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ContinueClickListener implements View.OnClickListener {
    final ExamRecordAdapter adapter;
    final int position;

    ContinueClickListener(ExamRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.listener.onItemClick(v, position);
        adapter.scores.get(position).setExpandable(false);
    }
}
