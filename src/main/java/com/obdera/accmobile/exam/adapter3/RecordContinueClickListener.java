/*
 * UndoneRecordAdapter attaches this to a record's continue button. It tracks the click and passes
 * the view and the record's position to the adapter's StudyRecordItemListener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RecordContinueClickListener implements View.OnClickListener {

    final UndoneRecordAdapter adapter;
    final int position;

    RecordContinueClickListener(UndoneRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        adapter.listener.onItemClick(view, position);
    }
}
