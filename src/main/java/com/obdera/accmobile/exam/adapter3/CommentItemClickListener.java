/*
 * Click handler that tracks the click, then passes the comment holder's praise count view and the
 * row position to CommentAdapter's replyListener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CommentItemClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;
    final int position;


    /**
     * The holder and position are fixed at construction, and the callback receives these rather
     * than the clicked view.
     */
    CommentItemClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder,
                             int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The praise count is the like button: the listener's text-item callback sends the like.
        adapter.replyListener.onTextItemClick(holder.praiseCountView, position);
    }
}
