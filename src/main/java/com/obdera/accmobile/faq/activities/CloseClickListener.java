/*
 * Closes the question-info screen on click. It records the click with the event tracker, then
 * returns RESULT_OK with an empty intent before finishing.
 */
package com.obdera.accmobile.faq.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CloseClickListener implements View.OnClickListener {

    final FaqQuestionInfoActivity activity;

    CloseClickListener(FaqQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The result intent carries no extras, so the caller gets only the result code.
        Intent intent = new Intent();
        // The caller sees the screen closed normally.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
