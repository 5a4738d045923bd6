/*
 * Click handler that records the click and runs the activity's initExtras step again.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PaperInfoRefreshClickListener implements View.OnClickListener {

    final PaperInfoActivity activity;

    PaperInfoRefreshClickListener(PaperInfoActivity paperInfoActivity) {
        activity = paperInfoActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        activity.initExtras();
    }

}
