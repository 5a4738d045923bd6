/*
 * Records a click on the tip page's close icon with EventTracker, then dismisses the tip fragment.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final QuestionTipFragment fragment;

    BackClickListener(QuestionTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
		EventTracker.onClick(view);
        fragment.dismiss();
    }
}
