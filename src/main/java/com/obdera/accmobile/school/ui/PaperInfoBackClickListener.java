/*
 * Click handler that records the click and closes PaperInfoActivity without setting a result.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PaperInfoBackClickListener implements View.OnClickListener {

    final PaperInfoActivity activity;

    PaperInfoBackClickListener(PaperInfoActivity paperInfoActivity) {
        activity = paperInfoActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }

}
