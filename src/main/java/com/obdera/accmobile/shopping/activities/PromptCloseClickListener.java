/*
 * Close handler that tracks the click with EventTracker and finishes the owning PromptActivty.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PromptCloseClickListener implements View.OnClickListener {
    final PromptActivty activity;

    PromptCloseClickListener(PromptActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
