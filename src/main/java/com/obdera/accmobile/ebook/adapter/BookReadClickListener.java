/*
 * Click handler for the secondary (read) view of a SubjectBookAdapter row. It records the click
 * and then calls the adapter listener's onRead with the captured position.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookReadClickListener implements View.OnClickListener {
    final SubjectBookAdapter adapter;
    final int position;

    BookReadClickListener(SubjectBookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The position was fixed when the row was bound, so it matches the list as it was at that
        // bind.
        adapter.listener.onRead(position);
    }
}
