/*
 * Click handler for the answer card's answer_card_noop button; it records the click through
 * EventTracker and takes no other action.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NoopClickListener implements View.OnClickListener {

    NoopClickListener(AnswerCardFragment answerCardFragment) {
        this.fragment = answerCardFragment;
    }

    final AnswerCardFragment fragment;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
    }
}
