/*
 * Row-button handler for the user list in AddFollowActivity. The button's current text decides the
 * request: when the first check matches, it calls followUser and tags the button true; when the
 * second matches, it calls unfollowUser and tags it false; any other text does nothing.
 */
package com.obdera.accmobile.message.ui;

import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;

class FollowToggleListener implements UserListFragment.UserItemActionCallback {
    final AddFollowActivity activity;

    FollowToggleListener(AddFollowActivity addFollowActivity) {
        this.activity = addFollowActivity;
    }

    @Override
    public void onItemAction(UserListFragment.ViewHolder holder, MessageUser user) {
        if ("".equals(holder.actionButton.getText().toString())) {
            activity.followUser(holder.actionButton, user.getUserID());
            holder.actionButton.setTag(true);
        } else if ("".equals(holder.actionButton.getText().toString())) {
            activity.unfollowUser(holder.actionButton, user.getUserID());
            holder.actionButton.setTag(false);
        }

    }
}
