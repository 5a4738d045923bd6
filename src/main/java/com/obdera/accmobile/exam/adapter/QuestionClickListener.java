/*
 * Logs a tap and passes the position captured when the row was bound to the adapter's
 * OnQuestionClickListener, which must already be set.
 */
package com.obdera.accmobile.exam.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class QuestionClickListener implements View.OnClickListener {
    final int position;
    final QuestionAdapter adapter;

    QuestionClickListener(QuestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.listener.onQuestionClick(position);
    }
}
