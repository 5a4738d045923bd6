package com.obdera.accmobile.chat.model;

import com.tencent.TIMFriendFutureItem;

/**
 * The conversation list's row for pending friend requests: shows the newest one and opens the
 * friend request screen.
 */
public class FriendPendencyWrapper extends PendencyItem {

    private TIMFriendFutureItem future;

    public FriendPendencyWrapper(TIMFriendFutureItem future) {
        super("com.obdera.accmobile.timchat.ui.FriendshipManageMessageActivity");
        this.future = future;
    }

    /** Shows a newer request instead. */
    public void update(TIMFriendFutureItem future) {
        this.future = future;
    }

    /** The asker of the newest request. */
    @Override
    public String getId() {
        return future.getIdentifier();
    }

    @Override
    public String getName() {
        return "新朋友";
    }

    @Override
    public String getLastMessage() {
        return getId() + " 请求添加你为好友";
    }
}
