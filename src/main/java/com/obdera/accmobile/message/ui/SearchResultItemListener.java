/*
 * Adapts the search results screen to UserListFragment. It exposes the activity's result list,
 * highlights the search keyword in each bound name, and opens the target's profile page when the
 * fragment reports an item action.
 */
package com.obdera.accmobile.message.ui;

import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;
import com.obdera.accmobile.personal.util.NavigationHelper;

import java.util.ArrayList;

class SearchResultItemListener implements UserListFragment.UserListCallback {
    final SearchContactsResultActivity    activity;

    SearchResultItemListener(final SearchContactsResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<MessageUser> getUsers() {
        // Returns the live list reference, so later changes to activity.results show up in the
        // fragment.
        return activity.results;
    }

    @Override
    public void onBindItem(UserListFragment.ViewHolder viewHolder, MessageUser user, int position) {
        // Runs on every bind and uses only the name view and the current keyword; user and
        // position are not used.
        activity.highlightKeyword(activity.keyword, viewHolder.nameView);
    }

    @Override
    public void onFollowChanged(String action, String targetId) {
        // Ignores action and always opens the profile for targetId.
        NavigationHelper.openMyInfo(activity.context, targetId);
    }
}
