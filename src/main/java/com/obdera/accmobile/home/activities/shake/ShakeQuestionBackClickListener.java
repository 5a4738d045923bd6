/*
 * Back button handler for ShakeQuestionActivity that records the click and then calls
 * onBackPressed, so it behaves the same as the system back key.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ShakeQuestionBackClickListener implements View.OnClickListener {
    final ShakeQuestionActivity activity;

    ShakeQuestionBackClickListener(ShakeQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.onBackPressed();
    }
}
