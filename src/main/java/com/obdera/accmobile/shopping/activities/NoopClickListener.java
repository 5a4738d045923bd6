/*
 * Click listener that only reports the click to the event tracker. The prompt activity it holds is
 * never used.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NoopClickListener implements View.OnClickListener {
    final PromptActivty activity;

    NoopClickListener(PromptActivty promptActivty) {
        this.activity = promptActivty;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
    }
}
