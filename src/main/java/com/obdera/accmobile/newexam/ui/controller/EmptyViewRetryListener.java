/*
 * Retry handler for the empty-list view. It logs the click, then has the controller reload papers
 * through its refresh request.
 */
package com.obdera.accmobile.newexam.ui.controller;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class EmptyViewRetryListener implements View.OnClickListener {
    final FullExamPaperController controller;

    EmptyViewRetryListener(FullExamPaperController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        controller.retry();
    }
}
