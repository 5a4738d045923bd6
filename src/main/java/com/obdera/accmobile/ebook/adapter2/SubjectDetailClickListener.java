/*
 * Reports a tap on a subject row's ebook tag view to EventTracker, then calls onDetailClick on the
 * adapter's SubjectBookActionListener with the position captured at bind time.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectDetailClickListener implements View.OnClickListener{

    final SubjectBooksAdapter adapter;
    final int position;

    SubjectDetailClickListener(SubjectBooksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.actionListener.onDetailClick(position);

    }
}
