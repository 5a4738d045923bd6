/*
 * Handles the title bar's back button on the full-simulation page. It records the click with
 * EventTracker, then finishes the host activity.
 */
package com.obdera.accmobile.newexam.ui.paperless_practical;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final PaperLessAndPracticalActivity host;

    BackClickListener(PaperLessAndPracticalActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.host.finish();
    }
}
