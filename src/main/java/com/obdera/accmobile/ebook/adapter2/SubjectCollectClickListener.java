/*
 * Reports a tap on a subject row's list-number view to EventTracker, then calls onCollectClick on
 * the adapter's SubjectBookActionListener with the position captured at bind time.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectCollectClickListener implements View.OnClickListener{

    final SubjectBooksAdapter adapter;
    final int position;

    SubjectCollectClickListener(SubjectBooksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.actionListener.onCollectClick(position);
    }
}
