/*
 * After tracking the click, submits the prompt only when no agreement is needed or the agreed flag
 * is set. Otherwise the click does nothing.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubmitClickListener implements View.OnClickListener {
    final PromptActivty activity;

    SubmitClickListener(PromptActivty promptActivty) {
        this.activity = promptActivty;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (!this.activity.needAgree || this.activity.agreed) {
            this.activity.submit();
        }
    }
}
