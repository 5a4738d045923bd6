/*
 * Click handler for the answer card's return button; it records the click with EventTracker.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ButtonClickListener implements View.OnClickListener {
    final AnswerCardFragment fragment;

    ButtonClickListener(AnswerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
		EventTracker.onClick(v);

    }
}
