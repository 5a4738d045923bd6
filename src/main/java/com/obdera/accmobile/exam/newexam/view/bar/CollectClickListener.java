/*
 * Reports a collect-icon click to EventTracker and forwards it to onCollectClick if a callback is
 * set; the collected icon and tag only change when something calls setCollected.
 */
package com.obdera.accmobile.exam.newexam.view.bar;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CollectClickListener implements View.OnClickListener {

    final CurrentQuestionBar bar;

    CollectClickListener(CurrentQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (bar.callback != null) {
            bar.callback.onCollectClick();
        }
    }
}
