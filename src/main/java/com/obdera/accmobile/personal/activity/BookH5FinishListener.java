/*
 * Close handler that records the click with EventTracker and then finishes BookH5Activity at once,
 * ignoring any web history the page still has.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookH5FinishListener implements View.OnClickListener {
    final BookH5Activity activity;

    BookH5FinishListener(BookH5Activity bookH5Activity) {
        this.activity = bookH5Activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
