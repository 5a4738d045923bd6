/*
 * Click handler for the course-choosing page: it records the click with EventTracker and then
 * finishes the owning ChooseClassWebActivity, closing the page.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ChooseClassCloseClickListener implements View.OnClickListener {
    final ChooseClassWebActivity activity;

    ChooseClassCloseClickListener(ChooseClassWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
