/*
 * Records a tap on the experience button with the tracker and reports it to the fragment as a
 * function click; it opens no screen.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExperienceClickListener implements View.OnClickListener {
    final BookshelfFragment owner;

    ExperienceClickListener(BookshelfFragment bookshelfFragment) {
        this.owner = bookshelfFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.owner.reportFunctionClick("立即体验");
    }
}
