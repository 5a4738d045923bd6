/*
 * Opens StudentEvaluateDetailActivity from CommentAdapter's activity for the comment at the
 * position captured when the listener was made.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.ui.evaluate_and_oraise.StudentEvaluateDetailActivity;

class CommentDetailClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    CommentDetailClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Intent intent = new Intent(adapter.activity, StudentEvaluateDetailActivity.class);
        // The commentID extra, sent as a String, is added only for a non-empty list. The activity
        // starts either way, without the extra when the list is null or empty.
        if (adapter.comments != null && adapter.comments.size() > 0) {
            intent.putExtra("commentID", String.valueOf(adapter.comments.get(position).getCommentID()));
        }
        adapter.activity.startActivity(intent);
    }
}
