package com.obdera.accmobile.chat.presentation.presenter;

import com.obdera.accmobile.chat.presentation.view.ConversationListener;
import com.obdera.framework.log.Logger;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * Asks IM for the pending friend requests and hands the newest one, with the time it was seen, to
 * the conversation list.
 */
public class FriendshipRefresher {

    private static final String TAG = "FriendshipRefresher";

    private final ConversationListener listener;

    public FriendshipRefresher(ConversationListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        TIMFriendshipManager.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
                Logger.debug(TAG, "friend requests not loaded: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                if (items != null && !items.isEmpty()) {
                    listener.onFriendRequest(items.get(0), System.currentTimeMillis() / 1000);
                }
            }
        });
    }
}
