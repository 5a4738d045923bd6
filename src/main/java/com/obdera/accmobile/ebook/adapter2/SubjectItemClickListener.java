/*
 * Reports a tap anywhere on a subject row to EventTracker, then calls onItemClick on the adapter's
 * SubjectBookActionListener with the position captured when the row was bound.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectItemClickListener implements View.OnClickListener{

    final SubjectBooksAdapter adapter;
    final int position;

    SubjectItemClickListener(SubjectBooksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.actionListener.onItemClick(position);
    }
}
