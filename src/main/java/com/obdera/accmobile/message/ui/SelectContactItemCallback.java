/*
 * Item callback for the contact picker's pager pages. It supplies no users of its own and does no
 * extra binding. When an item action is reported, it opens a one-to-one chat with the target,
 * reaching the activity through the owning pager adapter.
 */
package com.obdera.accmobile.message.ui;

import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;
import com.obdera.accmobile.timchat.ui.ChatActivity;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

class SelectContactItemCallback implements UserListFragment.UserListCallback {
    final SelectContactActivity.ContactPagerAdapter owner;

    SelectContactItemCallback(final SelectContactActivity.ContactPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList<MessageUser> getUsers() {
        // Returns null rather than a list, so the fragment must get its users some other way.
        return null;
    }

    @Override
    public void onBindItem(UserListFragment.ViewHolder viewHolder, MessageUser user, int position) {

    }

    @Override
    public void onFollowChanged(String action, String targetId) {
        // Page index 1 opens the chat through the four-argument overload with false; every other
        // page uses the three-argument form.
        if (owner.activity.indicatorView.getCurrentItem() == 1) {
            ChatActivity.open(owner.activity.context, targetId, TIMConversationType.C2C, false);
        } else {
            ChatActivity.open(owner.activity.context, targetId, TIMConversationType.C2C);
        }
    }
}
