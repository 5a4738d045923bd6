package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.adapter3.InteractListAdapter;

class NearMsgCallback implements InteractListAdapter.InteractListener {
    final NearMsgActivity activity;

    NearMsgCallback(NearMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction(long obj) {
        if (!activity.isLoading) {
            activity.loadMessages(3, obj);
        }

        activity.swipeListView.closeOpenedItems();
    }

    @Override
    public void onSecondAction(long obj) {
        if (!activity.isLoading) {
            activity.loadMessages(1, obj);
        }

        activity.swipeListView.closeOpenedItems();
    }

    @Override
    public void onThirdAction(long obj) {
        if (!activity.isLoading) {
            activity.loadMessages(2, obj);
        }

        activity.swipeListView.closeOpenedItems();
    }
}
