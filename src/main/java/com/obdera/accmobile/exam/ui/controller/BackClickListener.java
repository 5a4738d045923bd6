/*
 * Handles the title bar's back button: records the click with the event tracker, then finishes the
 * paper activity the controller holds.
 */
package com.obdera.accmobile.exam.ui.controller;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {

    final PaperController controller;

    BackClickListener(PaperController paperController) {
        controller = paperController;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        controller.activity.finish();
    }
}
