package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Ticks or unticks the agreement box of the prompt screen.
 */
class PromptAgreeClickListener implements View.OnClickListener {
    final PromptActivty activity;

    PromptAgreeClickListener(PromptActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.isAgreement = !activity.isAgreement;
        activity.agreeButton.setBackgroundResource(activity.isAgreement ? R.drawable.choice : R.drawable.choiced);
    }
}
