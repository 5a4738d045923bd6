/*
 * Closes the prompt screen on a click: the click is first reported to the event tracker, then the
 * held activity is finished.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CloseClickListener implements View.OnClickListener {
    final PromptActivty activity;

    CloseClickListener(PromptActivty promptActivty) {
        this.activity = promptActivty;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
