/*
 * Records a click on the answer card's submit text with EventTracker, then calls submit on the
 * AnswerCardSource.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubmitClickListener implements View.OnClickListener {
    final AnswerCardFragment fragment;

    SubmitClickListener(AnswerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
		EventTracker.onClick(v);
        fragment.getCardSource().submit();
    }
}
