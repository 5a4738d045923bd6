/*
 * Retry handler for the load-failure view. It logs the click and calls the controller's retry,
 * which starts the refresh request again.
 */
package com.obdera.accmobile.newexam.ui.controller;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ErrorViewRetryListener implements View.OnClickListener {
    final FullExamPaperController controller;

    ErrorViewRetryListener(FullExamPaperController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        controller.retry();
    }
}
