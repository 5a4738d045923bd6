/*
 * Reports a tap on a subject row's destine view to EventTracker, then calls onDownloadClick on the
 * adapter's SubjectBookActionListener with the position captured when the row was bound.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectDownloadClickListener implements View.OnClickListener{

    final SubjectBooksAdapter adapter;
    final int position;

    SubjectDownloadClickListener(SubjectBooksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.actionListener.onDownloadClick(position);
    }
}
