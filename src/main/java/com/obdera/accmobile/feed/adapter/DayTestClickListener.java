/*
 * Forwards a tap on a comment row's day-test area to the adapter's dayTestListener, passing the
 * item's DayTestSimpleObject, which may be null. The click is tracked first, and nothing else
 * happens when no listener is set.
 */
package com.obdera.accmobile.feed.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.message.entity.CommentAndPraise;

class DayTestClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentAndPraise praise;

    DayTestClickListener(CommentAdapter adapter, CommentAndPraise praise) {
        this.adapter = adapter;
        this.praise = praise;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.dayTestListener != null) {
            adapter.dayTestListener.onDayTestClick(praise.getDayTestSimpleObject());
        }
    }
}
