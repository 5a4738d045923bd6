/*
 * Handles the action button in the my-follow list by its label. The follow label calls
 * loadFollowCount, the already-followed label calls loadFansCount, and any other label is ignored.
 */
package com.obdera.accmobile.message.ui;

import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;

class MyFollowButtonCallback implements UserListFragment.UserItemActionCallback {
    final MessageMyFollowActivity activity;

    MyFollowButtonCallback(MessageMyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(UserListFragment.ViewHolder holder, MessageUser user) {
        if ("关注".equals(holder.actionButton.getText().toString())) {
            this.activity.loadFollowCount(holder.actionButton, user.getUserID());
            // The tag stores the new state, which MyFollowItemListener.onBindItem reads as a
            // Boolean when the row is rebound; false is stored on the other branch.
            holder.actionButton.setTag(true);
        } else if ("已关注".equals(holder.actionButton.getText().toString())) {
            this.activity.loadFansCount(holder.actionButton, user.getUserID());
            holder.actionButton.setTag(false);
        }

    }
}
