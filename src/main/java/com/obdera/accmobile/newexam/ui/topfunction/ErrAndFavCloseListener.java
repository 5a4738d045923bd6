/*
 * Click handler that logs the click through EventTracker and then finishes the owning
 * ErrAndFavActivity, closing that screen. It keeps no other state.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ErrAndFavCloseListener implements View.OnClickListener {
    final ErrAndFavActivity activity;

    ErrAndFavCloseListener(ErrAndFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
