/*
 * Pull-to-refresh handler for NewMessageActivity. It posts an empty holder under the
 * "NewMessage_refresh" tag so that subscribers reload. When a user is signed in, it also asks a
 * new ConversationManager to refresh all conversations. It then ends the pull animation.
 */
package com.obdera.accmobile.message.ui.activities;

import android.widget.ScrollView;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.jpush.ConversationManager;
import com.obdera.accmobile.im.ImEmptyHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.simple.eventbus.EventBus;

class NewMessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final NewMessageActivity activity;

    NewMessageRefreshListener(NewMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        ImEmptyHolder holder1 = new ImEmptyHolder();
        EventBus.getDefault().post(holder1, "NewMessage_refresh");
        if (SessionFacade.isSignedIn()) {
            ConversationManager<String> conversationManager = new ConversationManager<String>();
            conversationManager.refreshAll();
        }
        // The animation stops as soon as the calls above return; it does not wait for subscribers
        // or the conversation refresh to deliver data.
        activity.refreshView.onRefreshComplete();
    }
}
