/*
 * On tap, records the click with EventTracker, then passes the comment ID and sender ID of the
 * first newest reply at the stored position to the adapter's replyListener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NewReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    final int position;

    NewReplyClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.replyListener.onPaperSelected(adapter.comments.get(position).getNewReplies().get(0).getCommentID(), adapter.comments.get(position).getNewReplies().get(0).getFromID());
    }
}
