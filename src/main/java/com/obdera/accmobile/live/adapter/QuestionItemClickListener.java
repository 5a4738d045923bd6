/*
 * Handles a tap on a whole question row: it records the click with EventTracker and calls
 * onCountChanged on the owning QuestionAdapter's listener with the stored position.
 */
package com.obdera.accmobile.live.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * packageName：com.obdera.accmobile.live.adapter
 * <p>
 * 点击条目的监听器
 */
class QuestionItemClickListener implements View.OnClickListener {
    final QuestionAdapter owner;
    final int position;

    QuestionItemClickListener(QuestionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.listener.onCountChanged(position);
    }
}
