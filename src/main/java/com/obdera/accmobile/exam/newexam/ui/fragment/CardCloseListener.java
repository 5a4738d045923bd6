/*
 * Click handler for the answer card's close icon: it records the click with EventTracker, then
 * calls the card source's isReady.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CardCloseListener implements View.OnClickListener {
    final AnswerCardFragment fragment;

    CardCloseListener(AnswerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	EventTracker.onClick(v);
        fragment.cardSource.isReady();
    }
}
