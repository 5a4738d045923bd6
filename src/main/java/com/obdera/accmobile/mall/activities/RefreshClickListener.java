/*
 * Retry handler for the error view. It passes the tapped view to EventTracker.onClick, then calls
 * the activity's loadData, which repeats the network check and the subject request.
 */
package com.obdera.accmobile.mall.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RefreshClickListener implements View.OnClickListener {
   final MallSubjectDetailsActivity activity;

   RefreshClickListener(MallSubjectDetailsActivity activity) {
      this.activity = activity;
   }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadData();
    }
}
