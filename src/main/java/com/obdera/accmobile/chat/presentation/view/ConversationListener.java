package com.obdera.accmobile.chat.presentation.view;

import com.tencent.TIMFriendFutureItem;

import java.util.List;

/**
 * The conversation list screen as the friendship side sees it: pending friend requests.
 */
public interface ConversationListener {

    /** The newest friend request and the time (seconds) it was seen. */
    void onFriendRequest(TIMFriendFutureItem future, long num);

    /** The pending friend requests changed. */
    void onFriendPendencyListUpdated(List<TIMFriendFutureItem> items);

    /** The friend list changed. */
    void onFriendshipRefresh();
}
