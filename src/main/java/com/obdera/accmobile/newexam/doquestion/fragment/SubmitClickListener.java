/*
 * Handles the answer card's submit button: it logs the click through EventTracker, then calls
 * onSubmit on the callbacks returned by getCallbacks, which casts them.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubmitClickListener implements View.OnClickListener {

    final AnswerCardFragment fragment;

    SubmitClickListener(AnswerCardFragment answerCardFragment) {
        this.fragment = answerCardFragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.getCallbacks().onSubmit();
    }
}
