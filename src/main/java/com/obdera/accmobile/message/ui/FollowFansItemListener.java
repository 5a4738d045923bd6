/*
 * Binds rows of the follow/fans list for MessageUserFollowAndFansActivity and opens a chat when a
 * row reports a follow change. Both callbacks act only when the activity's isSelf flag is set;
 * otherwise rows keep their existing button and remark visibility and no chat opens.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;
import com.obdera.accmobile.timchat.ui.ChatActivity;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

class FollowFansItemListener implements UserListFragment.UserListCallback {
    final MessageUserFollowAndFansActivity activity;

    FollowFansItemListener(MessageUserFollowAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<MessageUser> getUsers() {
        return null;
    }

    @Override
    public void onBindItem(UserListFragment.ViewHolder holder, MessageUser user, int type) {
        if (this.activity.isSelf) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.remarkView.setVisibility(View.VISIBLE);
            Object tag = holder.actionButton.getTag();
            // without a tag the follow state comes from the user data
            boolean followed = false;
            if (tag != null) {
                // A tag set by FollowFansButtonCallback wins over the user data; for example, a
                // tag of false with isFollow "1" still gives the unfollowed style. The tag must
                // hold a Boolean.
                followed = (Boolean) tag;
            } else if ("1".equals(user.getIsFollow())) {
                followed = true;
            }

            if (followed) {
                MessageUserFollowAndFansActivity.applyFollowedStyle(this.activity, holder.actionButton);
            } else {
                MessageUserFollowAndFansActivity.applyUnfollowedStyle(this.activity, holder.actionButton);
            }
        }

    }

    @Override
    public void onFollowChanged(String userName, String userId) {
        if (this.activity.isSelf) {
            // Starts a one-to-one chat with userId, passing false as the last argument.
            ChatActivity.start(this.activity.context, userId, TIMConversationType.C2C, false);
        }

    }
}
