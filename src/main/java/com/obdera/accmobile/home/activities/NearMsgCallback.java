/*
 * Forwards the three swipe-menu actions of the interaction list to the message activity. Each
 * action asks for messages for the given user with its own mode number: 3, 1 or 2. The request is
 * skipped while a load is running.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.adapter3.InteractListAdapter;

class NearMsgCallback implements InteractListAdapter.InteractListener {
    final NearMsgActivity activity;

    NearMsgCallback(NearMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction(long praiseUserId) {
        // The loading check drops taps made during a load, but opened rows are closed in either
        // case so the list never stays swiped open.
        if (!activity.isLoading) {
            activity.loadMessages(3, praiseUserId);
        }

        activity.swipeListView.closeOpenedItems();
    }

    @Override
    public void onSecondAction(long praiseUserId) {
        if (!activity.isLoading) {
            activity.loadMessages(1, praiseUserId);
        }

        activity.swipeListView.closeOpenedItems();
    }

    @Override
    public void onThirdAction(long praiseUserId) {
        if (!activity.isLoading) {
            activity.loadMessages(2, praiseUserId);
        }

        activity.swipeListView.closeOpenedItems();
    }
}
