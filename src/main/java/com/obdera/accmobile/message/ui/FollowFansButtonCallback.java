/*
 * Handles the action button in the follow/fans list by reading its current label. The follow label
 * calls loadFollowCount, the mutual-follow label calls loadFansCount, and any other label does
 * nothing.
 */
package com.obdera.accmobile.message.ui;

import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;

class FollowFansButtonCallback implements UserListFragment.UserItemActionCallback {
    final MessageUserFollowAndFansActivity activity;

    FollowFansButtonCallback(MessageUserFollowAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(UserListFragment.ViewHolder holder, MessageUser user) {
        if ("关注".equals(holder.actionButton.getText().toString())) {
            this.activity.loadFollowCount(holder.actionButton, user.getUserID());
            // The Boolean tag records the new state, so FollowFansItemListener.onBindItem styles
            // this button as followed (true) or unfollowed (false) when the row is rebound.
            holder.actionButton.setTag(true);
        } else if ("互相关注".equals(holder.actionButton.getText().toString())) {
            this.activity.loadFansCount(holder.actionButton, user.getUserID());
            holder.actionButton.setTag(false);
        }

    }
}
