/*
 * Click handler that passes the tapped view to EventTracker.onClick first, then finishes the
 * MallSubjectDetailsActivity it holds; the activity attaches it to its back button.
 */
package com.obdera.accmobile.mall.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FinishClickListener implements View.OnClickListener {
   final MallSubjectDetailsActivity activity;

   FinishClickListener(MallSubjectDetailsActivity activity) {
      this.activity = activity;
   }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
