/*
 * Routes taps on a comment row's controls to the adapter's OnCommentActionListener, using the
 * action code fixed at construction. Code 1 calls onAvatarClick, 2 calls onGoodClick and 3 calls
 * onRecycleClick.
 */
package com.obdera.accmobile.feed.adapter;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.message.entity.CommentAndPraise;

class PraiseActionListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int action;
    final CommentAndPraise praise;

    PraiseActionListener(CommentAdapter adapter, int action, CommentAndPraise praise) {
        this.adapter = adapter;
        this.action = action;
        this.praise = praise;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.actionListener != null) {
            // Any other code, or a null listener, leaves only the tracking call.
            switch (action) {
                case 1:
                    adapter.actionListener.onAvatarClick(praise);
                    break;
                case 2:
                    // The cast holds because CommentAdapter binds action 2 only to the goodCount
                    // TextView.
                    adapter.actionListener.onGoodClick((TextView) v, praise);// 点赞
                    break;
                case 3:
                    adapter.actionListener.onRecycleClick(praise);
                    break;
            }
        }
    }
}
