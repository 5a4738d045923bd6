/*
 * Handles the submit tap on the ask screen by logging the click, ignoring taps that ExitTimerUtils
 * flags as too fast, showing the loading view and then starting one of two submission paths on
 * FaqAskActivity.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ExitTimerUtils;

class AskSubmitClickListener implements View.OnClickListener {
    final FaqAskActivity activity;
    
    AskSubmitClickListener(final FaqAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        if (ExitTimerUtils.isFastClick(5000)) {
            return;
        }
        this.activity.showLoading();
        // Ask type 4 takes the text-only path, and every other type goes through submitWithImages.
        if (this.activity.askInfo.getAskType() != 4) {
            this.activity.submitWithImages();
        }
        else {
            this.activity.submitTextQuestion();
        }
    }
}
