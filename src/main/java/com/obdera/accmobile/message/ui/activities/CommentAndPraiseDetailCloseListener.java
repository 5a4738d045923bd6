/*
 * Close handler for the comment detail screen. It posts an empty Bundle on the default EventBus
 * only when the comment fragment reports that a reply was made, then finishes the activity.
 */
package com.obdera.accmobile.message.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.message.ui.social.CommentFragment;

import org.simple.eventbus.EventBus;

class CommentAndPraiseDetailCloseListener implements View.OnClickListener {
    final CommentAndPraiseDetailActivity activity;

    CommentAndPraiseDetailCloseListener(CommentAndPraiseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Assumes the fragment manager holds at least one fragment and that the first one is the
        // CommentFragment; any other first fragment fails the cast.
        Fragment currentFrag = activity.getSupportFragmentManager().getFragments().get(0);
        CommentFragment fragment = (CommentFragment) currentFrag;
        // Notify the list screen only when the comments changed
        Bundle data = fragment.getCommentComponent().hasReplied ? new Bundle() : null;
        if (data != null) {
            // The event tag is the activity's simple class name, so subscribers must register
            // under that exact tag to be told that comments changed.
            EventBus.getDefault().post(data, activity.getClass().getSimpleName());
        }
        activity.finish();
    }
}
