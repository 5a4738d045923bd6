package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Reports a tap on a subject row's flag view to EventTracker, then calls onPriceClick on the
 * adapter's SubjectBookActionListener with the position captured when the row was bound.
 */
class SubjectPriceClickListener implements View.OnClickListener{

    final SubjectBooksAdapter adapter;
    final int position;

    SubjectPriceClickListener(SubjectBooksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.actionListener.onPriceClick(position);
    }
}
