/*
 * Back-icon click handler for the answer card: it logs the click through EventTracker, then calls
 * showPartTitle on the fragment's callbacks and ignores the boolean result.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener2 implements View.OnClickListener {

    final AnswerCardFragment fragment;

    BackClickListener2(AnswerCardFragment answerCardFragment) {
        this.fragment = answerCardFragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.callbacks.showPartTitle();
    }
}
