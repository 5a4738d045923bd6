/*
 * Closes the first-use guide on the shelf and stores the "first" flag as true in the fragment's
 * preferences.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FirstTipCloseListener implements View.OnClickListener {
    final BookshelfFragment owner;

    FirstTipCloseListener(BookshelfFragment bookshelfFragment) {
        this.owner = bookshelfFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.owner.guideLayout.setVisibility(View.GONE);
        // commit() writes synchronously, so the flag is stored before the handler returns.
        this.owner.preferences.edit().putBoolean("first", true).commit();
    }
}
