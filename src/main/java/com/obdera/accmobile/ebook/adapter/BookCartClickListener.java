/*
 * Click handler for the tertiary (cart) view of a SubjectBookAdapter row. It records the click
 * with EventTracker, then sends the position it captured at binding to the adapter listener's
 * onAddToCart.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookCartClickListener implements View.OnClickListener {
    final SubjectBookAdapter adapter;
    final int position;

    BookCartClickListener(SubjectBookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The listener is not checked for null here, so it must be set before the row can be
        // tapped.
        adapter.listener.onAddToCart(position);
    }
}
