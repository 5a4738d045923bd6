package com.obdera.accmobile.chat.model;

import android.content.Context;

import com.obdera.accmobile.message.entity.SuperIMItem;

/**
 * A row of the conversation list: a chat with a friend or group, or a pending request. Rows sort
 * newest first by the time of their last activity.
 */
public abstract class ChatItem extends SuperIMItem implements Comparable<ChatItem> {

    /** The peer (user or group) id of the row. */
    public abstract String getId();

    /** The name shown for the row. */
    public abstract String getName();

    /** The IM account whose profile (avatar) the row shows. */
    public String getIdentifier() {
        return getId();
    }

    public abstract long getUnreadCount();

    /** The avatar shown until the real one has loaded. */
    public abstract int getAvatarRes();

    /** Time of the last activity, in seconds. */
    public abstract long getLastMessageTime();

    /** The text of the last message, shown under the name. */
    public abstract String getLastMessage();

    /** {@link #getLastMessageTime()} as text, for the list's time column. */
    public String getTime() {
        return String.valueOf(getLastMessageTime());
    }

    /** Opens the row's screen. */
    public abstract void open(Context context);

    @Override
    public int compareTo(ChatItem another) {
        long diff = another.getLastMessageTime() - getLastMessageTime();
        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
    }
}
