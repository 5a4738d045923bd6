package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookFavClickListener implements View.OnClickListener {
    final SubjectBookAdapter adapter;
    final int position;

    BookFavClickListener(SubjectBookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Records the click, then calls onFavorite with the bind-time position. A listener must be
        // set beforehand.
        EventTracker.onClick(v);
        adapter.listener.onFavorite(position);
    }
}
