/*
 * Closes the paper list screen when the header's back button is tapped, recording the click with
 * the event tracker before finishing the activity.
 */
package com.obdera.accmobile.newexam.ui.controller;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final FullExamPaperController controller;

    BackClickListener(FullExamPaperController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        controller.activity.finish();
    }
}
