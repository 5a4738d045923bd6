/*
 * Left title-bar button handler for PDFViewActivity: it records the click with EventTracker and
 * finishes the activity, leaving any running download to be released in onDestroy.
 */
package com.obdera.accmobile.wzwpractice.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PDFViewActivity activity;

    FinishClickListener(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(view);
        activity.finish();
    }
}
