/*
 * Reports a tap on a record's action text to ClickTracker, then passes the stored position to the
 * adapter's item listener when present.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class StudyRecordClickListener implements View.OnClickListener {
    final RecordAdapter adapter;
    final int position;

    StudyRecordClickListener(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
