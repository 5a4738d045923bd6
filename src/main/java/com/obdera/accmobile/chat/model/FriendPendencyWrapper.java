package com.obdera.accmobile.chat.model;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.R;
import com.tencent.TIMFriendFutureItem;

/**
 * The conversation list's row for pending friend requests: shows the newest one and opens the
 * friend request screen.
 */
public class FriendPendencyWrapper extends ChatItem {

    /** The friend request screen, started by name so that this row does not depend on it. */
    private static final String REQUEST_ACTIVITY = "com.obdera.accmobile.timchat.ui.FriendshipManageMessageActivity";

    private TIMFriendFutureItem future;
    private long time;

    public FriendPendencyWrapper(TIMFriendFutureItem future) {
        this.future = future;
    }

    /** Shows a newer request instead. */
    public void update(TIMFriendFutureItem future) {
        this.future = future;
    }

    /** When the request was seen, in seconds. */
    public void setTime(long time) {
        this.time = time;
        setDate(new java.util.Date(time * 1000L));
    }

    /** The account that sent the newest request. */
    @Override
    public String getId() {
        return future.getIdentifier();
    }

    @Override
    public String getName() {
        return "新朋友";
    }

    @Override
    public long getUnreadCount() {
        return 0;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.ic_avatar_default;
    }

    @Override
    public long getLastMessageTime() {
        return time;
    }

    @Override
    public String getLastMessage() {
        return getId() + " 请求添加你为好友";
    }

    @Override
    public void open(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, REQUEST_ACTIVITY);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
