package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookDetailClickListener implements View.OnClickListener {
    final SubjectBookAdapter adapter;
    final int position;

    BookDetailClickListener(SubjectBookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Records the click, then calls onDetail with the position captured at bind. The listener
        // must be set.
        EventTracker.onClick(v);
        adapter.listener.onDetail(position);
    }
}
