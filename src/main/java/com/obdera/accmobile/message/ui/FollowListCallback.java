/*
 * List callback for a UserListFragment shown by AddFollowActivity. getUsers returns null and
 * onFollowChanged does nothing; only onBindItem acts, making the action button and the remark view
 * of every bound row visible, whatever the user.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;

import java.util.ArrayList;

class FollowListCallback implements UserListFragment.UserListCallback {
    final AddFollowActivity activity;

    FollowListCallback(AddFollowActivity addFollowActivity) {
        this.activity = addFollowActivity;
    }

    @Override
    public ArrayList<MessageUser> getUsers() {
        return null;
    }

    @Override
    public void onFollowChanged(String userId, String isFollow) {

    }

    @Override
    public void onBindItem(UserListFragment.ViewHolder holder, MessageUser user, int position) {
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.remarkView.setVisibility(View.VISIBLE);
    }
}
