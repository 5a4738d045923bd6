/*
 * Click handler for the close button of a ParentQuestionFragment: records the click with the event
 * tracker, then closes that fragment through its dismiss method.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final ParentQuestionFragment fragment;

    BackClickListener(ParentQuestionFragment parentQuestionFragment) {
        this.fragment = parentQuestionFragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.dismiss();
    }
}
