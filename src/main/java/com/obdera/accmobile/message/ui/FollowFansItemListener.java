package com.obdera.accmobile.message.ui;

import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;
import com.obdera.accmobile.timchat.ui.ChatActivity;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

class FollowFansItemListener implements UserListFragment.UserListCallback {
    final MessageUserFollowAndFansActivity activity;
    private final Map<UserListFragment.ViewHolder, MessageUser> boundUsers = new WeakHashMap<>();
    private final Map<MessageUser, Object> followTags = new HashMap<>();

    FollowFansItemListener(MessageUserFollowAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<MessageUser> getUsers() {
        return null;
    }

    @Override
    public void onBindItem(UserListFragment.ViewHolder holder, MessageUser user, int type) {
        // The button is shown and styled only when viewing one's own list; for others both views
        // keep their layout visibility.
        if (this.activity.isSelf) {
            holder.actionButton.setVisibility(0);
            holder.remarkView.setVisibility(0);
            // keep each user's tag when the row view is reused for another user
            MessageUser previous = this.boundUsers.put(holder, user);
            if (previous != user) {
                if (previous != null) {
                    this.followTags.put(previous, holder.actionButton.getTag());
                }
                holder.actionButton.setTag(this.followTags.get(user));
            }
            Object tag = holder.actionButton.getTag();
            // without a tag the follow state comes from the user data
            boolean followed = false;
            if (tag != null) {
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
        // Tapping a user opens a chat only on one's own list; other users' lists ignore the tap.
        if (this.activity.isSelf) {
            ChatActivity.start(this.activity.context, userId, TIMConversationType.C2C, false);
        }

    }
}
