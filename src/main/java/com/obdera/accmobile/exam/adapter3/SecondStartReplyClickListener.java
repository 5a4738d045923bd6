/*
 * On tap, records the click with EventTracker, then passes the comment ID and sender ID of the
 * second earlier reply at the stored position to the adapter's replyListener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SecondStartReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    final int position;

    SecondStartReplyClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.replyListener.onPaperSelected(adapter.comments.get(position).getStartReplies().get(1).getCommentID(), adapter.comments.get(position).getStartReplies().get(1).getFromID());
    }
}
