/*
 * Click handler that tracks the click, then passes the holder's reply count view and the captured
 * row position to CommentAdapter's replyListener through onItemClick.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;
    final int position;


    /**
     * The clicked view is not forwarded; the callback always receives replyCountView, whichever
     * view this listener is attached to.
     */
    CommentReplyClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder,
                              int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Shares replyListener with CommentItemClickListener, which calls its like callback instead.
        adapter.replyListener.onItemClick((View) holder.replyCountView, position);
    }
}
