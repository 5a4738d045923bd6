/*
 * Binds rows for the pages built by MessageMyFollowActivity.MyFollowPagerAdapter and opens chats
 * from them. Rows of type 1 get a follow style from the button's Boolean tag, which
 * MyFollowButtonCallback sets, and every row then gets a visible action button and remark view.
 * The chat opened on a follow change depends on which tab the activity's indicator is showing.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;
import com.obdera.accmobile.timchat.ui.ChatActivity;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

class MyFollowItemListener implements UserListFragment.UserListCallback {
    final MessageMyFollowActivity.MyFollowPagerAdapter owner;

    MyFollowItemListener(MessageMyFollowActivity.MyFollowPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList<MessageUser> getUsers() {
        return null;
    }

    @Override
    public void onBindItem(UserListFragment.ViewHolder holder, MessageUser user, int type) {
        if (type == 1) {
            Object tag = holder.actionButton.getTag();
            // an item without a tag counts as followed
            boolean followed = tag != null ? (Boolean) tag : true;
            if (followed) {
                MessageMyFollowActivity.applyFollowedStyle(this.owner.activity, holder.actionButton);
            } else {
                MessageMyFollowActivity.applyUnfollowedStyle(this.owner.activity, holder.actionButton);
            }
        }

        // Visibility is set for every type, not just type 1, so other rows show the button in
        // whatever style it already had.
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.remarkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFollowChanged(String userName, String userId) {
        // Tab index 1 uses the four-argument start with false; any other tab uses the
        // three-argument form.
        if (this.owner.activity.indicatorView.getCurrentItem() == 1) {
            ChatActivity.start(this.owner.activity.context, userId, TIMConversationType.C2C, false);
        } else {
            ChatActivity.start(this.owner.activity.context, userId, TIMConversationType.C2C);
        }

    }
}
